/*
 * The context is fixed at construction in a final field and is never replaced afterwards.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context that the app component hands to the managers it builds.
 */
public final class ApplicationContextModule {
    public final Context context;

    public ApplicationContextModule(Context context) {
        this.context = context;
    }
}
