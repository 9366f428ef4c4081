/*
 * A plain mutable holder read by DeviceItemView.setData. A new item starts enabled and clickable
 * until a caller clears those flags.
 */
package unnamed;

/**
 * One button of a device-style grid or list (dashboard, option dialogs): what it does (type), its
 * icon name, label, and whether it is enabled and takes clicks.
 */
public final class DeviceItem {
    public int type;
    public String iconName;
    public String label;
    public boolean enabled = true;
    public boolean clickable = true;
}
