package com.valvazo.android.data

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference whose invocation yields the simple name of the bound receiver, which must be
 * a Class.
 */
internal class ClassSimpleNameFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    // The bound receiver is the class whose simple name is returned.
    override fun invoke(): Any? = (receiver as Class<*>).simpleName
}
