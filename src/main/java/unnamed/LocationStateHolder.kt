package unnamed

/**
 * The one location state object of the app (ServiceProvider index 26, cached by AppComponent).
 */
class LocationStateHolder
