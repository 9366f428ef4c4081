package unnamed;

import kotlin.ResultKt;

public abstract class ResultUnwrapper {

    public static final Object unwrapResult(
            final Object process
    ) {
        // A CompletedExceptionally is replaced by a failure Result of its cause. Anything else is
        // returned unchanged.
        if (process instanceof kotlinx.coroutines.CompletedExceptionally) {
            return ResultKt.createFailure(((kotlinx.coroutines.CompletedExceptionally) process).cause);
        } else {
            return process;
        }
    }
}
