/*
 * Stores only the host activity, set once in the constructor and never reassigned.
 */
package unnamed;

import android.app.Activity;

/**
 * The navigation panel of the main screen: its buttons act on the activity that hosts it.
 */
public final class NavigationPanel {

    public final Activity host;

    public NavigationPanel(final Activity host) {
        this.host = host;
    }
}
