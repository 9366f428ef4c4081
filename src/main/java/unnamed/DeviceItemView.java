/*
 * Builds its icon and label children in code. setData fills them from a DeviceItem and keeps that
 * item, so click handlers can read it back through getButtonDefinition and act on its type.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;

/**
 * Button view for a DeviceItem: its icon above its label, dimmed while the item is disabled.
 */
public final class DeviceItemView extends LinearLayout {
    public final GenericIconView iconView;
    public final TextView labelView;
    private DeviceItem buttonDefinition;

    public DeviceItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 8dp converted to pixels; at density 2.0 that is 16 pixels on every side. The cast
        // truncates fractions.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconView = new GenericIconView(context);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(labelView);
    }

    public DeviceItem getButtonDefinition() {
        return buttonDefinition;
    }

    /**
     * The item must be non-null, since its fields are read at once. A later call replaces the
     * remembered item.
     */
    public void setData(DeviceItem item) {
        this.buttonDefinition = item;
        iconView.setIconName(item.iconName);
        labelView.setText(item.label);
        setEnabled(item.enabled);
        // A disabled item is drawn at 40% opacity. The item's clickable flag is not read here.
        setAlpha(item.enabled ? 1f : 0.4f);
    }
}
