/*
 * Holds a single StateStore reference, set once at construction.
 */
package unnamed;

public final class StateHolder2 {

    public final StateStore store;

    public StateHolder2(final StateStore store) {
        this.store = store;
    }
}
