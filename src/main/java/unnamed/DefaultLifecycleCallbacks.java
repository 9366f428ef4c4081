package unnamed;

/**
 * Lifecycle callbacks whose default bodies do nothing.
 */
public interface DefaultLifecycleCallbacks extends androidx.lifecycle.LifecycleObserver {

    /**
     * Implementers override only the callbacks they need.
     */
    default void onCreate(LifecycleOwner owner) {
    }

    default void onStart(LifecycleOwner owner) {
    }

    default void onDestroy(LifecycleOwner owner) {
    }
}
