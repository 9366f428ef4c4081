/*
 * A holder that exposes one AppComponent through three fields, all set to the same instance, so
 * every lookup through it reaches the app-wide bindings.
 */
package unnamed;

/**
 * The component of one fragment or view; it hands out the bindings of the app component.
 */
public class FragmentComponentImpl {

    public final AppComponent appComponent;
    public final AppComponent owner;
    public final AppComponent singletonComponent;

    public FragmentComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.owner = appComponent;
        this.singletonComponent = appComponent;
    }
}
