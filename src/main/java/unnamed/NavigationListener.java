package unnamed;

/**
 * Receives the navigation widget's two actions for its destination.
 */
public interface NavigationListener {
    /** Show the destination on the map. */
    void onShowPosition();

    /** Start route navigation to the destination. */
    void onNavigateTo();
}
