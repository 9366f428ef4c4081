/*
 * Holds two references fixed at construction: the owning dialog, typed only as Object, and the
 * opening fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Ties a key ring dialog to the key ring list fragment that opened it, so the dialog's buttons can
 * open the run sheet of that fragment's work order.
 */
public final class KeyRingLocationsState {
    /** The dialog that holds this state. */
    public final Object owner;
    /** The list fragment that opened the dialog. */
    public final Fragment fragment;

    /**
     * Both fields are final, so a new state is needed to point the dialog at another fragment.
     */
    public KeyRingLocationsState(Object owner, Fragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }
}
