/*
 * A one-method callback interface; onCleared takes no arguments.
 */
package unnamed;

/**
 * Told when its owner is cleared.
 */
public interface CleanupListener {
    void onCleared();
}
