/*
 * Acts as a Glide ModelLoaderFactory that returns DirectResourceLoader loaders bound to the stored
 * context. Its no-argument build() assembles an AppComponent2 from the data transport runtime's
 * generated factories. Both paths read the same context field, and build() refuses to run until it
 * is set. In build(), providers are created in dependency order, with each factory taking earlier
 * providers as inputs. The executor, backend registry, package name, event store and final runtime
 * are wrapped with DoubleCheck so each hands out one shared instance.
 */
package unnamed;

import com.bumptech.glide.load.model.DirectResourceLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

import android.content.Context;

/**
 * The kind picks the resource loader in build(MultiModelLoaderFactory). The no-argument constructor sets kind 1 and
 * leaves context null.
 */
public final class AppModule implements ModelLoaderFactory {

    /**
     * Read by both build methods, and build() throws if it is still null. Because it is public and
     * non-final, it can be assigned after the no-argument constructor has left it null.
     */
    public Context context;
    /**
     * Fixed at construction, and only build(MultiModelLoaderFactory) reads it.
     */
    public final int kind;

    /**
     * Each call makes a new AppComponent2 with its own provider graph, so memoized instances are
     * shared within one component but not across calls. The factories only describe how to build
     * objects, and nothing is constructed until a provider's get() runs.
     */
    public AppComponent2 build() {
        Context context = this.context;
        // Fails fast with the message "android.content.Context must be set" rather than letting a
        // null context reach providers that use it later.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        AppComponent2 appComponent = new AppComponent2();
        // One memoized executor, later passed to the scheduler, uploader and work initializer, so
        // all three share it.
        appComponent.cornerTreatment = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());

        // Wraps the existing context so every dependent receives that same instance.
        Provider holder = InstanceFactory.create(context);
        appComponent.contextHolder = holder;

        Provider holder2 = CreationContextFactory_Factory.create(holder, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
        appComponent.storeProvider = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(holder, holder2));

        // Not memoized, so each get() on this provider builds a new schema manager from the
        // database name and schema version.
        appComponent.serviceProvider = SchemaManager_Factory.create(appComponent.contextHolder, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
        Provider apiExceptionProvider = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(appComponent.contextHolder));
        // The event store is memoized and then passed into several slots of the scheduler,
        // uploader and initializer below, so all of them work on one store.
        Provider workAreaProvider = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(),
                EventStoreModule_StoreConfigFactory.create(), appComponent.serviceProvider, apiExceptionProvider));
        appComponent.workAreaProvider = workAreaProvider;

        // The work scheduler provider is left unmemoized and is shared by the scheduler, uploader
        // and initializer factories.
        Provider eventConstructor = SchedulingModule_WorkSchedulerFactory.create(appComponent.contextHolder, workAreaProvider,
                SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create()), TimeModule_UptimeClockFactory.create());
        Provider componentGraph = DefaultScheduler_Factory.create(appComponent.cornerTreatment, appComponent.storeProvider, eventConstructor, workAreaProvider, workAreaProvider);
        Provider componentProvider = Uploader_Factory.create(appComponent.contextHolder, appComponent.storeProvider, workAreaProvider, eventConstructor, appComponent.cornerTreatment, workAreaProvider,
                TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), workAreaProvider);
        Provider binder = WorkInitializer_Factory.create(appComponent.cornerTreatment, workAreaProvider, eventConstructor, workAreaProvider);
        Provider moduleProvider = TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), componentGraph, componentProvider, binder);
        // Memoizing here makes repeated lookups of the runtime from this component return one
        // instance.
        appComponent.moduleProvider = DoubleCheck.provider(moduleProvider);
        return appComponent;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Kind 2 loads resources as input streams and any other kind as drawables. The
        // multi-factory is not used.
        switch (this.kind) {
            case 2:
                return DirectResourceLoader.inputStreamFactory(this.context).build(multiFactory);
            default:
                return DirectResourceLoader.drawableFactory(this.context).build(multiFactory);
        }
    }

    /**
     * Nothing is held that needs releasing when Glide tears the factory down.
     */
    @Override
    public void teardown() {
    }

    public AppModule() {
        this.kind = 1;
    }

    /**
     * Stores the context as given, so a null context passes the constructor but still makes
     * build() throw.
     */
    public AppModule(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

}
