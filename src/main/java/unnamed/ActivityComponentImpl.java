/*
 * Both fields hold the same AppComponent reference, so reading appComponent or component gives the
 * same bindings.
 */
package unnamed;

/**
 * The component of one activity; it hands out the bindings of the app component.
 */
public class ActivityComponentImpl {

    public final AppComponent appComponent;
    public final AppComponent component;

    public ActivityComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.component = appComponent;
    }
}
