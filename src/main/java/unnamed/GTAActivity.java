package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's fragment-hosting activities; fragments check for it before asking their host
 * for permissions.
 */
public abstract class GTAActivity extends AppCompatActivity {
}
