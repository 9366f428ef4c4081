/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with an action id, an
 * optional command and an optional argument class. The static block builds one instance for each
 * standard action and keeps some of them as public constants. For actions that only exist from a
 * given API level, it passes null on older devices, and the main constructor then builds a new
 * AccessibilityAction from the id and label. Equality, hashing and getId all go through the
 * wrapped platform action.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    /**
     * Twelve actions are exposed as constants; each is assigned exactly once in the static block.
     */
    public static final AccessibilityActionCompat ACTION_FOCUS;
    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS;
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_TO_POSITION;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SCROLL_IN_DIRECTION;
    /**
     * The id given to the constructor: a single-bit AccessibilityNodeInfo action constant for the
     * first group, and an android.R.id resource for the later ones.
     */
    public final int actionId;
    /**
     * Holds the command passed to the constructor as given; every instance built in the static
     * block passes null.
     */
    public final androidx.core.view.accessibility.AccessibilityViewCommand bundleKey;

    /**
     * Typed Object, but it must hold an AccessibilityNodeInfo.AccessibilityAction because getId
     * and toString cast it; the constructor never leaves it null.
     */
    public final Object platformAction;
    /**
     * Argument class for actions that take parameters, for example MoveAtGranularityArguments for
     * ids 256 and 512; null for actions without arguments.
     */
    public final Class viewClass;

    static {
        // These ids are the bit-flag action constants, doubling from 1 up to 2097152. Each goes
        // through the (int, String) or (int, Class) constructor, so platformAction becomes a new
        // AccessibilityAction built from the id with a null label.
        ACTION_FOCUS = new AccessibilityActionCompat(1, (String) null);
        ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(2, (String) null);
        new AccessibilityActionCompat(4, (String) null);
        new AccessibilityActionCompat(8, (String) null);
        ACTION_CLICK = new AccessibilityActionCompat(16, (String) null);
        new AccessibilityActionCompat(32, (String) null);
        new AccessibilityActionCompat(64, (String) null);
        new AccessibilityActionCompat(128, (String) null);
        // Actions that carry parameters pass their argument class instead of a label; 256 and 512
        // share the granularity argument type, and 1024 and 2048 share the HTML type.
        new AccessibilityActionCompat(256, androidx.core.view.accessibility.AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(512, androidx.core.view.accessibility.AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(1024, androidx.core.view.accessibility.AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityActionCompat(2048, androidx.core.view.accessibility.AccessibilityViewCommand.MoveHtmlArguments.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096, (String) null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192, (String) null);
        new AccessibilityActionCompat(16384, (String) null);
        new AccessibilityActionCompat(32768, (String) null);
        new AccessibilityActionCompat(65536, (String) null);
        new AccessibilityActionCompat(131072, androidx.core.view.accessibility.AccessibilityViewCommand.SetSelectionArguments.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144, (String) null);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288, (String) null);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576, (String) null);
        new AccessibilityActionCompat(2097152, androidx.core.view.accessibility.AccessibilityViewCommand.SetTextArguments.class);
        // From here on, each action passes the platform AccessibilityAction object itself along
        // with its android.R.id id, so the constructor reuses that object instead of building one.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        ACTION_SCROLL_TO_POSITION = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null, androidx.core.view.accessibility.AccessibilityViewCommand.ScrollToPositionArguments.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        // Actions added in later API levels are read only once SDK_INT reaches that level; below
        // it, action stays null and the constructor builds one. For example, on API 28 page up
        // becomes new AccessibilityAction(android.R.id.accessibilityActionPageUp, null).
        int sdkInt = Build.VERSION.SDK_INT;
        AccessibilityNodeInfo.AccessibilityAction action;
        if (sdkInt >= 29) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionPageUp, null, null, null);
        if (sdkInt >= 29) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionPageDown, null, null, null);
        if (sdkInt >= 29) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionPageLeft, null, null, null);
        if (sdkInt >= 29) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, null, androidx.core.view.accessibility.AccessibilityViewCommand.SetProgressArguments.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
                android.R.id.accessibilityActionMoveWindow, null, null, androidx.core.view.accessibility.AccessibilityViewCommand.MoveWindowArguments.class);
        // Tooltip actions need API 28, press-and-hold and IME enter need API 30, the drag actions
        // need API 32, and text suggestions need API 33.
        if (sdkInt >= 28) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionShowTooltip, null, null, null);
        if (sdkInt >= 28) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionHideTooltip, null, null, null);
        if (sdkInt >= 30) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionPressAndHold, null, null, null);
        if (sdkInt >= 30) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionImeEnter, null, null, null);
        if (sdkInt >= 32) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionDragStart, null, null, null);
        if (sdkInt >= 32) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionDragDrop, null, null, null);
        if (sdkInt >= 32) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionDragCancel, null, null, null);
        if (sdkInt >= 33) {
            action = AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
        } else {
            action = null;
        }

        new AccessibilityActionCompat(action, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // Scroll in direction needs API 34 and is fetched through a helper rather than by reading
        // a platform field directly.
        if (sdkInt >= 34) {
            action = AccessibilityNodeInfoHelper.getScrollInDirectionAction();
        } else {
            action = null;
        }

        ACTION_SCROLL_IN_DIRECTION = new AccessibilityActionCompat(action, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * The label is used only when action is null; a supplied platform action keeps its own label.
     * Example: ACTION_CLICK arrives as (null, 16, null, null, null) and gets new
     * AccessibilityAction(16, null).
     */
    public AccessibilityActionCompat(Object action, int actionId, CharSequence label, androidx.core.view.accessibility.AccessibilityViewCommand command, Class viewClass) {
        this.actionId = actionId;
        this.bundleKey = command;
        if (action == null) {
            action = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        }

        this.platformAction = action;
        this.viewClass = viewClass;
    }

    /**
     * Builds from the id alone with the given argument class; label and command are null.
     */
    public AccessibilityActionCompat(int actionId, Class viewClass) {
        this((Object)null, actionId, (CharSequence)null, (androidx.core.view.accessibility.AccessibilityViewCommand)null, viewClass);
    }

    /**
     * Builds from the id and label, with no argument class and no command.
     */
    public AccessibilityActionCompat(int actionId, String label) {
        this((Object)null, actionId, label, (androidx.core.view.accessibility.AccessibilityViewCommand)null, (Class)null);
    }

    /**
     * Reads the id back from the wrapped platform action rather than from actionId.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction)this.platformAction).getId();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object otherAction = ((AccessibilityActionCompat) other).platformAction;
        Object action = this.platformAction;
        if (action == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!action.equals(otherAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object action = this.platformAction;
        if (action != null) {
            return action.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AccessibilityActionCompat: ");
        String name = AccessibilityActionNames.getActionSymbolicName(actionId);
        if (name.equals("ACTION_UNKNOWN")) {
            // Fall back to the platform action's label when the id has no known name.
            AccessibilityNodeInfo.AccessibilityAction action = (AccessibilityNodeInfo.AccessibilityAction) this.platformAction;
            if (action.getLabel() != null) {
                name = action.getLabel().toString();
            }
        }
        return builder.append(name).toString();
    }
}
