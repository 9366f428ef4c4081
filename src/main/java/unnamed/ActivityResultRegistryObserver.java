/*
 * Ties an activity-result callback to a lifecycle. The callback sits in the registry's
 * key-to-callback map only from ON_START until ON_STOP. Any result stored for its key in the
 * meantime is handed over at the next ON_START. ON_DESTROY unregisters the key.
 */
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.result.ActivityResultRegistry;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultRegistryObserver implements LifecycleEventObserver {
    /**
     * The same key indexes the registry's callback map, its parsed-result map and its
     * pending-result bundle.
     */
    public final String key;

    public final ActivityResultCallback callback;

    public final ActivityResultContract contract;

    public final ActivityResultRegistry registry;

    public ActivityResultRegistryObserver(ActivityResultRegistry registry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ActivityResultRegistry registry = this.registry;
        Map map = registry.keyToCallback;
        Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
        String key = this.key;
        if (startEvent == event) {
            Bundle bundle = registry.pendingResults;
            LinkedHashMap parsedResults = registry.parsedPendingResults;
            ActivityResultContract contract = this.contract;
            ActivityResultCallback callback = this.callback;
            // The callback is put in the map before stored results are drained. It is added again
            // on every ON_START because ON_STOP removes it.
            map.put(key, new RegisteredCallback(contract, callback));
            // A result that has already been parsed is removed before it is passed on unchanged,
            // so it is delivered only once.
            if (parsedResults.containsKey(key)) {
                Object result = parsedResults.get(key);
                parsedResults.remove(key);
                callback.onActivityResult(result);
            }
            // A raw ActivityResult in the bundle is parsed with this observer's contract from its
            // result code and data. If both stores hold an entry for the key, the callback runs
            // twice: parsed result first, then the bundle result.
            ActivityResult activityResult = (ActivityResult) BundleUtils.getParcelable(bundle, key);
            if (activityResult != null) {
                bundle.remove(key);
                int resultCode = activityResult.getResultCode();
                callback.onActivityResult(contract.parseResult(resultCode, activityResult.getData()));
                return;
            }
            return;
        }
        // On stop only the map entry is dropped. The key stays registered until ON_DESTROY.
        if (Lifecycle.Event.ON_STOP == event) {
            map.remove(key);
            return;
        }
        // Other events, such as ON_PAUSE or ON_RESUME, change nothing.
        if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key);
        }
    }
}
