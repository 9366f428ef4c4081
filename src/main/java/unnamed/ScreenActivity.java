package unnamed;

import com.valvazo.android.ui.activities.DevicePairingActivity;
import com.valvazo.android.ui.activities.LoginActivity;
import com.valvazo.android.ui.activities.SplashActivity;

/**
 * Activity base with component injection: the constructor's kind selects which fields of the
 * subclass are injected once a context is available (0 device pairing, 1 login, 2 splash); kind 3,
 * the startup and scanner screens, which build their own managers, and other kinds only get the
 * shared managers.
 */
public abstract class ScreenActivity extends GTACompatActivity {
    public final int kind;
    public boolean injected = false;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    public ScreenActivity() {
        this.kind = -1;
    }

    public ScreenActivity(int kind) {
        this.kind = kind;
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    public final Object getComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this, 0);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * Runs once per instance; later calls keep the objects created the first time.
     */
    public void inject() {
        if (injected) {
            return;
        }
        injected = true;
        AppComponent component = ((ActivityComponentImpl) getComponent()).component;
        activityComponent = component.createActivityManager();
        serviceManager = component.createGtaServiceManager();
        switch (kind) {
            case 0: {
                DevicePairingActivity activity = (DevicePairingActivity) this;
                activity.preferences = component.createPreferences();
                activity.filePairingHelper = new PairingHelper(activity);
                break;
            }
            case 1:
                ((LoginActivity) this).startupChecker = component.createPreferences();
                break;
            case 2: {
                SplashActivity activity = (SplashActivity) this;
                activity.settingsStore = component.createPreferences();
                activity.pairingHelper = new PairingHelper(activity);
                break;
            }
            default:
                break;
        }
    }
}
