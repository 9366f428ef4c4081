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
    * Points back at this instance.
    */
   public final AppComponent component = this;
   public final ApplicationContextModule contextModule;
   public final AppModule appModule;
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
   public final Supplier<ServiceStateHolder> serviceStateProvider = Suppliers.memoize(() -> (ServiceStateHolder) new ServiceProvider(this, 10, 0).get());
   public final Supplier<StateStore> stateStoreProvider = Suppliers.memoize(() -> (StateStore) new ServiceProvider(this, 19, 0).get());
   public final Supplier<DaoHolder2> daoHolder2Provider = Suppliers.memoize(() -> (DaoHolder2) new ServiceProvider(this, 21, 0).get());
   public final Supplier<WorkOrderPropertyRepository> workOrderPropertyRepositoryProvider = Suppliers.memoize(() -> (WorkOrderPropertyRepository) new ServiceProvider(this, 22, 0).get());
   public final Supplier<DaoHolder> daoHolderProvider = Suppliers.memoize(() -> (DaoHolder) new ServiceProvider(this, 25, 0).get());
   public final Supplier<PreferencesStore> scanDatabaseProvider = Suppliers.memoize(() -> (PreferencesStore) new ServiceProvider(this, 27, 0).get());
   public final Supplier<ColleagueRepository> workDataStoreProvider = () -> (ColleagueRepository) this.colleagueRepositoryProvider.get();
   public final Supplier<WorkAreaRepository> workAreaRepositoryProvider = WorkAreaRepository::getInstance;
   public final Supplier<MessageStore> messageRepositoryProvider = MessageStore::getInstance;
   public final Supplier<WorkResourceRepository> workResourceRepositoryProvider = WorkResourceRepository::getInstance;
   public final Supplier<ClientLocationCache> clientLocationCacheProvider = ClientLocationCache::getInstance;
   public final Supplier<KeyRepository> keyRepositoryProvider = Suppliers.memoize(() -> new KeyRepository(ClientLocationCache.getInstance()));
   public final Supplier<PairingState> deviceRepositoryProvider = Suppliers.memoize(PairingState::new);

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
    * Each provider wraps a numbered binding. The CachingProviders ones hand out the same object on
    * every get(); the others are looked up by the number passed in.
    */
   public AppComponent(AppModule appModule, ApplicationContextModule contextModule) {
      this.contextModule = contextModule;
      this.appModule = appModule;
      // Assigned before the numbered providers below, since a provider's binding may read an
      // earlier field of this component.
      this.apiClientProvider = ErrorMessages.switchingProvider(this, 1);
      this.sessionStoreProvider = CachingProviders.of(new ServiceProvider(this, 3, 0));
      this.physicalKeyStoreProvider = ErrorMessages.switchingProvider(this, 2);
      this.keyMemoryCacheProvider = ErrorMessages.switchingProvider(this, 4);
      this.keyServiceProvider = ErrorMessages.switchingProvider(this, 5);
      this.workResourceStoreProvider = ErrorMessages.switchingProvider(this, 7);
      this.colleagueRepositoryProvider = ErrorMessages.switchingProvider(this, 8);
      this.keyManagementDataSourceProvider = CachingProviders.of(new ServiceProvider(this, 6, 0));
      this.keyContainerRepositoryProvider = CachingProviders.of(new ServiceProvider(this, 0, 0));
      this.instantMessageStoreProvider = ErrorMessages.switchingProvider(this, 9);
      this.deviationReportStoreProvider = ErrorMessages.switchingProvider(this, 10);
      this.workShiftStoreProvider = ErrorMessages.switchingProvider(this, 11);
      this.selectionStoreProvider = CachingProviders.of(new ServiceProvider(this, 12, 0));
      this.deviationReportQueueProvider = ErrorMessages.switchingProvider(this, 13);
      this.serviceProvider14 = new ServiceProvider(this, 14, 0);
      this.activityRepositoryProvider = CachingProviders.of(new ServiceProvider(this, 15, 0));
      this.keyLookupRepositoryProvider = CachingProviders.of(new ServiceProvider(this, 16, 0));
      this.eventReportStoreProvider = ErrorMessages.switchingProvider(this, 17);
      this.bindingProvider18 = ErrorMessages.switchingProvider(this, 18);
      this.bindingProvider19 = ErrorMessages.switchingProvider(this, 19);
      this.bindingProvider20 = ErrorMessages.switchingProvider(this, 20);
      this.bindingProvider21 = ErrorMessages.switchingProvider(this, 21);
      this.bindingProvider22 = ErrorMessages.switchingProvider(this, 22);
      this.bindingProvider23 = ErrorMessages.switchingProvider(this, 23);
      this.bindingProvider24 = ErrorMessages.switchingProvider(this, 24);
      this.bindingProvider25 = ErrorMessages.switchingProvider(this, 25);
      this.bindingProvider26 = ErrorMessages.switchingProvider(this, 26);
      this.bindingProvider27 = ErrorMessages.switchingProvider(this, 27);
      this.bindingProvider28 = ErrorMessages.switchingProvider(this, 28);
      this.bindingProvider29 = ErrorMessages.switchingProvider(this, 29);
      this.bindingProvider30 = ErrorMessages.switchingProvider(this, 30);
      this.sessionRepositoryProvider = this.physicalKeyStoreProvider;
      this.keyLocalDataSourceProvider = this.keyServiceProvider;
      this.keyRemoteDataSourceProvider = this.keyManagementDataSourceProvider;
      this.currentUserStoreProvider = this.workResourceStoreProvider;
      this.applicationModule = contextModule;
      this.serviceModule = appModule;
   }

   public final AppSettings appSettings() {
      return AppSettings.getInstance();
   }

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
      // A new repository is made on each call; its dependencies come from the shared providers.
      return new DeviationReportRepositoryImpl((ApiClient)this.apiClientProvider.get(), (DeviationReportStore)this.deviationReportStoreProvider.get(), this.createChangesManager(), (DeviationReportQueue)this.deviationReportQueueProvider.get());
   }

   public final EventReportForWorkOrderRepositoryImpl createEventReportRepository() {
      return new EventReportForWorkOrderRepositoryImpl((NotificationSource)this.eventReportStoreProvider.get(), (ApiClient)this.apiClientProvider.get());
   }

   public final GTAServiceManager createGtaServiceManager() {
      return new GTAServiceManager(this.contextModule.context);
   }

   public final KeyContainerRepositoryImpl createKeyManagementRepository() {
      KeyManagementDataSourceImpl dataSource = (KeyManagementDataSourceImpl)this.keyManagementDataSourceProvider.get();
      KeyService keyService = (KeyService)this.keyServiceProvider.get();
      return new KeyContainerRepositoryImpl(keyService, dataSource);
   }

   public final KeyContainerRequestService createKeyContainerRequestService() {
      return new KeyContainerRequestService((KeyService)this.keyServiceProvider.get());
   }

   public final InactivityPreferences createPreferences() {
      Context context = this.contextModule.context;
      // Mode 0 is Context.MODE_PRIVATE, which keeps the preference file private to the app.
      return new InactivityPreferences(Objects.requireNonNull(context.getSharedPreferences(context.getResources().getString(R.string.preference_file_key), 0)));
   }

   /**
    * Builds a new renderer on each call: orders the plugins, lets each one adjust style, config,
    * visitors and spans, then fills in defaults for anything left unset.
    */
   public final HtmlTextRenderer createRenderer() {
      Context activityContext = this.contextModule.context;

      ArrayList plugins = new ArrayList(3);
      TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;

      plugins.add(new PrimaryPlugin(0));
      plugins.add(new PrimaryPlugin(1));
      plugins.add(new ExtensionPlugin(0));
      plugins.add(new ExtensionPlugin(1));
      plugins.add(new ExtensionPlugin(2));

      // The list is filled just above, so this branch is not reached as written.
      if (plugins.isEmpty()) {
         Checks.fail("No plugins were added to this builder. Use #usePlugin method to add them");
         return null;
      }

      int size = plugins.size();
      ArrayList sortedPlugins = new ArrayList<TextStyler>(size);
      // Holds the plugin being placed, so finding it again means a cycle.
      HashSet cyclicDependencySet = new HashSet(3);

      for (TextStyler plugin : (ArrayList<TextStyler>) plugins) {
         if (sortedPlugins.contains(plugin)) continue;
         if (cyclicDependencySet.contains(plugin)) {
            ExceptionHelper.raise(cyclicDependencySet, "Cyclic dependency chain found: ");
            return null;
         }

         cyclicDependencySet.add(plugin);
         plugin.getClass();
         cyclicDependencySet.remove(plugin);
         if (sortedPlugins.contains(plugin)) continue;

         // Primary plugins are placed ahead of all others
         if (PrimaryPlugin.class.isAssignableFrom(plugin.getClass())) {
            sortedPlugins.add(0, plugin);
         }
            else {
         sortedPlugins.add(plugin);
         }
      }
      ViewModelFactoryProvider builder = new ViewModelFactoryProvider(9);
      float density = activityContext.getResources().getDisplayMetrics().density;
      StyleSpec style = new StyleSpec();
      // Converts dp to whole pixels with rounding; at density 2.0, 8dp gives (int)(16 + 0.5) = 16
      // px and 1dp gives 2 px.
      style.innerMargin = (int) (8.0F * density + 0.5F);
      style.blockMargin = (int) (24.0F * density + 0.5F);
      int quoteWidth = style.quoteWidth = (int) (4.0F * density + 0.5F);
      style.ruleThickness = style.lineThickness = (int) (1.0F * density + 0.5F);
      style.bulletWidth = quoteWidth;
      ConfigBuilder configBuilder = new ConfigBuilder(0);
      RegistryBuilder visitorRegistry = new RegistryBuilder(3);
      RegistryBuilder spanRegistry = new RegistryBuilder(2);
      // Plugins run in sorted order, so a later plugin can override what an earlier one set in the
      // style or the registries.
      for (TextStyler plugin : (ArrayList<TextStyler>) sortedPlugins) {
         plugin.getClass();
         plugin.configureStyle(style);
         plugin.configure(configBuilder);
         plugin.configureVisitors(visitorRegistry);
         plugin.configureSpans(spanRegistry);
      }
      // The copy freezes the values as they stood after every plugin ran; later changes to style
      // do not reach the configuration.
      StyleSpec styleCopy = new StyleSpec();
      styleCopy.blockMargin = style.blockMargin;
      styleCopy.quoteWidth = style.quoteWidth;
      styleCopy.lineThickness = style.lineThickness;
      styleCopy.innerMargin = style.innerMargin;
      styleCopy.ruleThickness = style.ruleThickness;
      styleCopy.bulletWidth = style.bulletWidth;
      Map spanMap = Collections.unmodifiableMap(spanRegistry.entries);
      MapBackedFactory spanFactory = new MapBackedFactory(spanMap, 16);
      configBuilder.style = styleCopy;
      configBuilder.spanFactory = spanFactory;
      // Each default fills in only when no plugin set that slot.
      if (configBuilder.drawableLoader == null) {
         configBuilder.drawableLoader = new DefaultDrawableLoader();
      }
      if (configBuilder.highlighter == null) {
         configBuilder.highlighter = new IndexedHandler(24);
      }
      if (configBuilder.linkResolver == null) {
         configBuilder.linkResolver = new IndexedHandler(7);
      }
      if (configBuilder.urlProcessor == null) {
         configBuilder.urlProcessor = new IndexedResolver(5);
      }
      if (configBuilder.sizeResolver == null) {
         configBuilder.sizeResolver = new IndexedHandler(5);
      }
      RenderConfiguration configuration = new RenderConfiguration(configBuilder);
      VisitorFactory visitorFactory = new VisitorFactory(1, visitorRegistry, configuration);
      ViewModelFactoryProvider parserBuilder = new ViewModelFactoryProvider();
      ArrayList builderEntries = (ArrayList) builder.entries;
      Set selectedTypes = (LinkedHashSet) builder.selection;
      LinkedHashSet defaultTypes = BlockParserRegistry.defaultTypes;
      ArrayList parsers = new ArrayList();
      parsers.addAll(builderEntries);
      // Each selected block type is mapped to its registered factory; a type with no factory adds
      // null to the list.
      for (Class type : (Set<Class>) selectedTypes) {
         parsers.add(BlockParserRegistry.factoriesByType.get(type));
      }
      parserBuilder.entries = parsers;
      parserBuilder.extensions = new IndexedResolver(12);
      parserBuilder.selection = (ArrayList) builder.extensions;
      ArrayList processors = (ArrayList) builder.processors;
      parserBuilder.processors = processors;
      Map emptyMap = Collections.EMPTY_MAP;
      InlineContext inlineContext = new InlineContext(processors, emptyMap);
      // The parser built here is discarded.
      new InlineParser(inlineContext);
      List pluginList = Collections.unmodifiableList(sortedPlugins);
      return new HtmlTextRenderer(parserBuilder, visitorFactory, pluginList);
   }

   public final PhysicalKeyRepositoryImpl createKeyRepository() {
      return new PhysicalKeyRepositoryImpl((PhysicalKeyStore)this.physicalKeyStoreProvider.get(), (KeyService)this.keyServiceProvider.get(), this.createChangesManager());
   }

   public final AppEnvironment createCryptoStore() {
      return new AppEnvironment(this.contextModule.context, (byte) 0);
   }

   public final ContextBoundHelper createContextBoundHelper() {
      return new ContextBoundHelper(this.contextModule.context, (byte) 0);
   }

   public final SupervisorWorkResourceRepositoryImpl createSupervisorWorkResourceRepository() {
      ApiClient apiClient = (ApiClient)this.apiClientProvider.get();
      WorkResourceRepositoryImpl workResourceRepository = this.createWorkResourceRepository();
      WorkResourceStore workResourceStore = (WorkResourceStore)this.workResourceStoreProvider.get();
      Context context = this.contextModule.context;
      // Uses the same preference file and private mode as createPreferences.
      SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources()
            .getString(R.string.preference_file_key), 0);
      sharedPreferences.getClass();
      InactivityPreferences preferences = new InactivityPreferences(sharedPreferences);
      WorkDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
      return new SupervisorWorkResourceRepositoryImpl(apiClient, workResourceRepository, workResourceStore, preferences, dispatcher);
   }

   public final WorkDataManager createWorkDataManager() {
      return new WorkDataManager(this.contextModule.context);
   }

   public final WorkResourceRepositoryImpl createWorkResourceRepository() {
      return new WorkResourceRepositoryImpl((ApiClient)this.apiClientProvider.get(), (WorkResourceStore)this.workResourceStoreProvider.get());
   }
}
