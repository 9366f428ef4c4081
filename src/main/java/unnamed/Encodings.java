package unnamed;

import java.nio.charset.Charset;

/**
 * Holds a shared UTF-8 charset so callers need not look it up each time.
 */
public abstract class Encodings {

    /**
     * The {@link Charset} for the UTF-8 encoding.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

}
