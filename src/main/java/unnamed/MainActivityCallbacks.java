package unnamed;

/**
 * What work order screens ask of the main activity.
 */
public interface MainActivityCallbacks {
}
