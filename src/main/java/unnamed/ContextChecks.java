/*
 * Static helpers around Android contexts: a set of boolean checks, an activity search through
 * context wrappers, an argument check and a text input dialog. All of the boolean checks delegate
 * to isGetContextFixDisabled, so every one of them returns false. findActivity is also what
 * ComponentBuilder uses to reach an activity's component.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

/**
 * Checks of the context an injected fragment is attached to.
 */
public final class ContextChecks {

    private ContextChecks() {
    }

    /**
     * Whether the fragment keeps handing out its wrapped context after it was removed. No binding
     * of this app disables the fix, so it stays on (as in Hilt's default module).
     */
    public static boolean isGetContextFixDisabled(Context context) {
        return false;
    }

    public static boolean isHiltContext(Context context) { return isGetContextFixDisabled(context); }
    public static boolean hasParentContext(Context context) { return isGetContextFixDisabled(context); }
    public static boolean keepsWrappedContext(Context context) { return isGetContextFixDisabled(context); }
    public static boolean isInjectedContext(Context context) { return isGetContextFixDisabled(context); }
    public static boolean isInjectable(Context context) { return isGetContextFixDisabled(context); }
    public static boolean isContextFixDisabled(Context context) { return isGetContextFixDisabled(context); }
    public static boolean isAvailable(Context context) { return isGetContextFixDisabled(context); }

    /** The activity a context belongs to, unwrapping context wrappers; null if there is none. */
    public static Activity findActivity(Context context) {
        Context c = context;
        // Walks down the wrapper chain through getBaseContext. Example: for a ContextThemeWrapper
        // around an activity, the first pass is not an Activity, the base context is the activity,
        // and the second pass returns it.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            // Stops at the Application, which is itself a ContextWrapper, because no activity lies
            // below it.
            if (c instanceof Application) {
                return null;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        // Also reached for null and for any context that is not a wrapper.
        return null;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            // The message is used as given, with no formatting.
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Asks for a line of text: the field starts with text (and shows hint when empty), and the
     * confirm button hands what was typed to onInput. Cancel closes without calling it. A null
     * confirmText shows the platform's OK.
     */
    public static void showInputDialog(Function1 onInput, String title, String text, String confirmText, String hint, Activity activity) {
        // The field is created in code with no id and is read only when the confirm button is
        // pressed.
        EditText input = new EditText(activity);
        input.setText(text);
        input.setHint(hint);
        // The input is read at click time, so onInput receives the typed text, not the starting
        // text, as a String. show builds and displays the dialog, which is not returned to the
        // caller.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(confirmText != null ? confirmText : activity.getString(android.R.string.ok),
                        (dialog, which) -> onInput.invoke(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
