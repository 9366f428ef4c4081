/*
 * Timestamp record whose date comes from Clock.now() when the object is built, not when it is
 * stored.
 */
package unnamed;

import java.util.Date;

/**
 * One screen state change the statistics keep (stored as JSON): when it happened.
 */
public class ScreenState {
    public Date date;

    public ScreenState() {
        this.date = Clock.now();
    }
}
