/*
 * Relays fragment-attach callbacks to a host fragment by passing each attached fragment to the
 * host's onAttachFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

    public final class FragmentAttachListener implements FragmentAttachCallback {

        public final Fragment host;

        public FragmentAttachListener(Fragment host) {
            this.host = host;
        }

        @Override
        public final void onFragmentAttached(Fragment fragmentInstance) {
            host.onAttachFragment(fragmentInstance);
        }
    }
