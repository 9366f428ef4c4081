/*
 * Abstract coroutine context element whose subclasses share one static ElementKey; it passes a
 * null key upward.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;

public abstract class CoroutineKeyedElement extends AbstractCoroutineContextElement {
    public static final ElementKey key = new ElementKey();

    protected CoroutineKeyedElement() {
        super(null);
    }
}
