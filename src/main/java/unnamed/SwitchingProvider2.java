/*
 * Builds one of three objects, chosen by kind, each time get is called, so every call returns a
 * new instance. Kind 0 creates through a component definition's factory, and kind 1 builds a
 * ContextStorage for a name. Any other kind builds a DataCollectionConfig whose enabled flag is
 * read from per-key SharedPreferences, then from manifest meta-data, and otherwise defaults to
 * true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class SwitchingProvider2 implements ValueProvider {

    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public SwitchingProvider2(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        // kind decides what arg1 and arg2 must be; passing objects of the wrong type fails the
        // casts below.
        switch (this.kind) {
            case 0: {
                ComponentHost realThis = (ComponentHost) this.arg1;
                ComponentDefinition componentDefinition = (ComponentDefinition) this.arg2;
                // The factory receives a KeyContainerRequestService built from the definition and
                // the host.
                return componentDefinition.factory.create(new KeyContainerRequestService(componentDefinition, realThis));
            }
            case 1: {
                Context ctx2Use = (Context) this.arg1;
                String name = (String) this.arg2;
                return new ContextStorage(ctx2Use, name);
            }
            // Covers every kind other than 0 and 1, for example 2 or -1.
            default: {
                AppComponents app = (AppComponents) this.arg1;
                Context context = (Context) this.arg2;
                String persistenceKey = app.getPersistenceKey();
                RegisteredService service = (RegisteredService) app.components.get(RegisteredService.class);
                DataCollectionConfig config = new DataCollectionConfig();
                // Preferences are read from device-protected storage.
                Context storageContext = StorageContexts.createDeviceProtectedStorageContext(context);
                // Each persistenceKey gets its own preferences file, and mode 0 is MODE_PRIVATE.
                SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:"
                        .concat(persistenceKey), 0);
                boolean contains = sharedPreferences.contains("firebase_data_collection_default_enabled");
                // Stays true when neither the preferences nor the manifest contain the key.
                boolean enabled = true;
                // A stored preference takes priority over the manifest value.
                if (contains) {
                    enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    // fall back to the manifest meta-data, if present
                    try {
                        PackageManager packageManager = storageContext.getPackageManager();
                        if (packageManager != null) {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(),
                                    128);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                // metaData is null when the app declares no meta-data at all.
                                if (metaData != null
                                        && metaData.containsKey("firebase_data_collection_default_enabled")) {
                                    // A value that is not a boolean reads as false here.
                                    enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {}
                }
                config.enabled = enabled;
                return config;
            }
        }
    }
}
