/*
 * Empty CoroutineContext.Key implementation whose instances can identify elements in a coroutine
 * context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextKey implements CoroutineContext.Key {
}
