package com.valvazo.android.ui.features.eventreport

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference that yields the simple name of the receiver class.
internal class EventSelectNotesViewModelUpdateEventReportForId1(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    /**
     * Casts the bound receiver to Class. A receiver of any other type throws ClassCastException.
     */
    override fun invoke(): Any? {
        return (receiver as Class<*>).simpleName
    }
}
