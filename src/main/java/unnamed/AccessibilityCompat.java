/*
 * Static helpers that forward to AccessibilityNodeInfo and its CollectionItemInfo, returning
 * results either as plain values or as androidx AccessibilityNodeInfoCompat wrappers. Only the
 * child and parent lookups wrap, and they turn a missing node into null rather than a wrapper
 * around null. The Object-typed title getters cast their argument to CollectionItemInfo, so any
 * other argument type fails with ClassCastException.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityCompat {
    /**
     * Builds the item info through the androidx builder in a single chain, so all eight arguments
     * are set, including both titles.
     */
    public static androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat createCollectionItemInfo(boolean heading, int columnIndex, int rowIndex, int columnSpan, int rowSpan, boolean selected, String rowTitle, String columnTitle) {
        return new androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat.Builder().setHeading(heading).setColumnIndex(columnIndex)
                .setRowIndex(rowIndex).setColumnSpan(columnSpan).setRowSpan(rowSpan).setSelected(selected).setRowTitle(rowTitle).setColumnTitle(columnTitle)
                .build();
    }

    public static String getColumnTitle2(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getColumnTitle();
    }

    public static AccessibilityNodeInfo.ExtraRenderingInfo getExtraRenderingInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getExtraRenderingInfo();
    }

    /**
     * Passes the index and prefetching strategy through unchanged and asks the platform node for
     * that child.
     */
    public static androidx.core.view.accessibility.AccessibilityNodeInfoCompat getChildNode(AccessibilityNodeInfo accessibilityNodeInfo, int index, int prefetchingStrategy) {
        AccessibilityNodeInfo childNode = accessibilityNodeInfo.getChild(index, prefetchingStrategy);
        // Wrapping is skipped on null so callers can test the result directly for a missing child.
        if (childNode != null) {
            return new androidx.core.view.accessibility.AccessibilityNodeInfoCompat((Object) childNode);
        }
        return null;
    }

    public static String getRowTitle2(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getRowTitle();
    }

    /**
     * Follows the same pattern as getChildNode, but asks for the parent under the given
     * prefetching strategy.
     */
    public static androidx.core.view.accessibility.AccessibilityNodeInfoCompat getParentNode(AccessibilityNodeInfo accessibilityNodeInfo, int prefetchingStrategy) {
        AccessibilityNodeInfo parentNode = accessibilityNodeInfo.getParent(prefetchingStrategy);
        if (parentNode != null) {
            return new androidx.core.view.accessibility.AccessibilityNodeInfoCompat((Object) parentNode);
        }
        return null;
    }

    public static String getNodeUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isNodeTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static void setNodeTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo, boolean selectable) {
        accessibilityNodeInfo.setTextSelectable(selectable);
    }

    public static void setNodeUniqueId(AccessibilityNodeInfo accessibilityNodeInfo, String str) {
        accessibilityNodeInfo.setUniqueId(str);
    }
}
