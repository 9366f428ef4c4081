/*
 * One method, given the CorruptionException that DataStore raised while reading; it may return any
 * object.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

/**
 * Gives the value to use in place of data store contents that could not be read.
 */
public interface DataCorruptionHandler {
    Object handleCorruption(CorruptionException exception);
}
