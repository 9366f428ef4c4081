/*
 * Keeps process-related values built through LazyKt.b and produces a map from the instance id to a
 * ProcessData holding the current pid and the processKey value. The constructor rejects null
 * arguments through getClass() and records the pid once at construction.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ProcessInfoProvider {
    public final Context context;
    public boolean enabled;
    public final Lazy fallbackName;
    public final Lazy instanceId;
    public final Lazy processKey;
    public final int processId;

    public String getInstanceId() {
        return (String) this.instanceId.getValue();
    }

    /**
     * A non-null map is copied rather than changed, and the entry keyed by the instance id is
     * added or replaced before MapsKt.D is applied; for instance {a: x} with instance id b gives
     * {a: x, b: data}. A null map gives a singleton map holding just that entry. The pid is read
     * at call time here.
     */
    public Map addProcessInfo(Map map) {
        if (map != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(map);
            String instanceId = getInstanceId();
            int pid = android.os.Process.myPid();
            String key = (String) this.processKey.getValue();
            linkedHashMap.put(instanceId, new ProcessData(pid, key));
            return MapsKt.D(linkedHashMap);
        }
        String instanceId2 = getInstanceId();
        int pid2 = android.os.Process.myPid();
        String key2 = (String) this.processKey.getValue();
        Pair processData = new Pair(instanceId2, new ProcessData(pid2, key2));
        return Collections.singletonMap(processData.c(), processData.d());
    }

    public ProcessInfoProvider(Context context, ProcessNameSource processNameSource) {
        context.getClass();
        processNameSource.getClass();
        this.context = context;
        this.instanceId = LazyKt.b(new ProcessInfoInitializer(this, 0));
        this.processId = android.os.Process.myPid();
        this.processKey = LazyKt.b(new Listener(processNameSource, 5));
        this.fallbackName = LazyKt.b(new ProcessInfoInitializer(this, 1));
    }

}
