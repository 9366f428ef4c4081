/*
 * Turns an action id into its symbolic name by reading the text of a throwaway compat action that
 * has no label.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Symbolic names of accessibility action ids, such as "ACTION_CLICK"; "ACTION_UNKNOWN" for an id
 * without one.
 */
public final class AccessibilityActionNames {
    private static final String PREFIX = "AccessibilityActionCompat: ";

    private AccessibilityActionNames() {
    }

    public static String getActionSymbolicName(int actionId) {
        // The compat action names an unlabelled action by the symbolic name of its id.
        String text = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, null).toString();
        // Drops the fixed leading text, so "AccessibilityActionCompat: ACTION_CLICK" yields
        // "ACTION_CLICK".
        return text.substring(PREFIX.length());
    }
}
