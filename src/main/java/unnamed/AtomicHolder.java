/*
 * One raw-typed static AtomicReference is shared by the whole process, and the private constructor
 * prevents instances.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The app-wide slot for a replacement main-thread scheduler; empty unless one is installed.
 */
public final class AtomicHolder {
    public static final AtomicReference reference = new AtomicReference();

    private AtomicHolder() {
    }
}
