package unnamed;

/**
 * Options kept beside an intent; none are set yet.
 */
public final class IntentOptions {
}
