/*
 * Pairs an Intent with a fresh IntentOptions instance created for it.
 */
package unnamed;

import android.content.Intent;

public final class IntentWrapper {
    public final IntentOptions helper;
    public final Intent intent;

    public IntentWrapper(Intent intent) {
        this.helper = new IntentOptions();
        this.intent = intent;
    }
}
