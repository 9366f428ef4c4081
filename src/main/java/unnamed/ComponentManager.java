/*
 * Lazily creates the activity-level component from the application's component, once per manager,
 * with double-checked locking on a volatile field.
 */
package unnamed;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds, once, the component of a screen activity: an ActivityComponentImpl over the app
 * component that the application holds. Kind 0 is the only kind the activities use.
 */
public final class ComponentManager {

    private final Activity activity;
    public final int kind;
    private volatile Object component;

    public ComponentManager(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public Object getComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    Object app = activity.getApplication();
                    // Throws IllegalStateException, naming the application, if the application
                    // manages no component.
                    ComponentBuilder.checkState(app instanceof GeneratedComponentManager,
                            "Hilt components must be attached to an @HiltAndroidApp Application. Found: %s", app);
                    Object parent = ((GeneratedComponentManager<?>) app).generatedComponent();
                    // An application component that already is an ActivityComponentImpl is
                    // returned as it is. Anything else is cast to AppComponent and wrapped, so any
                    // other type throws ClassCastException.
                    component = parent instanceof ActivityComponentImpl
                            ? parent : new ActivityComponentImpl((AppComponent) parent);
                }
            }
        }
        return component;
    }
}
