/*
 * Sends a selected list item to one of two places chosen by kind: kind 14 passes it to a Kotlin
 * lambda, and every other kind opens PhysicalKeyDetailsFragment through MainActivity.
 */
package unnamed;

import android.os.Bundle;

import com.valvazo.android.MainActivity;
import com.valvazo.android.model.entities.keymanagement.PhysicalKey;
import com.valvazo.android.ui.features.keymanagement.details.PhysicalKeyDetailsFragment;

import kotlin.jvm.functions.Function1;

/**
 * Takes the row a key management list hands on. Kind 14 passes the lock to its screen's lambda;
 * kind 17 opens the tapped key's details from a key ring's key list.
 */
public final class KeyCallback {

    public final Object target;
    public final int kind;

    public KeyCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public void onItem(final Object item) {
        // Any kind other than 14 takes the default branch, not only 17.
        switch (kind) {
            case 14:
                ((Function1<Object, ?>) target).invoke(item);
                break;
            default: {
                // This branch needs target to be a KeyItemArgsFragment and item a PhysicalKey; any
                // other pairing throws ClassCastException.
                KeyItemArgsFragment fragment = (KeyItemArgsFragment) target;
                PhysicalKey key = (PhysicalKey) item;
                Bundle arguments = new Bundle();
                arguments.putString("args_to_physical_key_id", key.getId());
                // A key with no key ring id of its own falls back to the fragment's keyItemId, so
                // the details screen always receives a ring id argument.
                arguments.putString("args_to_keyring_id", key.getKeyRingId() != null ? key.getKeyRingId() : fragment.keyItemId);
                ((MainActivity) fragment.requireActivity()).showFragment(new PhysicalKeyDetailsFragment(), arguments);
                break;
            }
        }
    }
}
