/*
 * An AppCompatActivity base that ties an AuthenticationManager to the activity's visible lifetime.
 * A new manager is created in onStart with this activity as its listener, and the listener is
 * cleared in onStop, so log-out callbacks arrive only between the two. onResume records the last
 * time the app came to the foreground in AppSettings.
 */
package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.ui.activities.LoginActivity;

/**
 * Base of the app's fragment-hosting activities; fragments check for it before asking their host
 * for permissions. While one is shown, a log-out (by the user or by the service) returns to the
 * login screen.
 */
public abstract class GTAActivity extends AppCompatActivity implements AuthenticationManager.IAuthentication {

    public AuthenticationManager authenticationManager;

    @Override
    protected void onStart() {
        super.onStart();
        authenticationManager = new AuthenticationManager(this);
        authenticationManager.setListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        authenticationManager.clearListener();
    }

    /**
     * The login screen shows the log-out mode's message and, once logged in again, opens the main
     * screen.
     */
    @Override
    public void onLogout(int logoutMode, boolean success) {
        // Finishing this activity keeps the Back button from returning to a screen of the
        // logged-out session.
        startActivity(new Intent(this, LoginActivity.class).putExtra("isApplicationStart", true)
                .putExtra(AuthenticationManager.Extra.INT_LOGOUT_MODE, logoutMode));
        finish();
    }

    /**
     * Login state changes and auth checks need no action here; subclasses may override them.
     */
    @Override
    public void onLoginState(LoginState state) {
    }

    @Override
    public void onAuthCheck(int authState) {
    }

    /** The service warns when the app has not been in the foreground for five hours. */
    @Override
    protected void onResume() {
        super.onResume();
        AppSettings.getInstance().putDate("LastAppForeground", Clock.now());
    }
}
