/*
 * Single-method interface, so a Java lambda or a Kotlin SAM conversion can implement it.
 */
package unnamed;

/**
 * Told the size in bytes of a saved-state bundle, by name.
 */
public interface BundleSizeCallback {
    void onBundleSize(String name, Integer size);
}
