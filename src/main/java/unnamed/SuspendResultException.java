/*
 * A completed-with-exception result with an extra volatile _resumed field; the field's offset is
 * looked up once at class load so Unsafe can update it atomically.
 */
package unnamed;

public final class SuspendResultException extends kotlinx.coroutines.CompletedExceptionally {
    private volatile int _resumed$volatile;

    public static final long resumedOffset;

    public SuspendResultException(Throwable cause, boolean handled) {
        super(cause, handled);
    }

    static {
        try {
            resumedOffset = UnsafeAccess.UNSAFE.objectFieldOffset(SuspendResultException.class.getDeclaredField("_resumed$volatile"));
        } catch (Throwable th) {
            // If the field lookup fails, class initialization fails with the original throwable.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
