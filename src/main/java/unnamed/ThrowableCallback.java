/*
 * A job node that passes the cause it is invoked with straight to the stored handler;
 * getOnCancelling returns false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ThrowableCallback extends kotlinx.coroutines.JobNode {
    public final Function1 handler;

    public ThrowableCallback(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final boolean getOnCancelling() {
        return false;
    }

    @Override
    public final void invoke(Throwable cause) {
        this.handler.invoke(cause);
    }
}
