/*
 * Holds the 64-character standard Base64 alphabet as bytes, encoded once through okio ByteString
 * when the class loads.
 */
package unnamed;

import okio.ByteString;

public abstract class Base64Tables {

    /**
     * Index i gives the character for 6-bit value i, for example 0 to 'A', 26 to 'a' and 63 to
     * '/'.
     */
    public static final byte[] STANDARD_ALPHABET;

    static {
        ByteString empty = ByteString.EMPTY;
        STANDARD_ALPHABET =
                ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        // The URL-safe alphabet is built but not kept.
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
