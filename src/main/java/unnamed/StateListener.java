/*
 * A single-method callback: implementers get the value, its type and the timestamp in one call.
 */
package unnamed;

import java.util.Date;

/**
 * Receives each scanned value with its symbology type and the time of the scan.
 */
public interface StateListener {
    void handleScan(String value, String type, Date date);
}
