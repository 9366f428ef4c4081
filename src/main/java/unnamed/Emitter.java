/*
 * Suspend-style emitter: emit takes a value plus a Kotlin coroutine continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Emitter {

    Object emit(Object value, Continuation continuation);
}
