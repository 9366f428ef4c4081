/*
 * An editor action listener whose kind selects the target's type and the action to run. Before
 * dispatching, it drops every enter-key event except the down press.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valvazo.android.ui.activities.LoginActivity;

/**
 * The keyboard's action key on a text field: kind 2 logs in from the password field of the login
 * screen, kind 4 sends the note typed on a work order's notes tab.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Cast without a check according to kind, so the target must match it: a LoginActivity for 2,
     * a WorkOrderNotesFragment for 4.
     */
    public final Object target;
    public final int kind;

    public EditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The enter key reports both its down and its up event; only the down event acts.
        if (actionId == EditorInfo.IME_NULL && (event == null || event.getAction() != KeyEvent.ACTION_DOWN)) {
            // Returning true marks the skipped enter-key event as handled, so the text view takes
            // no further action on it.
            return true;
        }
        switch (kind) {
            case 2: {
                LoginActivity activity = (LoginActivity) target;
                // Goes through the login button's click handler, so logging in from the keyboard
                // and by tapping the button take the same path.
                activity.onClick(activity.loginButton);
                return true;
            }
            case 4:
                ((WorkOrderNotesFragment) target).sendNote();
                return true;
            default:
                // Any other kind returns false, which leaves the action to the text view's default
                // handling.
                return false;
        }
    }
}
