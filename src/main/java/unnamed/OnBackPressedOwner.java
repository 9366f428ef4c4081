/*
 * A LifecycleOwner that also exposes an OnBackPressedDispatcher, so back handling can be tied to
 * its lifecycle.
 */
package unnamed;

public interface OnBackPressedOwner extends androidx.lifecycle.LifecycleOwner {
    androidx.activity.OnBackPressedDispatcher getOnBackPressedDispatcher();
}
