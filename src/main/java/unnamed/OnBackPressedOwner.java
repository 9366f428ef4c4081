package unnamed;

/**
 * Lets a lifecycle provider also hand out its back-press dispatcher.
 */
public interface OnBackPressedOwner extends LifecycleProvider {
    androidx.activity.OnBackPressedDispatcher getOnBackPressedDispatcher();
}
