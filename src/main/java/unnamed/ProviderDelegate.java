/*
 * Only stores the window callback it is given; nothing here forwards menu selections itself.
 */
package unnamed;

import android.view.Window;

/**
 * The toolbar-backed action bar side of a ProviderWrapper: it holds the window callback that menu
 * item selections from the toolbar are handed to.
 */
public final class ProviderDelegate {
    public final Window.Callback windowCallback;

    public ProviderDelegate(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
