/*
 * Task success listener that stores the enabled flag under the "proxy_retention" key in the app's
 * preferences; the task result is ignored, and apply writes the change asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyRetentionCallback implements com.google.android.gms.tasks.OnSuccessListener {

    public final Context context;
    public final boolean enabled;

    public ProxyRetentionCallback(boolean enabled, Context context) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final void onSuccess(Object response) {
        final SharedPreferences.Editor editor = PreferenceHelper.getPreferences(context).edit();
        editor.putBoolean("proxy_retention", enabled);
        editor.apply();
    }
}
