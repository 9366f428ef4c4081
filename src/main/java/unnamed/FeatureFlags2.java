package unnamed;

import android.net.Uri;

public final class FeatureFlags2 {
    static {
        final Uri uri = BuildInfoHolder.contentUri();
        // Defaults to false and is read through the build content URI.
        uploadOnBackgroundFlag = new FlagFactory(uri, true, true).booleanFlag("measurement.sgtm.client.upload_on_backgrounded.dev", false);
    }
    public static final HermeticFlags uploadOnBackgroundFlag;
}
