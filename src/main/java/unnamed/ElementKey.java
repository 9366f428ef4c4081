package unnamed;

import kotlin.coroutines.CoroutineContext;

/** The coroutine context key under which a CoroutineKeyedElement is stored. */
public final class ElementKey implements CoroutineContext.Key {
}
