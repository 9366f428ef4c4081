/*
 * Hand-wired dependency container from which the app's entry points get services, repositories,
 * managers and preferences. The constructor makes one ServiceProvider per index from 0 to 30 and
 * wraps each one in CachingProviders, except index 14. The Supplier fields either memoize another
 * ServiceProvider lookup, read a wrapped provider, or defer to a class's own getInstance. The
 * create methods build a new object on every call and feed it instances pulled from those
 * providers, casting each result to the type its index yields. The entry-point methods forward to
 * the create methods, so their results are new objects too.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TextView;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import dagger.hilt.internal.GeneratedComponent;
import com.valvazo.android.R;
import com.valvazo.android.data.datasource.keymanagement.KeyManagementDataSourceImpl;
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl;
import com.valvazo.android.data.repository.eventreport.EventReportForWorkOrderRepositoryImpl;
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl;
import com.valvazo.android.data.repository.keymanagment.PhysicalKeyRepositoryImpl;
import com.valvazo.android.data.repository.workresource.SupervisorWorkResourceRepositoryImpl;
import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl;
import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppComponent
implements GeneratedComponent,
ManagerEntryPoint,
RepositoryEntryPoint,
ServiceEntryPoint,
RendererEntryPoint,
PreferencesEntryPoint {
   /**
    * Points at this same instance; it is set before the constructor body runs.
    */
   public final AppComponent component = this;
   public final ApplicationContextModule contextModule;
   public final AppModule appModule;
   /**
    * This field and the fields after it, down to bindingProvider30, hold the index-numbered
    * providers assigned in the constructor; each name says what its index yields, as with
    * apiClientProvider at index 1, whose result the create methods cast to ApiClient.
    */
   public final WorkShiftLogItem apiClientProvider;
   public final WorkShiftLogItem sessionStoreProvider;
   public final WorkShiftLogItem physicalKeyStoreProvider;
   public final WorkShiftLogItem keyMemoryCacheProvider;
   public final WorkShiftLogItem keyServiceProvider;
   public final WorkShiftLogItem workResourceStoreProvider;
   public final WorkShiftLogItem colleagueRepositoryProvider;
   public final WorkShiftLogItem keyManagementDataSourceProvider;
   public final WorkShiftLogItem keyContainerRepositoryProvider;
   public final WorkShiftLogItem instantMessageStoreProvider;
   public final WorkShiftLogItem deviationReportStoreProvider;
   public final WorkShiftLogItem workShiftStoreProvider;
   public final WorkShiftLogItem selectionStoreProvider;
   public final WorkShiftLogItem deviationReportQueueProvider;
   /**
    * Kept as the bare ServiceProvider for index 14 rather than wrapped in CachingProviders, so any
    * reuse of its result depends on ServiceProvider alone.
    */
   public final ServiceProvider serviceProvider14;
   public final WorkShiftLogItem activityRepositoryProvider;
   public final WorkShiftLogItem keyLookupRepositoryProvider;
   public final WorkShiftLogItem eventReportStoreProvider;
   public final WorkShiftLogItem bindingProvider18;
   public final WorkShiftLogItem bindingProvider19;
   public final WorkShiftLogItem bindingProvider20;
   public final WorkShiftLogItem bindingProvider21;
   public final WorkShiftLogItem bindingProvider22;
   public final WorkShiftLogItem bindingProvider23;
   public final WorkShiftLogItem bindingProvider24;
   public final WorkShiftLogItem bindingProvider25;
   public final WorkShiftLogItem bindingProvider26;
   public final WorkShiftLogItem bindingProvider27;
   public final WorkShiftLogItem bindingProvider28;
   public final WorkShiftLogItem bindingProvider29;
   public final WorkShiftLogItem bindingProvider30;

   // What the service injector reads. Each handler runs on its own thread, started on first use
   // and kept; the stores come from the numbered bindings once, or from the tables' own
   // singletons.
   public final Supplier<Handler> mainHandler = Suppliers.memoize(() -> (Handler) new ServiceProvider(this, 18, 0).get());
   public final Supplier<Handler> beaconHandler = Suppliers.memoize(() -> (Handler) new ServiceProvider(this, 20, 0).get());
   public final Supplier<Handler> workHandler = Suppliers.memoize(() -> (Handler) new ServiceProvider(this, 23, 0).get());
   public final Supplier<Handler> workerHandler = Suppliers.memoize(() -> (Handler) new ServiceProvider(this, 24, 0).get());
   public final Supplier<Handler> deviceHandler = Suppliers.memoize(() -> (Handler) new ServiceProvider(this, 28, 0).get());
   public final Supplier<Handler> clientLocationHandler = Suppliers.memoize(() -> (Handler) new ServiceProvider(this, 29, 0).get());
   public final Supplier<Handler> scanningHandler = Suppliers.memoize(() -> (Handler) new ServiceProvider(this, 30, 0).get());
   /**
    * Guava's memoize calls the ServiceProvider's get on the first request and returns that same
    * result afterwards; if that first call throws, the next request calls get again.
    */
   public final Supplier<ServiceStateHolder> serviceStateProvider = Suppliers.memoize(() -> (ServiceStateHolder) new ServiceProvider(this, 10, 0).get());
   public final Supplier<StateStore> stateStoreProvider = Suppliers.memoize(() -> (StateStore) new ServiceProvider(this, 19, 0).get());
   public final Supplier<DaoHolder2> daoHolder2Provider = Suppliers.memoize(() -> (DaoHolder2) new ServiceProvider(this, 21, 0).get());
   public final Supplier<WorkOrderPropertyRepository> workOrderPropertyRepositoryProvider = Suppliers.memoize(() -> (WorkOrderPropertyRepository) new ServiceProvider(this, 22, 0).get());
   public final Supplier<DaoHolder> daoHolderProvider = Suppliers.memoize(() -> (DaoHolder) new ServiceProvider(this, 25, 0).get());
   /**
    * The generic part of this cast is unchecked, so a wrong element type at index 27 only shows up
    * where a stored value is used.
    */
   public final Supplier<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> scanDatabaseProvider = Suppliers.memoize(() -> (androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>) new ServiceProvider(this, 27, 0).get());
   /**
    * Not memoized: each get reads colleagueRepositoryProvider (index 8) again and casts the
    * result, so any reuse comes from that provider.
    */
   public final Supplier<ColleagueLookup> workDataStoreProvider = () -> (ColleagueLookup) AppComponent.this.colleagueRepositoryProvider.get();
   /**
    * This field and the next three call their class's getInstance on every get instead of holding
    * a result here.
    */
   public final Supplier<WorkAreaRepository> workAreaRepositoryProvider = WorkAreaRepository::getInstance;
   public final Supplier<MessageStore> messageRepositoryProvider = MessageStore::getInstance;
   public final Supplier<WorkResourceRepository> workResourceRepositoryProvider = WorkResourceRepository::getInstance;
   public final Supplier<ClientLocationCache> clientLocationCacheProvider = ClientLocationCache::getInstance;
   /**
    * Built once, on the first get, with the ClientLocationCache singleton; it is a separate object
    * from the KeyRepository that keyServiceProvider returns, because it is constructed right here.
    */
   public final Supplier<KeyRepository> keyRepositoryProvider = Suppliers.memoize(() -> new KeyRepository(ClientLocationCache.getInstance()));
   /**
    * PairingState and ServiceHelper are each built once, on the first get, through their
    * no-argument constructors.
    */
   public final Supplier<PairingState> deviceRepositoryProvider = Suppliers.memoize(PairingState::new);
   public final Supplier<ServiceHelper> serviceHolderProvider = Suppliers.memoize(ServiceHelper::new);
   /**
    * Memoized, so the ActivityManager and ChangesManager made on the first get stay inside this
    * one EventReportRepository, even though createActivityManager and createChangesManager return
    * new objects on every other call.
    */
   public final Supplier<EventReportRepository> workOrderApiProvider = Suppliers.memoize(() -> new EventReportRepository(createActivityManager(), createChangesManager(), AppComponent.this.contextModule.context.getContentResolver()));

   // The bindings the service providers read under the names of what they build (see
   // ServiceProvider): 2 the session repository, 5 and 6 the local and remote key data sources,
   // 7 the current user's store.
   public final WorkShiftLogItem sessionRepositoryProvider;
   public final WorkShiftLogItem keyLocalDataSourceProvider;
   public final WorkShiftLogItem keyRemoteDataSourceProvider;
   public final WorkShiftLogItem currentUserStoreProvider;
   public final ApplicationContextModule applicationModule;
   public final AppModule serviceModule;

   /**
    * Both modules are stored before any ServiceProvider receives this, so a provider that reads
    * contextModule or appModule from the component finds them already set.
    */
   public AppComponent(AppModule appModule, ApplicationContextModule contextModule) {
      this.contextModule = contextModule;
      this.appModule = appModule;
      this.apiClientProvider = CachingProviders.of(new ServiceProvider(this, 1, 0));
      this.sessionStoreProvider = CachingProviders.of(new ServiceProvider(this, 3, 0));
      this.physicalKeyStoreProvider = CachingProviders.of(new ServiceProvider(this, 2, 0));
      this.keyMemoryCacheProvider = CachingProviders.of(new ServiceProvider(this, 4, 0));
      this.keyServiceProvider = CachingProviders.of(new ServiceProvider(this, 5, 0));
      this.workResourceStoreProvider = CachingProviders.of(new ServiceProvider(this, 7, 0));
      this.colleagueRepositoryProvider = CachingProviders.of(new ServiceProvider(this, 8, 0));
      this.keyManagementDataSourceProvider = CachingProviders.of(new ServiceProvider(this, 6, 0));
      // Indexes are not assigned in field order (sessionStoreProvider gets 3,
      // physicalKeyStoreProvider gets 2, keyContainerRepositoryProvider gets 0), so match
      // providers by number, not by position.
      this.keyContainerRepositoryProvider = CachingProviders.of(new ServiceProvider(this, 0, 0));
      this.instantMessageStoreProvider = CachingProviders.of(new ServiceProvider(this, 9, 0));
      this.deviationReportStoreProvider = CachingProviders.of(new ServiceProvider(this, 10, 0));
      this.workShiftStoreProvider = CachingProviders.of(new ServiceProvider(this, 11, 0));
      this.selectionStoreProvider = CachingProviders.of(new ServiceProvider(this, 12, 0));
      this.deviationReportQueueProvider = CachingProviders.of(new ServiceProvider(this, 13, 0));
      this.serviceProvider14 = new ServiceProvider(this, 14, 0);
      this.activityRepositoryProvider = CachingProviders.of(new ServiceProvider(this, 15, 0));
      this.keyLookupRepositoryProvider = CachingProviders.of(new ServiceProvider(this, 16, 0));
      this.eventReportStoreProvider = CachingProviders.of(new ServiceProvider(this, 17, 0));
      this.bindingProvider18 = CachingProviders.of(new ServiceProvider(this, 18, 0));
      this.bindingProvider19 = CachingProviders.of(new ServiceProvider(this, 19, 0));
      this.bindingProvider20 = CachingProviders.of(new ServiceProvider(this, 20, 0));
      this.bindingProvider21 = CachingProviders.of(new ServiceProvider(this, 21, 0));
      this.bindingProvider22 = CachingProviders.of(new ServiceProvider(this, 22, 0));
      this.bindingProvider23 = CachingProviders.of(new ServiceProvider(this, 23, 0));
      this.bindingProvider24 = CachingProviders.of(new ServiceProvider(this, 24, 0));
      this.bindingProvider25 = CachingProviders.of(new ServiceProvider(this, 25, 0));
      this.bindingProvider26 = CachingProviders.of(new ServiceProvider(this, 26, 0));
      this.bindingProvider27 = CachingProviders.of(new ServiceProvider(this, 27, 0));
      this.bindingProvider28 = CachingProviders.of(new ServiceProvider(this, 28, 0));
      this.bindingProvider29 = CachingProviders.of(new ServiceProvider(this, 29, 0));
      this.bindingProvider30 = CachingProviders.of(new ServiceProvider(this, 30, 0));
      // These four aliases are the same provider objects as the fields they copy;
      // sessionRepositoryProvider and physicalKeyStoreProvider, for example, hand out whatever
      // index 2 yields through one shared wrapper.
      this.sessionRepositoryProvider = this.physicalKeyStoreProvider;
      this.keyLocalDataSourceProvider = this.keyServiceProvider;
      this.keyRemoteDataSourceProvider = this.keyManagementDataSourceProvider;
      this.currentUserStoreProvider = this.workResourceStoreProvider;
      // applicationModule and serviceModule are the same module objects as contextModule and
      // appModule, under second names.
      this.applicationModule = contextModule;
      this.serviceModule = appModule;
   }

   public final AppSettings appSettings() {
      // Comes from AppSettings' own singleton rather than from any binding held here.
      return AppSettings.getInstance();
   }

   /**
    * This accessor and the ones after it forward to the matching create method, so each call
    * returns a new object.
    */
   public final ActivityManager activityManager() {
      return createActivityManager();
   }

   public final ChangesManager changesManager() {
      return createChangesManager();
   }

   public final WorkDataManager workDataManager() {
      return createWorkDataManager();
   }

   public final DeviationReportRepositoryImpl deviationReportRepository() {
      return createDeviationReportRepository();
   }

   public final EventReportForWorkOrderRepositoryImpl eventReportRepository() {
      return createEventReportRepository();
   }

   public final WorkResourceRepositoryImpl workResourceRepository() {
      return createWorkResourceRepository();
   }

   public final KeyContainerRequestService keyContainerRequestService() {
      return createKeyContainerRequestService();
   }

   public final ActivityManager createActivityManager() {
      return new ActivityManager(this.contextModule.context);
   }

   public final ChangesManager createChangesManager() {
      return new ChangesManager(this.contextModule.context);
   }

   public final DeviationReportRepositoryImpl createDeviationReportRepository() {
      // Builds a new repository per call from the ApiClient at index 1, the SessionStore at index
      // 3, a new ChangesManager and the storage at index 13; any cast throws ClassCastException if
      // its index yields another type.
      return new DeviationReportRepositoryImpl((ApiClient)this.apiClientProvider.get(), (SessionStore)this.sessionStoreProvider.get(), this.createChangesManager(), (DeviationReportStorage)this.deviationReportQueueProvider.get());
   }

   public final EventReportForWorkOrderRepositoryImpl createEventReportRepository() {
      // Pairs the notification source from index 17 with the ApiClient from index 1.
      return new EventReportForWorkOrderRepositoryImpl((NotificationSource)this.eventReportStoreProvider.get(), (ApiClient)this.apiClientProvider.get());
   }

   public final GTAServiceManager createGtaServiceManager() {
      // Each call makes a new GTAServiceManager bound to the application context.
      return new GTAServiceManager(this.contextModule.context);
   }

   public final KeyContainerRepositoryImpl createKeyManagementRepository() {
      // Reads the data source from index 6 and the KeyRepository from index 5; these are the same
      // providers that keyRemoteDataSourceProvider and keyLocalDataSourceProvider expose.
      KeyManagementDataSourceImpl dataSource = (KeyManagementDataSourceImpl)this.keyManagementDataSourceProvider.get();
      KeyRepository keyRepository = (KeyRepository)this.keyServiceProvider.get();
      return new KeyContainerRepositoryImpl(keyRepository, dataSource);
   }

   public final KeyContainerRequestService createKeyContainerRequestService() {
      // Uses the same index 5 KeyRepository as createKeyManagementRepository and
      // createKeyRepository.
      return new KeyContainerRequestService((KeyRepository)this.keyServiceProvider.get());
   }

   public final InactivityPreferences createPreferences() {
      Context context = this.contextModule.context;
      // Mode 0 is Context.MODE_PRIVATE, so the file named by preference_file_key is private to the
      // app; requireNonNull throws NullPointerException at once if getSharedPreferences returns
      // null.
      return new InactivityPreferences(Objects.requireNonNull(context.getSharedPreferences(context.getResources().getString(R.string.preference_file_key), 0)));
   }

   /**
    * Builds a new renderer on each call; Markwon puts its plugins in order and fills in the style,
    * configuration, visitors and spans.
    */
   public final HtmlTextRenderer createRenderer() {
      return new HtmlTextRenderer(this.contextModule.context);
   }

   public final PhysicalKeyRepositoryImpl createKeyRepository() {
      // The repository observes the process-wide notification channels for physical key updates.
      return new PhysicalKeyRepositoryImpl(EventHub.getInstance(), (KeyRepository)this.keyServiceProvider.get(), this.createChangesManager());
   }

   public final AppEnvironment createCryptoStore() {
      // Builds a new AppEnvironment on each call with a zero byte argument, the same construction
      // that createContextBoundHelper uses.
      return new AppEnvironment(this.contextModule.context, (byte) 0);
   }

   public final AppEnvironment createContextBoundHelper() {
      return new AppEnvironment(this.contextModule.context, (byte) 0);
   }

   public final SupervisorWorkResourceRepositoryImpl createSupervisorWorkResourceRepository() {
      // Combines the index 1 ApiClient, a new WorkResourceRepositoryImpl, the
      // WorkResourceRepository singleton, the shared preference file and the default coroutine
      // dispatcher.
      ApiClient apiClient = (ApiClient)this.apiClientProvider.get();
      WorkResourceRepositoryImpl workResourceRepository = this.createWorkResourceRepository();
      WorkResourceRepository workResourceStore = this.workResourceRepositoryProvider.get();
      Context context = this.contextModule.context;
      SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources()
            .getString(R.string.preference_file_key), 0);
      // Calling getClass throws NullPointerException if getSharedPreferences returned null, the
      // same check createPreferences makes with requireNonNull.
      sharedPreferences.getClass();
      InactivityPreferences preferences = new InactivityPreferences(sharedPreferences);
      // Dispatchers.getDefault is the shared pool meant for CPU-bound work, so coroutines the
      // repository starts on it run off the main thread.
      kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
      return new SupervisorWorkResourceRepositoryImpl(apiClient, workResourceRepository, workResourceStore, preferences, dispatcher);
   }

   public final WorkDataManager createWorkDataManager() {
      return new WorkDataManager(this.contextModule.context);
   }

   public final WorkResourceRepositoryImpl createWorkResourceRepository() {
      // Each call returns a new repository over the index 1 ApiClient and the
      // WorkResourceRepository singleton.
      return new WorkResourceRepositoryImpl((ApiClient)this.apiClientProvider.get(), this.workResourceRepositoryProvider.get());
   }
}
