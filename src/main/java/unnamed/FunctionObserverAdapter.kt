package unnamed

import androidx.lifecycle.Observer

import com.valvazo.android.data.repository.keymanagment.KeyManagementNotificationHandler
import com.valvazo.android.model.entities.keymanagement.KeyRing
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * kind fixes the delegate's type: 0 ValueHandler, 1 LambdaAction, 2 NotesMapper, any other value
 * KeyManagementNotificationHandler.
 */
class FunctionObserverAdapter(val delegate: Function1<*, *>, val kind: Int) : Observer<Any?>, FunctionAdapter {

    /**
     * Two adapters are equal when their delegates are the same instance. This lets a new wrapper
     * around the same function match an observer that is already registered, for example when
     * removing it.
     */
    override fun equals(other: Any?) = when(kind) {
        0 -> if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            delegate as ValueHandler<Any?> === other.getFunctionDelegate()
        }

        1 -> if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            delegate as LambdaAction === other.getFunctionDelegate()
        }

        2 -> if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            delegate as NotesMapper === other.getFunctionDelegate()
        }
        else -> if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            delegate as KeyManagementNotificationHandler === other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> = when(kind) {
        0 -> delegate as ValueHandler<Any?>
        1 -> delegate as LambdaAction
        2 -> delegate as NotesMapper
        else -> delegate as KeyManagementNotificationHandler
    }

    /**
     * The hash comes from the delegate alone, so it agrees with equals.
     */
    override fun hashCode() = when(kind) {
        0 -> (delegate as ValueHandler<Any?>).hashCode()
        1 -> (delegate as LambdaAction).hashCode()
        2 -> (delegate as NotesMapper).hashCode()
        else -> (delegate as KeyManagementNotificationHandler).hashCode()
    }

    /**
     * For kind 2 the value is only cast to KeyRing and the delegate is not called. Any other value
     * type throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> (delegate as ValueHandler<Any?>).invoke(value)
            1 -> (delegate as LambdaAction).invoke(value)
            2 -> value as KeyRing
            else -> (delegate as KeyManagementNotificationHandler).invoke(value)
        }
    }
}
