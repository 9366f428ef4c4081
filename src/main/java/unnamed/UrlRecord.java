package unnamed;

import java.net.URL;

/**
 * Holds an int id, a URL and a long timestamp in final fields.
 */
public final class UrlRecord {

    public final int id;
    public final URL url;
    public final long timestamp;

    public UrlRecord(int id, URL url, long timestamp) {
        this.id = id;
        this.url = url;
        this.timestamp = timestamp;
    }
}
