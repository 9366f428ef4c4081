/*
 * Holds one pending broadcast: a kind code, the intent, the list of matched receivers and a sticky
 * flag. All four are final and set once in the constructor.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/**
 * A broadcast waiting for delivery: the intent and the entries it matched.
 */
public final class BroadcastRecord {
    public final int kind;
    public final Intent intent;
    public final ArrayList receivers;
    public final boolean sticky;

    public BroadcastRecord(int kind, Intent intent, ArrayList receivers, boolean sticky) {
        this.kind = kind;
        this.intent = intent;
        this.receivers = receivers;
        this.sticky = sticky;
    }
}
