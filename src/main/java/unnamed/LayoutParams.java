/*
 * Child layout parameters for a coordinator-style layout, carrying gravity, anchor, keyline and
 * inset-edge settings plus an optional attached behavior. The attribute constructor reads these
 * from styled attributes. When a behavior class name is given, it resolves that name to a full
 * class name, builds the behavior through a per-thread constructor cache, and attaches it.
 * setBehavior swaps behaviors, detaching the old one before attaching the new one. The other
 * fields hold per-layout state such as the anchor and dodge views and nested-scroll flags.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {
    public LayoutBehavior behavior;

    /**
     * True once a behavior attribute was present or setBehavior ran, even when the resulting
     * behavior is null.
     */
    public boolean behaviorResolved = false;

    public int dodgeInsetEdges;

    public int insetEdge;
    public final Rect rect = new Rect();
    public boolean didAccept;
    public boolean blockedInteraction;
    public boolean didNestedScroll;
    public int anchorGravity = 0;
    /**
     * -1 means no keyline here, and -1 in anchorId means no anchor view.
     */
    public int keyline = -1;
    public int anchorId = -1;
    public int gravity = 0;
    public int startInset;
    public int endInset;
    public View anchorView;
    public View dodgeView;

    /**
     * Type 0 reports blockedInteraction and type 1 reports didNestedScroll; any other type gives
     * false.
     */
    public final boolean acceptsNestedScroll(int i) {
        if (i == 0) {
            return this.blockedInteraction;
        }
        if (i == 1) {
            return this.didNestedScroll;
        }
        return false;
    }

    public LayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The indexes 0 to 6 read below are positions in StyleableAttrs.themeAttrs, so that
        // array's order must match them.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.themeAttrs);
        this.gravity = typedArrayObtainStyledAttributes.getInteger(0, 0);
        this.anchorId = typedArrayObtainStyledAttributes.getResourceId(1, -1);
        this.anchorGravity = typedArrayObtainStyledAttributes.getInteger(2, 0);
        this.keyline = typedArrayObtainStyledAttributes.getInteger(6, -1);
        this.insetEdge = typedArrayObtainStyledAttributes.getInt(5, 0);
        this.dodgeInsetEdges = typedArrayObtainStyledAttributes.getInt(4, 0);
        boolean hasBehavior = typedArrayObtainStyledAttributes.hasValue(3);
        this.behaviorResolved = hasBehavior;
        if (hasBehavior) {
            String string = typedArrayObtainStyledAttributes.getString(3);
            String str = CoordinatorLayout.WIDGET_PACKAGE_NAME;
            LayoutBehavior inflatedBehavior = null;
            // An empty behavior string leaves behavior null while behaviorResolved stays true.
            if (!TextUtils.isEmpty(string)) {
                // Relative class names resolve against the app package or the widget package.
                if (string.startsWith(".")) {
                    // A leading dot is appended to the app package name, so ".MyBehavior" becomes
                    // that package name followed by ".MyBehavior".
                    string = context.getPackageName() + string;
                } else if (string.indexOf(46) < 0) {
                    String str2 = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(str2)) {
                        string = str2 + "." + string;
                    }
                }
                try {
                    // Constructors are cached per thread under the full class name, so each class
                    // is looked up by reflection only once per thread.
                    ThreadLocal threadLocal = CoordinatorLayout.sConstructors;
                    Map map = (Map) threadLocal.get();
                    if (map == null) {
                        map = new HashMap();
                        threadLocal.set(map);
                    }
                    Constructor constructor2 = (Constructor) map.get(string);
                    if (constructor2 == null) {
                        // The class is loaded without being initialized and must have a public
                        // constructor matching CONSTRUCTOR_PARAMS.
                        constructor2 = Class.forName(string, false, context.getClassLoader()).getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor2.setAccessible(true);
                        map.put(string, constructor2);
                    }
                    // The behavior is built with the same context and attribute set, so it can
                    // read its own attributes from them.
                    inflatedBehavior = (LayoutBehavior) constructor2.newInstance(context, attributeSet);
                } catch (Exception e) {
                    FcmTokenHandler.throwRuntimeExceptionWithMessage("Could not inflate Behavior subclass ".concat(string), e);
                    throw null;
                }
            }
            this.behavior = inflatedBehavior;
        }
        // Recycled once every attribute has been read; the array must not be used after this.
        typedArrayObtainStyledAttributes.recycle();
        LayoutBehavior currentBehavior = this.behavior;
        if (currentBehavior != null) {
            // The behavior is attached only after all fields are set, so it sees their final
            // values.
            currentBehavior.attach(this);
        }
    }

    public final void setBehavior(LayoutBehavior newBehavior) {
        LayoutBehavior oldBehavior = this.behavior;
        // Setting the same instance again does nothing, so it is not detached and reattached.
        if (oldBehavior != newBehavior) {
            if (oldBehavior != null) {
                oldBehavior.detach();
            }
            this.behavior = newBehavior;
            this.behaviorResolved = true;
            if (newBehavior != null) {
                newBehavior.attach(this);
            }
        }
    }

    public LayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
    }

    public LayoutParams(LayoutParams layoutParams) {
        // Only size and margin values come from the source; behavior, gravity and anchor settings
        // start at their defaults.
        super((ViewGroup.MarginLayoutParams) layoutParams);
    }

    public LayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public LayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
