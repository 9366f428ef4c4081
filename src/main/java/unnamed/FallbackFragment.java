/*
 * Declares an empty, final AndroidX Fragment subclass with no added behavior.
 */
package unnamed;

public final class FallbackFragment extends androidx.fragment.app.Fragment {}
