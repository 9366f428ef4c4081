package unnamed;

import kotlin.ResultKt;

public abstract class ResultUnwrapper {

    public static final Object unwrapResult(
            final Object process
    ) {
        // CompletedWithError is replaced by ResultKt.a of its cause. Anything else is returned
        // unchanged.
        if (process instanceof CompletedWithError) {
            return ResultKt.a(((CompletedWithError) process).cause);
        } else {
            return process;
        }
    }
}
