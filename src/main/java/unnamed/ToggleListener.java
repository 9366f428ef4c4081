/*
 * A single-method callback that passes on both the switched view and its new checked state.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_toggle_button.GenericToggleButtonView;

/**
 * Told when the user switches a GenericToggleButtonView.
 */
public interface ToggleListener {
    void onToggleChanged(GenericToggleButtonView toggle, boolean checked);
}
