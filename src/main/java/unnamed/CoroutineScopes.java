package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Creates a scope wrapping the given coroutine context.
 *
 * If the given context does not contain a job element, then a default job is added.
 */
public abstract class CoroutineScopes {
    public static final Dispatcher toScope(CoroutineContext context) {
        CoroutineContext ctx = context;
        // An existing Job is kept as is. Only a context without one gets a new DefaultJob.
        if (context.get(JobElement.Key) == null) {
            ctx = ctx.plus(new DefaultJob(null));
        }

        return new Dispatcher(ctx);
    }
}
