package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Creates a scope wrapping the given coroutine context.
 *
 * If the given context does not contain a job element, then a default job is added.
 */
public abstract class CoroutineScopes {
    /** The application-wide scope, bound to no job, for work that outlives any screen. */
    public static final CoroutineScope global = GlobalScope.INSTANCE;

    public static final Dispatcher toScope(CoroutineContext context) {
        CoroutineContext ctx = context;
        // An existing Job is kept as is. Only a context without one gets a new Job.
        if (context.get(Job.Key) == null) {
            ctx = ctx.plus(JobKt.Job((Job) null));
        }

        return new Dispatcher(ctx);
    }
}
