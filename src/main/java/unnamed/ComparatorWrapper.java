/*
 * Adapts one of two kinds of target to Comparator according to type. For type 4 the target is a
 * MaterialButtonToggleGroup and the compared objects are its buttons. Every other type treats the
 * target as a two-argument Kotlin function whose numeric result becomes the comparison value.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ComparatorWrapper implements Comparator {
    public final int type;
    public final Object target;

    public ComparatorWrapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            case 0:
                // The function's return is cast to Number, so a non-numeric result fails with a
                // ClassCastException.
                return ((Number) ((kotlin.jvm.functions.Function2) this.target).invoke(first, second)).intValue();
            case 1:
                return ((Number) ((kotlin.jvm.functions.Function2) this.target).invoke(first, second)).intValue();
            case 2:
                return ((Number) ((kotlin.jvm.functions.Function2) this.target).invoke(first, second)).intValue();
            case 3:
                return ((Number) ((kotlin.jvm.functions.Function2) this.target).invoke(first, second)).intValue();
            case 4: {
                // Orders toggle group buttons by the button flag, then pressed state, then position in the group.
                ViewGroup group = (MaterialButtonToggleGroup) this.target;
                MaterialButton button = (MaterialButton) first;
                MaterialButton otherButton = (MaterialButton) second;
                // Boolean.compareTo sorts false before true, so unchecked buttons come first, then
                // unpressed ones.
                int result = Boolean.valueOf(button.isChecked()).compareTo(Boolean.valueOf(otherButton.isChecked()));
                if (result == 0) {
                    result = Boolean.valueOf(button.isPressed()).compareTo(Boolean.valueOf(otherButton.isPressed()));
                    if (result == 0) {
                        // Ties fall back to child index, so two distinct children of the group
                        // never compare equal.
                        result = Integer.compare(group.indexOfChild(button), group.indexOfChild(otherButton));
                    }
                }
                return result;
            }
            default:
                return ((Number) ((kotlin.jvm.functions.Function2) this.target).invoke(first, second)).intValue();
        }
    }
}
