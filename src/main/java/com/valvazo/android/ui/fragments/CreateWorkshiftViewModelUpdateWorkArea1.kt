/*
 * A zero-argument function reference whose invoke casts the bound receiver to Class and returns
 * its simple name; any other receiver makes the cast throw.
 */
package com.valvazo.android.ui.fragments

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class CreateWorkshiftViewModelUpdateWorkArea1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        val `this` = receiver
        return (`this` as Class<*>).simpleName
    }
}
