/*
 * Wraps one Subscription; dispose clears its state reference by setting it to null.
 */
package unnamed;

public final class ControllerHolder {
    public final Subscription delegate = new Subscription();

    public final void dispose() {
        this.delegate.state.set(null);
    }
}
