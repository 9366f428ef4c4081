/*
 * Base for a named item whose toString returns its name and whose subclasses supply computeValue.
 * timestamp starts at -1 and owner starts null, and this class never changes either.
 */
package unnamed;

public abstract class NamedItem {

    public final String name;
    public final boolean enabled;
    public long timestamp;
    public okhttp3.internal.concurrent.TaskQueue owner;

    public NamedItem(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.timestamp = -1L;
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public abstract long computeValue();
}
