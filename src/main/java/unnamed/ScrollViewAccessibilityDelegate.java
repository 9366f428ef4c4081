/*
 * Customises accessibility for a view in one of several modes, fixed at construction. Every
 * onInitializeNodeInfo branch first lets originalDelegate fill in the node, then adjusts it. Mode
 * 0 clears the parent of views not important for accessibility, modes 1 and 3 drop collection
 * info, mode 2 marks the node not scrollable, and any unlisted mode hides it from the user. Mode 4
 * presents a NestedScrollView as a ScrollView: it offers scroll actions only in directions with
 * room, pages by one visible height in performAction, and reports scroll position and range in
 * events. performAction and onPopulateAccessibilityEvent defer to the base class in every mode
 * except 4.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.WeakHashMap;

public final class ScrollViewAccessibilityDelegate extends BaseAccessibilityDelegate {

    public final int mode;

    public ScrollViewAccessibilityDelegate(int i) {
        this.mode = i;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfo nodeInfo) {
        int currentMode = this.mode;
        // Running the original delegate first lets the changes in each branch override its
        // defaults.
        View.AccessibilityDelegate original = this.originalDelegate;
        switch (currentMode) {
            case 0: {
                AccessibilityNodeInfo info = nodeInfo.info;
                original.onInitializeAccessibilityNodeInfo(view, info);
                int[] drawerState = DrawerLayout.N;
                WeakHashMap viewMap = ViewCompatCache.views;
                // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS and 2 is
                // IMPORTANT_FOR_ACCESSIBILITY_NO; such views get no parent link in the node tree.
                if (view.getImportantForAccessibility() == 4 || view.getImportantForAccessibility() == 2) {
                    info.setParent(null);
                }
                return;
            }
            case 1: {
                AccessibilityNodeInfo info = nodeInfo.info;
                original.onInitializeAccessibilityNodeInfo(view, info);
                info.setCollectionInfo(null);
                return;
            }
            case 2:
                original.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setScrollable(false);
                return;
            case 3: {
                AccessibilityNodeInfo info = nodeInfo.info;
                original.onInitializeAccessibilityNodeInfo(view, info);
                info.setCollectionInfo(null);
                return;
            }
            case 4: {
                original.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                // Reporting the ScrollView class name makes accessibility services treat the view
                // as a standard scroll container.
                nodeInfo.setClassName(ScrollView.class.getName());
                // A disabled view, or one with a scroll range of 0, is left not scrollable with no
                // scroll actions.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        nodeInfo.setScrollable(true);
                        // Actions are offered only where there is room. At scrollY 0 only forward
                        // and down are added; at scrollY equal to the range, only backward and up.
                        if (nestedScrollView.getScrollY() > 0) {
                            nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                            nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                            nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
                        }
                    }
                }
                return;
            }
            default: {
                AccessibilityNodeInfo info = nodeInfo.info;
                original.onInitializeAccessibilityNodeInfo(view, info);
                info.setVisibleToUser(false);
                return;
            }
        }
    }

    @Override
    public boolean performAction(View view, int action, Bundle arguments) {
        switch (this.mode) {
            case 4:
                // Actions the base class handles never reach the paging logic below.
                if (super.performAction(view, action, arguments)) {
                    return true;
                }
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                if (!nestedScrollView.isEnabled()) {
                    return false;
                }
                int height = nestedScrollView.getHeight();
                Rect rect = new Rect();
                // When the view is untransformed and on screen, only its visible height counts as
                // one page.
                if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                    height = rect.height();
                }
                // 8192 is ACTION_SCROLL_BACKWARD, handled like the scroll-up action id.
                if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                    // One page is the height minus vertical padding. Example: height 1000 with 50
                    // top and 50 bottom padding gives 900; from scrollY 500, max(500 - 900, 0) =
                    // 0.
                    int page = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                    int max = Math.max(nestedScrollView.getScrollY() - page, 0);
                    if (max == nestedScrollView.getScrollY()) {
                        // Already at the top, the action reports failure instead of scrolling by
                        // zero.
                        return false;
                    }
                    // Both arguments are deltas from the current position: horizontal scroll back
                    // to 0 and vertical scroll to max.
                    nestedScrollView.v(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), true);
                    return true;
                }
                // 4096 is ACTION_SCROLL_FORWARD; any other unhandled action returns false.
                if (action != 4096 && action != android.R.id.accessibilityActionScrollDown) {
                    return false;
                }
                int page = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                // Clamped to the scroll range. Example: scrollY 500, page 900 and range 1200 give
                // min(1400, 1200) = 1200.
                int min = Math.min(nestedScrollView.getScrollY() + page, nestedScrollView.getScrollRange());
                if (min == nestedScrollView.getScrollY()) {
                    return false;
                }
                nestedScrollView.v(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                return true;
            default:
                return super.performAction(view, action, arguments);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.mode) {
            case 4:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                accessibilityEvent.setClassName(ScrollView.class.getName());
                // The event is scrollable only with a positive range, and maxScrollY is that
                // range; maxScrollX repeats the current scrollX.
                accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
                accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
                accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            default:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }
}
