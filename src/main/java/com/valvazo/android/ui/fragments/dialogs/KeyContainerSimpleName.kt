/*
 * Wraps a Class receiver as a zero-argument Kotlin function reference whose invoke returns that
 * class's simple name.
 */
package com.valvazo.android.ui.fragments.dialogs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class KeyContainerSimpleName(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    public override fun invoke(): Any? {
        return (this.receiver as Class<*>).getSimpleName()
    }
}
