/*
 * Base activity that builds its dependency component lazily, injects once when a context becomes
 * available, and supplies view models through a Hilt factory. The init block registers the
 * injection listener before any lifecycle call, so injection happens during the activity's
 * creation. onCreate then gets a CleanupViewModel through its own provider, keeps its saved-state
 * holder and fills that holder's extras once; onDestroy clears them again. getComponentManager is
 * shared by injection, getComponent and onCreate.
 */
package unnamed

import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import java.util.Objects

/**
 * Base activity that sets up component injection and the view model factory.
 */
abstract class ViewModelActivity() : GTACompatActivity(), GeneratedComponentManager {
    @JvmField
    var viewModelHolder: SavedStateHolder? = null

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // The default factory from super is wrapped, not replaced; requireNonNull makes a null
        // default fail here.
        val humdef = super.getDefaultViewModelProviderFactory()
        val eps = EntryPoints.get(this, ActivityEntryPoint::class.java) as ActivityComponentHolder
        val epsh = eps.factoryHolder()
        // Values from the factory holder are cast to the types HiltViewModelFactory expects, and a
        // mismatch throws ClassCastException.
        return HiltViewModelFactory(epsh.savedStateOwner as ViewModelKeys, Objects.requireNonNull(humdef), epsh.resultSink as InternalFactoryHolder)
    }

    @CallSuper
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cm = getComponentManager().delegate as ComponentManager
        val ctx = cm.activity
        val owner = cm.delegate as ViewModelActivity
        // This provider uses the activity's viewModelStore with RetainedComponentFactory, so
        // CleanupViewModel is not created by the factory above.
        val vmp = ViewModelProvider(ctx.viewModelStore, RetainedComponentFactory(owner, 0), ctx.defaultViewModelCreationExtras)

        vmp[CleanupViewModel::class].savedStateHolder.also { holder ->
            viewModelHolder = holder
            // Extras are set only when absent; checkState throws with the given message when the
            // holder does not allow extras.
            if (holder.extras == null) {
                val extras = defaultViewModelCreationExtras
                checkState(holder.extrasAllowed, "setExtras should only be called for an Activity that extends ComponentActivity")
                holder.extras = extras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the creation extras from the holder once this activity is destroyed.
        viewModelHolder?.extras = null
    }

    final override fun getComponent(): Any {
        return getComponentManager().getComponent()
    }

    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null
    @JvmField
    val componentLock = Any()

    /**
     * Keeps later context-available events from injecting again; it is a plain field with no
     * locking.
     */
    @JvmField
    var injected = false

    fun getComponentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this, 0)
                }
            }
        }
        return componentManager!!
    }

    init {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(unused: Context) {
                injectOnce()
            }
        })
    }

    /**
     * Creates the activity manager and GTA service manager from the component and stores them on
     * GTACompatActivity; the casts throw if the component is not both a provider and a holder.
     */
    open fun injectOnce() {
        if (!injected) {
            injected = true
            val cp = getComponent() as ActivityComponentProvider
            this as GTACompatActivity
            val cdp = (cp as ActivityComponentHolder).component

            activityComponent = cdp.createActivityManager()
            serviceManager = cdp.createGtaServiceManager()
        }
    }
}
