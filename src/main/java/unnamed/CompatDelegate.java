/*
 * Base for a per-view value that is stored natively on newer SDKs and in a view tag on older ones.
 * Subclasses supply the native read, the native write and the value comparison, and setDelegate
 * picks the path by comparing the SDK level with minVersion.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;

public abstract class CompatDelegate {
    public int minVersion;
    public int tagKey;
    public Object tagClass;
    public int flags;

    private void setTagCompat(View view, Object obj) {
        AccessibilityBridge compat = null;
        Object current;
        // On older SDKs a tag of the wrong class counts as no value, so matchesTag sees null.
        if (Build.VERSION.SDK_INT >= this.minVersion) {
            current = readNativeTag(view);
        } else {
            current = view.getTag(this.tagKey);
            if (!((Class) this.tagClass).isInstance(current)) {
                current = null;
            }
        }
        // The view is updated only when matchesTag returns true. An accessibility delegate is
        // installed first: a wrapped compat is reused, a plain delegate is wrapped, or a new
        // bridge is created when none exists.
        if (matchesTag(current, obj)) {
            View.AccessibilityDelegate delegate = ViewCompatCache.getAccessibilityDelegate(view);
            if (delegate != null) {
                if (delegate instanceof CompatDelegateWrapper) {
                    compat = ((CompatDelegateWrapper) delegate).compat;
                } else {
                    compat = new AccessibilityBridge(delegate);
                }
            }
            ViewCompatCache.setAccessibilityDelegate(view, compat == null ? new AccessibilityBridge() : compat);
            view.setTag(this.tagKey, obj);
            ViewCompatCache.notifyStateChanged(view, this.flags);
        }
    }

    public int readShort(int i) {
        if (i < this.flags) {
            // Here minVersion is the start offset and tagClass a ByteBuffer. With minVersion = 4
            // and i = 2 this reads the short at byte 6; i at or past flags yields 0.
            return ((ByteBuffer) this.tagClass).getShort(this.minVersion + i);
        }
        return 0;
    }

    public void setDelegate(View view, Object obj) {
        if (Build.VERSION.SDK_INT >= this.minVersion) {
            applyNative(view, obj);
        } else {
            setTagCompat(view, obj);
        }
    }

    public CompatDelegate() {
        if (StaticCache.instance == null) {
            StaticCache.instance = new StaticCache(28);
        }
    }

    public CompatDelegate(int i) {
    }

    public abstract void applyNative(View view, Object obj);

    public abstract boolean matchesTag(Object obj, Object obj2);

    public abstract Object readNativeTag(View view);
}
