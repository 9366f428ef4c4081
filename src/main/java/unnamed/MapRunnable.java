/*
 * Runnable that holds its fragment and a kind code. When it runs, it calls existing fragment
 * actions rather than logic of its own: zoomToDelegation for kind 0, or the centre-on-world click
 * handler otherwise.
 */
package unnamed;

/**
 * Delayed follow-ups of the map screen. Kind 0 runs after the delegate button's toggles and zooms
 * to the delegation; kind 1 runs after the map is ready and, in supervisor mode, fits the camera
 * to every marker shown.
 */
public final class MapRunnable implements Runnable {
    public final GTAMapFragment owner;
    public final int kind;

    public MapRunnable(GTAMapFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The view may be gone by the time the delay ends.
        if (owner.googleMap == null) {
            return;
        }
        if (kind == 0) {
            owner.zoomToDelegation();
        } else if (owner.supervisorMode) {
            // Any kind other than 0 ends here, and outside supervisor mode it does nothing.
            owner.onClick(owner.centerOnWorldButton);
        }
    }
}
