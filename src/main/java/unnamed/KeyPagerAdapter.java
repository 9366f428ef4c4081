/*
 * Supplies the tabs of a view pager for either a key container screen or a key ring screen, and
 * the constructor used decides which. The host fills tabTypes with integer codes. The code at each
 * position picks which child fragment getItem builds and which title getPageTitle shows, with
 * arguments taken from the host's id fields. getItemPosition always returns -2, so the pager
 * treats every page as changed on notifyDataSetChanged and rebuilds it.
 */
package unnamed;

import android.os.Bundle;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valvazo.android.R;
import com.valvazo.android.ui.features.keymanagement.details.KeyContainerDetailsFragment;
import com.valvazo.android.ui.features.keymanagement.details.KeyContainerKeyRingsFragment;
import com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsFragment;
import com.valvazo.android.ui.features.keymanagement.details.KeyRingKeysFragment;

import java.util.ArrayList;

public final class KeyPagerAdapter extends FragmentPagerAdapter {
    // 0 when hosted by a KeyContainerFragment, 1 when hosted by a KeyRingFragment
    public final int hostKind;
    /**
     * Stored as a plain Fragment and cast back according to hostKind, so hostKind must match the
     * host's real type; each constructor sets the two together.
     */
    public final Fragment mHost;
    /**
     * Integer tab codes in display order. The list stays empty until the host adds codes, and
     * until then getCount returns 0. A container host uses codes 0 and 1; a key ring host uses
     * codes 0 to 3.
     */
    public final ArrayList tabTypes = new ArrayList();

    public KeyPagerAdapter(KeyContainerFragment hostFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.hostKind = 0;
        this.mHost = hostFragment;
    }

    public KeyPagerAdapter(KeyRingFragment hostFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.hostKind = 1;
        this.mHost = hostFragment;
    }

    @Override
    public final int getCount() {
        // Both branches return the same count; the switch only mirrors the split between the two
        // hosts.
        switch (this.hostKind) {
            case 0:
                return this.tabTypes.size();
            default:
                return this.tabTypes.size();
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. It makes the pager drop and recreate each page after
        // notifyDataSetChanged instead of keeping the old fragments.
        switch (this.hostKind) {
            case 0:
                return -2;
            default:
                return -2;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        switch (this.hostKind) {
            case 0 -> {
                KeyContainerFragment container = (KeyContainerFragment) this.mHost;
                // The code is cast to Integer, so a position past the end of the list throws
                // IndexOutOfBoundsException.
                switch ((Integer) this.tabTypes.get(position)) {
                    case 0 -> fragment = KeyContainerDetailsFragment.Companion.newInstance(container.keyContainerId, container.targetDepotId, container.targetContainerId);
                    case 1 -> {
                        Bundle args = BundleUtils.bundleOf("arg_keyitem_id", container.keyContainerId, "arg_check_in_target_container_id", container.targetContainerId);
                        fragment = new KeyContainerKeyRingsFragment();
                        fragment.setArguments(args);
                    }
                    // For a container host, an unknown code falls back to the details tab.
                    default -> fragment = KeyContainerDetailsFragment.Companion.newInstance(container.keyContainerId, container.targetDepotId, container.targetContainerId);
                }
            }
            default -> {
                KeyRingFragment keyRing = (KeyRingFragment) this.mHost;
                switch ((Integer) this.tabTypes.get(position)) {
                    case 0 -> {
                        // The key ring id goes under the same arg_keyitem_id key that the
                        // container tabs use for the container id.
                        Bundle args = BundleUtils.bundleOf("arg_keyitem_id", keyRing.keyringId, "arg_check_in_target_container_id", keyRing.targetContainerId);
                        fragment = new KeyRingDetailsFragment();
                        fragment.setArguments(args);
                    }
                    case 1 -> {
                        Bundle args = BundleUtils.bundleOf("arg_keyitem_id", keyRing.keyringId);
                        fragment = new KeyringServicesFragment();
                        fragment.setArguments(args);
                    }
                    case 2 -> {
                        Bundle args = BundleUtils.bundleOf("arg_keyitem_id", keyRing.keyringId);
                        fragment = new KeyLocationsFragment();
                        fragment.setArguments(args);
                    }
                    case 3 -> {
                        Bundle args = BundleUtils.bundleOf("arg_keyitem_id", keyRing.keyringId);
                        fragment = new KeyRingKeysFragment();
                        fragment.setArguments(args);
                    }
                    // For a key ring host, an unknown code yields a null fragment, unlike the
                    // container host, which falls back to details.
                    default -> fragment = null;
                }
            }
        }

        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title = null;
        switch (this.hostKind) {
            case 0 -> {
                KeyContainerFragment container = (KeyContainerFragment) this.mHost;
                // For either host, an unknown code leaves the title null.
                switch ((Integer) this.tabTypes.get(position)) {
                    case 0 -> title = container.getString(R.string.GTAPP_DETAILS);
                    case 1 -> title = container.getString(R.string.km_key_rings);
                }
            }
            default -> {
                KeyRingFragment keyRing = (KeyRingFragment) this.mHost;
                switch ((Integer) this.tabTypes.get(position)) {
                    case 0 -> title = keyRing.getString(R.string.GTAPP_DETAILS);
                    case 1 -> title = keyRing.getString(R.string.GTDOMAIN_SERVICES);
                    case 2 -> title = keyRing.getString(R.string.km_keyring_locations);
                    case 3 -> title = keyRing.getString(R.string.KEYMGMT_KEYS);
                }
            }
        }

        return title;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        switch (this.hostKind) {
            case 0: {
                // Both branches only delegate to the superclass.
                Object item = super.instantiateItem(container, position);
                return item;
            }
            default: {
                Object item = super.instantiateItem(container, position);
                return item;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        switch (this.hostKind) {
            case 0: {
                super.notifyDataSetChanged();
                return;
            }
            default:
                super.notifyDataSetChanged();
                return;
        }
    }
}
