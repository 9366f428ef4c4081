/*
 * Static wrappers that forward to AccessibilityNodeInfo's own methods for the scroll-in-direction
 * action, app-process queries, container title, window bounds, initial focus, data sensitivity and
 * content-change throttling. Each one passes its arguments straight through; only the
 * content-change pair converts, between a millisecond long and a Duration.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public abstract class AccessibilityNodeInfoHelper {

  public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
  }

  public static void setQueryFromAppProcessEnabled(
      AccessibilityNodeInfo info, View view, boolean enabled) {
    info.setQueryFromAppProcessEnabled(view, enabled);
  }

  public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
    return info.getContainerTitle();
  }

  public static void setBoundsInWindow(AccessibilityNodeInfo info, Rect boundsInWindow) {
    info.setBoundsInWindow(boundsInWindow);
  }

  public static boolean hasRequestInitialAccessibilityFocus(AccessibilityNodeInfo info) {
    return info.hasRequestInitialAccessibilityFocus();
  }

  public static void setRequestInitialAccessibilityFocus(AccessibilityNodeInfo info, boolean enabled) {
    info.setRequestInitialAccessibilityFocus(enabled);
  }

  public static void setContainerTitle(
      AccessibilityNodeInfo info, CharSequence containerTitle) {
    info.setContainerTitle(containerTitle);
  }

  public static void setAccessibilityDataSensitive(AccessibilityNodeInfo info, boolean data) {
    info.setAccessibilityDataSensitive(data);
  }

  public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo info) {
    return info.isAccessibilityDataSensitive();
  }

  public static void setMinDurationBetweenContentChanges(
      AccessibilityNodeInfo info, long millis) {
    // Wraps the millisecond count in a Duration, so 250 becomes Duration.ofMillis(250).
    info.setMinDurationBetweenContentChanges(Duration.ofMillis(millis));
  }

  public static long getMinDurationBetweenContentChangesMillis(AccessibilityNodeInfo info) {
    // toMillis drops any sub-millisecond part, so a node set through the setter above with 250
    // reads back 250.
    return info.getMinDurationBetweenContentChanges().toMillis();
  }

  public static void getBoundsInWindow(AccessibilityNodeInfo info, Rect boundsInWindow) {
    // Writes into the caller's Rect instead of returning a new one, so the caller must pass a
    // non-null Rect.
    info.getBoundsInWindow(boundsInWindow);
  }
}
