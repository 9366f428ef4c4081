package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's fragment-hosting activities; fragments check for it before asking their host
 * for permissions.
 */
public abstract class GTAActivity extends AppCompatActivity {

    /** The service warns when the app has not been in the foreground for five hours. */
    @Override
    protected void onResume() {
        super.onResume();
        AppSettings.getInstance().putDate("LastAppForeground", Clock.now());
    }
}
