package unnamed;

import android.net.Uri;

/**
 * Flags for measurement sessions.
 */
public final class SessionFlags  {

    public static final HermeticFlags fixBackgroundEngagementFlag;

    static {
        // The flags are defined once, when the class loads. Only the first is kept in a field; the
        // other two are defined but not referenced here.
        Uri baseUri = BuildInfoHolder.getUri();
        JsonWriter hermeticFlags = new JsonWriter(baseUri, true, true);

        fixBackgroundEngagementFlag = hermeticFlags.defineBoolean("measurement.client.sessions.enable_fix_background_engagement", false);
        hermeticFlags.defineBoolean("measurement.client.sessions.enable_pause_engagement_in_background", true);
        hermeticFlags.defineLong("measurement.id.client.sessions.enable_fix_background_engagement", 0L);
    }

}
