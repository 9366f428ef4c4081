/*
 * A function reference whose invoke returns the simple name of its bound receiver. The receiver
 * must be a Class, or the cast throws ClassCastException.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateInstantMessagesReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        return (receiver as Class<*>).simpleName
    }
}
