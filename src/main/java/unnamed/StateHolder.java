/*
 * Plain holder of a tag, a position and enabled, selected and visible flags.
 */
package unnamed;

public final class StateHolder {
    public Object tag;
    public boolean isEnabled;
    public boolean isSelected;
    public boolean isVisible;
    public int position;
}
