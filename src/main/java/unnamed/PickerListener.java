/*
 * Only onItemPicked must be implemented, so a lambda can serve as the listener from Java or
 * Kotlin.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_picker_dialog_fragment.GenericPickerItem;

/**
 * Told what the user did in a picker dialog: picked an item, or cancelled (cancelling needs no
 * handling unless the listener asks for it).
 */
public interface PickerListener {
    void onItemPicked(GenericPickerItem item);

    default void onPickerCancelled() {
    }
}
