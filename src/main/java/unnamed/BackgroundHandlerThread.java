/*
 * A named HandlerThread carrying a public Handler field, which stays null until a caller assigns
 * it.
 */
package unnamed;

import android.os.HandlerThread;

public final class BackgroundHandlerThread extends HandlerThread {
    public android.os.Handler handler;

    public BackgroundHandlerThread(final String name) {
        super(name);
    }
}
