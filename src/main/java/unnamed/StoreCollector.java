/*
 * Flow collector whose kind selects one of two targets. Kind 0 reacts to Unit signals for a
 * datastore object. Other kinds record each SessionData emission on a sessions repository and pass
 * its session id on with the GENERAL notification type. Both branches return COROUTINE_SUSPENDED
 * when the call suspends, and Unit otherwise.
 */
package unnamed;

import com.google.firebase.sessions.SharedSessionRepositoryImpl$NotificationType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StoreCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final Object target;

    @Override
    public final Object emit(final Object value, final Continuation continuation) {
        var storeCollectorTarget =  target;
        switch(kind) {
            case 0: {
                var unit = (Unit) value;
                var store = (androidx.datastore.core.f) storeCollectorTarget;
                // When h.s() is already a TerminalState, the emission ends at once with Unit and f
                // is not called.
                if (store.h.s() instanceof TerminalState) {
                    return Unit.a;
                }
                var result = store.f(true, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            default: {
                var sessionData = (SessionData) value;
                var sessionRepository = (com.google.firebase.sessions.e) storeCollectorTarget;
                // The new session data is stored in h before d is called.
                sessionRepository.h = sessionData;
                var result = sessionRepository.d(sessionData.sessionDetails.sessionId, SharedSessionRepositoryImpl$NotificationType.GENERAL, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
        }
    }

    public StoreCollector(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
