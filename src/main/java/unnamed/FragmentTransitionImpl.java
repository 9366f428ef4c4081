/*
 * Abstract bridge through which fragment code drives transitions passed around as plain Objects.
 * Subclasses supply targeting, merging, cloning, epicenter and shared-element handling; a few
 * hooks have defaults that do nothing or return null, and scheduleAnimation by default runs the
 * given runnable at once. Two static helpers support this work: addViewsAndDescendants gathers
 * views carrying transition names, and getBoundsOnScreen maps a view's bounds into screen
 * coordinates.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class FragmentTransitionImpl {
    public abstract void addTarget(View view, Object obj);

    public abstract void addTargets(Object obj, ArrayList arrayList);

    public abstract void beginDelayedTransition(ViewGroup viewGroup, Object obj);

    public abstract boolean canHandle(Object obj);

    public void cancelAnimation(Object obj) {
    }

    public abstract Object cloneTransition(Object obj);

    public abstract Object copyTransition(Object obj);

    public abstract boolean isSupported();

    public abstract boolean isTransitionAdded(Object obj);

    public abstract Object mergeThreeTransitions(Object obj, Object obj2, Object obj3);

    public abstract Object mergeTransitions(Object obj, Object obj2);

    public abstract void replaceTargets(Object obj, View view, ArrayList arrayList);

    public abstract void setEnterTargets(Object obj, View view, ArrayList arrayList);

    public abstract void setEpicenter(Object obj, Rect rect);

    public void setProgress(Object obj, float f) {
    }

    public void setCallbacks(Object obj, DispatchRunnable2 dispatchRunnable2) {
    }

    public abstract void setNameOverrides(Object obj, ArrayList arrayList, ArrayList arrayList2);

    /**
     * The default ignores the transition and the other arguments and runs the runnable at once.
     */
    public void scheduleAnimation(Object transitionObj, ObserverRegistry directOnExecutor, DispatchRunnable onTransitionDispatch, Runnable cancellable) {
        Runnable lifecycleCallback = cancellable;
        lifecycleCallback.run();
    }

    public Object wrapTransition(ViewGroup viewGroup, Object obj) {
        return null;
    }

    public abstract void setSharedElements(Object obj, Object obj2, ArrayList arrayList, Object obj3, ArrayList arrayList2);

    public abstract void setTargetView(View view, Object obj);

    public abstract void setupFragmentTransition(androidx.fragment.app.Fragment fragmentA, Object obj, ObserverRegistry directOnExecutor, Runnable cancellable);

    /**
     * Returns with the list unchanged if view is already in it; otherwise appends view when it has
     * a transition name, then expands the new entries breadth-first. For example, with list [A]
     * and a named view V whose children are a named C1 and an unnamed C2 holding a named D, the
     * result is [A, V, C1]: C2 is never added, so D is never reached.
     */
    public static void addViewsAndDescendants(View view, List list) {
        View childView;
        // Entries below this index were in the list on entry; only entries from here on are
        // expanded.
        int recursiveIndex = list.size();
        int viewIndex = 0;
        while (true) {
            if (viewIndex < recursiveIndex) {
                if (list.get(viewIndex) == view) {
                    return;
                }
                viewIndex = viewIndex + 1;
            } else {
                WeakHashMap viewMap = ViewCompatCache.viewMap;
                String transitionName = androidx.core.view.ViewCompat.getTransitionName(view);
                if (transitionName != null) {
                    list.add(view);
                }
                // list.size() is re-read on every pass, so children appended during the loop are
                // expanded in turn.
                for (int i = recursiveIndex; i < list.size(); i++) {
                    View candidate = (View) list.get(i);
                    if (candidate instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) candidate;
                        int count = group.getChildCount();
                        for (int childIndex = 0; childIndex < count; childIndex++) {
                            childView = group.getChildAt(childIndex);
                            int k = 0;
                            // Children already present among the original entries are skipped.
                            while (k < recursiveIndex && list.get(k) != childView) {
                                k++;
                            }
                            if (k == recursiveIndex && androidx.core.view.ViewCompat.getTransitionName(childView) != null) {
                                list.add(childView);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Leaves rect untouched when the view is not attached. Otherwise the local bounds pass through
     * the view's matrix and position, then each View ancestor's scroll, matrix and position, and
     * finally the root's screen location. Example: a 100x50 view at left 10, top 20 whose only
     * ancestor sits at 0,0 untransformed, is scrolled down 5 and lies on screen at 0,60 gives
     * 10,75,110,125.
     */
    public static void getBoundsOnScreen(Rect rect, View view) {
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF rectF = new RectF();
        rectF.set(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
        view.getMatrix().mapRect(rectF);
        rectF.offset((float) view.getLeft(), (float) view.getTop());
        View parent;
        for (ViewParent viewParent = view.getParent(); viewParent instanceof View; viewParent = parent.getParent()) {
            parent = (View) viewParent;
            // Scroll is removed before the parent's matrix because children are placed in the
            // parent's scrolled space.
            rectF.offset((float) (-parent.getScrollX()), (float) (-parent.getScrollY()));
            parent.getMatrix().mapRect(rectF);
            rectF.offset((float) parent.getLeft(), (float) parent.getTop());
        }
        int[] iArr = new int[2];
        view.getRootView().getLocationOnScreen(iArr);
        rectF.offset((float) iArr[0], (float) iArr[1]);
        // Each edge is rounded on its own, so width and height can differ by one from the float
        // result.
        rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }
}
