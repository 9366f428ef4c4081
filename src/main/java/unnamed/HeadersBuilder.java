/*
 * Builds HTTP headers as a flat list, with each name at an even index and its value at the next
 * odd index. addHeader validates the name and value through HeaderChecks before storing them,
 * while addLenient stores them without checks. build copies the list into a String array for
 * NameValueHeaders.
 */
package unnamed;

import java.util.ArrayList;

public final class HeadersBuilder {
    /**
     * Duplicate names are kept as separate pairs in insertion order. The initial capacity of 20
     * fits ten pairs.
     */
    public final ArrayList namesAndValues = new ArrayList(20);

    public final void addHeader(String name, String value) {
        HeaderChecks.checkName(name);
        HeaderChecks.checkValue(value, name);
        this.addLenient(name, value);
    }

    public final void addLenient(String name, String value) {
        ArrayList values = this.namesAndValues;
        values.add(name);
        // The value is trimmed of leading and trailing whitespace; the name is stored exactly as
        // given.
        values.add(kotlin.text.StringsKt.trim((CharSequence) value).toString());
    }

    public final void removeAll(String name) {
        int i = 0;

        // After a pair is removed, i steps back by 2 so the loop's +2 lands on the same index
        // again, which now holds the next name. Name matching ignores case.
        for(ArrayList values = this.namesAndValues; i < values.size(); i += 2) {
            if (name.equalsIgnoreCase((String)values.get(i))) {
                values.remove(i);
                values.remove(i);
                i += -2;
            }
        }

    }

    public final NameValueHeaders build() {
        final String[] empty = new String[0];
        // Passing a zero-length array makes toArray allocate a String array of exactly the list's
        // size.
        String[] namesAndValues = (String[]) this.namesAndValues.toArray(empty);
        return new NameValueHeaders(namesAndValues);
    }
}
