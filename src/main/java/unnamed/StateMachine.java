/*
 * Each transitionTo call saves the old state, records the new one, copies it into the activity and
 * then runs that state's entry action. Pairing and login show their forms with a slide-in. The
 * logged-in state opens the main screen and closes the startup screen.
 */
package unnamed;

import android.content.Intent;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.ui.activities.StartupActivity;

/**
 * States of the startup screen: 0 start, 1 check, 2 device pairing, 3 login, 4 logged in. Entering
 * a state shows its form; the check state goes to pairing when no device key is stored and lets
 * the activity decide between login and logged in otherwise.
 */
public final class StateMachine {
    public final StartupActivity activity;
    public Object previousState;
    public int currentState = StartupActivity.DEFAULT_STATE;

    public StateMachine(StartupActivity activity) {
        this.activity = activity;
    }

    public void transitionTo(int state) {
        previousState = currentState;
        currentState = state;
        // The state is copied into the activity before any entry action runs, so activity code
        // called from the switch already sees the new state.
        activity.stateIndex = state;
        switch (state) {
            case 1:
                // The recursive call overwrites previousState with 1, so after an automatic
                // redirect to pairing, previousState reads 1 and not the state before the check.
                if (AppSettings.getInstance().getDeviceKey() == null) {
                    transitionTo(2);
                } else {
                    activity.updateStateMachine();
                }
                break;
            case 2:
                activity.showDevicePairingForm();
                activity.slideInControlsFromLeft();
                break;
            case 3:
                activity.showLoginForm();
                activity.slideInControlsFromLeft();
                break;
            case 4:
                // finish() after starting MainActivity removes the startup screen, so back
                // navigation from the main screen does not return to it.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
                activity.finish();
                break;
            // State 0 and any unlisted number only record the state and show nothing.
            default:
                break;
        }
    }
}
