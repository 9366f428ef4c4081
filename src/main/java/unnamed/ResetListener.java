/*
 * One method, so a lambda can serve as the listener.
 */
package unnamed;

/**
 * Told to reset, e.g. when a search view collapses and the list shows everything again.
 */
public interface ResetListener {
    void onReset();
}
