/*
 * Wraps a one-argument function as a LiveData Observer, so a function can be passed wherever an
 * Observer is expected. Equality and hash code follow the wrapped function. An adapter equals any
 * Observer that is also a FunctionAdapter exposing the identical delegate, so observers that wrap
 * the same function compare equal. Every kind behaves the same except in onChanged, where kind 2
 * casts before the call.
 */
package unnamed

import androidx.lifecycle.Observer

import com.valvazo.android.model.entities.keymanagement.KeyRing
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * kind tells what the delegate is: 0 a value handler, 1 a LambdaAction, 2 a NotesMapper, any other
 * value a KeyManagementNotificationHandler; each is a one-argument function.
 */
class FunctionObserverAdapter(val delegate: Function1<*, *>, val kind: Int) : Observer<Any?>, FunctionAdapter {

    /**
     * Compares by reference identity (===), not by the delegate's equals, and ignores the other
     * adapter's kind. For example, adapters of kind 0 and kind 3 over the same lambda instance are
     * equal.
     */
    override fun equals(other: Any?) = when(kind) {
        0 -> if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            delegate as Function1<Any?, Any?> === other.getFunctionDelegate()
        }

        1 -> if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            delegate as Function1<Any?, Any?> === other.getFunctionDelegate()
        }

        2 -> if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            delegate as Function1<Any?, Any?> === other.getFunctionDelegate()
        }
        else -> if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            delegate as Function1<Any?, Any?> === other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> = when(kind) {
        0 -> delegate as Function1<Any?, Any?>
        1 -> delegate as Function1<Any?, Any?>
        2 -> delegate as Function1<Any?, Any?>
        else -> delegate as Function1<Any?, Any?>
    }

    /**
     * Consistent with equals: equal adapters share one delegate instance, so their hashes agree.
     */
    override fun hashCode() = when(kind) {
        0 -> (delegate as Function1<Any?, Any?>).hashCode()
        1 -> (delegate as Function1<Any?, Any?>).hashCode()
        2 -> (delegate as Function1<Any?, Any?>).hashCode()
        else -> (delegate as Function1<Any?, Any?>).hashCode()
    }

    /**
     * For kind 2 the value is cast to KeyRing and then passed to the delegate. Any other value
     * type throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> (delegate as Function1<Any?, Any?>).invoke(value)
            1 -> (delegate as Function1<Any?, Any?>).invoke(value)
            2 -> (delegate as Function1<Any?, Any?>).invoke(value as KeyRing)
            else -> (delegate as Function1<Any?, Any?>).invoke(value)
        }
    }
}
