/*
 * A single-method interface, so a lambda or method reference can serve as the callback.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Told of each fragment attached to a fragment manager.
 */
public interface FragmentAttachCallback {
    void onFragmentAttached(Fragment fragment);
}
