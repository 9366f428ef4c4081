/*
 * Static checks that throw IllegalArgumentException on the first bad character and name its hex
 * code and index.
 */
package unnamed;

/** Checks header names and values: printable ASCII only (a tab is also allowed in values). */
public final class HeaderChecks {
    private HeaderChecks() {
    }

    public static void checkName(String name) {
        // An empty name is rejected before the loop, which would otherwise accept it.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Only 0x21 to 0x7E pass, so a space or tab anywhere fails: "a b" fails at index 1
            // with 0x20.
            if (c < '\u0021' || c > '\u007e') {
                throw new IllegalArgumentException(String.format(
                        "Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    public static void checkValue(String value, String name) {
        // An empty value passes, because the loop never runs.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Unlike names, values may hold spaces (0x20) and tabs.
            if (c != '\t' && (c < '\u0020' || c > '\u007e')) {
                throw new IllegalArgumentException(String.format(
                        "Unexpected char %#04x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }
}
