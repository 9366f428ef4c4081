/*
 * The scan state listener that does nothing with a scan.
 */
package unnamed;

import java.util.Date;

/**
 * The scan state when no screen has claimed the scanner: it keeps no scan itself, so the scanned
 * value goes to every registered listener instead (see ProcessDataValueAction).
 */
public final class IdleState implements StateListener {
    @Override
    public void handleScan(String value, String type, Date date) {
    }
}
