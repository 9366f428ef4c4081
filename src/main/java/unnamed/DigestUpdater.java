/*
 * Declares one method that takes a byte array, a value and the MessageDigest to update.
 */
package unnamed;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(final byte[] bytes, final Object value, final MessageDigest digest);
}
