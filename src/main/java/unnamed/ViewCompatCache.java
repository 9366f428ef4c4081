/*
 * The second field is an alias, so a put through either name is seen through the other; keys are
 * held weakly, and WeakHashMap is not synchronized.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * Per-view state kept by the view compat helpers: views mapped to their property animators.
 * Both names stand for the same map.
 */
public final class ViewCompatCache {
    public static final WeakHashMap viewMap = new WeakHashMap();
    public static final WeakHashMap cache = viewMap;

    private ViewCompatCache() {
    }
}
