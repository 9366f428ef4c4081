/*
 * Static entry points for Java callers; both scope methods return the same viewModelScope, which
 * is cancelled when the view model is cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope of a view model and the state checks of the injected fragments.
 */
object ViewModelScopes {

    /** Hands each event on the event bus on unchanged. */
    @JvmField
    val RESULT_MAPPER: rx.functions.Func1<Any?, Any?> = rx.functions.Func1 { it }

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        // A false condition throws IllegalStateException with the message; a true one returns with
        // no effect.
        if (!condition) throw IllegalStateException(message)
    }

    @JvmStatic
    fun check(condition: Boolean, message: String) = checkState(condition, message)
}
