/*
 * Decides by header name alone whether a header's value should be hidden in printed output.
 */
package unnamed;

/** Names the headers whose values are hidden when headers are printed. */
public final class HeaderRedactor {
    private HeaderRedactor() {
    }

    public static boolean isSensitive(String name) {
        // The matching ignores case, so "cookie" and "COOKIE" count too.
        return name.equalsIgnoreCase("Authorization")
                || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization")
                || name.equalsIgnoreCase("Set-Cookie");
    }
}
