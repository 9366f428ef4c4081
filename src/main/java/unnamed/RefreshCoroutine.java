/*
 * An instance is the block passed to a coroutine builder. The scope argument is not read, and the
 * service's work resource repository does the work.
 */
package unnamed;

import com.valvazo.android.services.gta.GTAService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The service's refresh run as a coroutine block: kind 2, the one the service launches after its
 * work orders load, asks the server again for the work shift's work resources.
 */
public final class RefreshCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GTAService service;
    public final int kind;

    public RefreshCoroutine(GTAService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    /**
     * Runs the suspending request with the caller's continuation, so its result (or its
     * suspension) is the block's own.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returning COROUTINE_SUSPENDED unchanged tells the coroutine machinery that the request
        // will resume the continuation itself.
        return service.workResourceRepository.requestWorkResources(continuation);
    }
}
