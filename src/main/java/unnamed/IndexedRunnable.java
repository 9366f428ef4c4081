/*
 * Clears the pending-ping flag and turns the fragment's ping button back on when run.
 */
package unnamed;

/**
 * Ends the information screen's ping cooldown: the ping button takes taps again.
 */
public final class IndexedRunnable implements Runnable {
    public final InformationFragment fragment;
    public final int site;

    public IndexedRunnable(InformationFragment fragment, int site) {
        this.fragment = fragment;
        this.site = site;
    }

    @Override
    public void run() {
        // The flag is cleared even when the button is gone, so the next ping is not blocked.
        fragment.pingPending = false;
        // The button can be null, for example once the fragment's views are released.
        if (fragment.pingButton != null) {
            fragment.pingButton.setEnabled(true);
        }
    }
}
