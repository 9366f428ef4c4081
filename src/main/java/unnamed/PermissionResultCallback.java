/*
 * Has one method, so a lambda or method reference can serve as the callback.
 */
package unnamed;

/**
 * Runs once after a permission request has been answered.
 */
public interface PermissionResultCallback {
    void call();
}
