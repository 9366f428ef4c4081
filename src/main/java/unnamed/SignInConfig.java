/*
 * Immutable holder of the options format version it was built with.
 */
package unnamed;

/** Sign-in options, made with the version of the options format they follow. */
public final class SignInConfig {
    public final int version;

    public SignInConfig(int version) {
        this.version = version;
    }
}
