/*
 * Marker interface that adds nothing to BaseCallback, so every implementor is also a BaseCallback.
 */
package unnamed;

public interface ExtendedCallback extends BaseCallback {
}
