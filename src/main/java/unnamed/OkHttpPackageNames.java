/*
 * Static tables filled once when the class loads. packageNames is a read-only map from OkHttp
 * package and class names to display names, and okHttpListeners is a thread-safe set that starts
 * empty.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.collections.MapsKt;
import okhttp3.OkHttpClient;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.Http2;

public abstract class OkHttpPackageNames {
    public static final Map packageNames;
    public static final CopyOnWriteArraySet okHttpListeners;

    static {
        CopyOnWriteArraySet set = new CopyOnWriteArraySet();
        okHttpListeners = set;
        LinkedHashMap map = new LinkedHashMap();
        Package p = OkHttpClient.class.getPackage();
        String s = null;
        // getPackage can return null, so the package entry is added only when a name is found.
        if (p != null) {
            s = p.getName();
        }
        if (s != null) {
            map.put(s, "OkHttp");
        }
        String clientName = OkHttpClient.class.getName();
        // The client and HTTP/2 class names map to empty strings, unlike the other entries.
        map.put(clientName, "");
        String protocolName = Http2.class.getName();
        map.put(protocolName, "");
        String taskRunnerName = TaskRunner.class.getName();
        map.put(taskRunnerName, "okhttp.TaskRunner");
        map.put("okhttp3.mockwebserver.MockWebServer", "okhttp.MockWebServer");
        // MapsKt.toMap returns a read-only map built from these entries, so the table cannot be
        // changed after loading.
        packageNames = MapsKt.toMap(((Map)map));
    }
}
