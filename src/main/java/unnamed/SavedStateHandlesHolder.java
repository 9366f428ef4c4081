/*
 * Acts as a saved-state provider for the per-key bundles of handles held by a lazily created
 * ViewModelImpl. restoreState pulls this provider's bundle from the registry once and merges it
 * into restoredState. saveState writes a new bundle holding restoredState plus each live handle's
 * non-empty state. It then clears the restored flag, so a later restoreState consumes from the
 * registry again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SavedStateHandlesHolder implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {
public final Lazy handlesProvider;
public boolean restored;
public Bundle restoredState;
public final androidx.savedstate.SavedStateRegistry registry;

public SavedStateHandlesHolder(androidx.savedstate.SavedStateRegistry savedStateRegistry, androidx.lifecycle.ViewModelStoreOwner viewModelStoreOwner) {
    this.registry = savedStateRegistry;
    this.handlesProvider = LazyKt.lazy(new CapturedFunction(viewModelStoreOwner, 6));
}

@Override
public final Bundle saveState() {
    MapsKt.y();
    Bundle bundle = BundleUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
    Bundle bundle2 = this.restoredState;
    if (bundle2 != null) {
        bundle.putAll(bundle2);
    }

    // Live handles are written after the restored entries, so a handle's state replaces a restored
    // bundle under the same key.
    for (Map.Entry entry : (Set<Map.Entry>) ((ViewModelImpl) this.handlesProvider.getValue()).handles.entrySet()) {
        String key = (String) entry.getKey();
        Bundle state = ((BundleSource) ((MapHolder) entry.getValue()).map.savedStateProvider).saveState();
        // Empty states are skipped, which leaves any restored bundle for that key in place.
        if (!state.isEmpty()) {
            bundle.putBundle(key, state);
        }
    }

    this.restored = false;
    return bundle;
}

public final void restoreState() {
    if (!this.restored) {
        Bundle bundle = this.registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
        MapsKt.y();
        Bundle bundle2 = BundleUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle bundle3 = this.restoredState;
        if (bundle3 != null) {
            bundle2.putAll(bundle3);
        }

        if (bundle != null) {
            // Registry values are merged last and override earlier restored entries that share a
            // key.
            bundle2.putAll(bundle);
        }

        this.restoredState = bundle2;
        this.restored = true;
        // Reading the lazy value forces the handles holder to be created as part of restoring.
        ViewModelImpl crcImpl = (ViewModelImpl) this.handlesProvider.getValue();
    }
}
}
