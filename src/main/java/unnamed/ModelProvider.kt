/*
 * Wraps one ViewModelProvider built from a store, a factory and extras, so models are fetched by
 * class and key.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Looks up a view model in the store under the given key, creating it through the factory on the
 * first request.
 */
class ModelProvider(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider.create(store, factory, extras)

    /**
     * While the store lives, the same key and class return the same instance. Distinct keys let
     * two models of one class exist side by side.
     */
    fun <T : ViewModel> get(modelClass: KClass<T>, key: String): T = provider[key, modelClass]
}
