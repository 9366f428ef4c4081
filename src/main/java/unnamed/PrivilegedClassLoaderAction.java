package unnamed;

import java.security.PrivilegedAction;

/**
 * Returns the system class loader when run as a PrivilegedAction.
 */
public final class PrivilegedClassLoaderAction implements PrivilegedAction {
    @Override
    public final Object run() {
        return ClassLoader.getSystemClassLoader();
    }
}
