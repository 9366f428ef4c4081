package unnamed

import android.os.Handler
import android.os.HandlerThread
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.valvazo.android.data.datasource.keymanagement.KeyRemoteDataSource
import com.valvazo.android.data.repository.instantmessages.InstantMessageRepository
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyLookupRepository
import unnamed.WorkAreaRepository
import com.valvazo.android.data.repository.workflowstate.WorkflowStateRepository
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import com.valvazo.android.data.repository.workshift.WorkShiftRepository
import com.valvazo.android.data.repository.workspec.WorkSpecRepository
import com.valvazo.android.model.entities.Colleague
import com.valvazo.android.model.entities.WorkOrderEvent
import com.valvazo.android.model.entities.WorkOrderNotification
import com.valvazo.android.model.entities.WorkOrderProperty
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmManager
import com.valvazo.android.services.support.event.EventManager
import com.valvazo.android.ui.features.clientlocation.deviationReport.ClientLocationDeviationReportViewModel
import unnamed.KeyDetailsViewModel
import com.valvazo.android.ui.features.keymanagement.deviationreport.KeyDeviationReportViewModel
import com.valvazo.android.ui.features.keymanagement.deviationreport.KeyHandoverDeviationReportViewModel
import com.valvazo.android.ui.features.keymanagement.list.KeyListViewModel
import com.valvazo.android.ui.features.keymanagement.views.keyring.KeyRingViewModel
import com.valvazo.android.ui.features.workArea.WorkAreaDeviationReportViewModel
import com.valvazo.android.ui.features.workorder.WorkOrderViewModel
import com.valvazo.android.ui.features.workorder.deviationReport.WorkOrderDeviationReportViewModel
import com.j256.ormlite.dao.DaoManager
import java.sql.SQLException
import okhttp3.logging.HttpLoggingInterceptor.Level

// providerId 0 builds services and stores, any other value builds view models; index selects which one.
class ServiceProvider(
            val component: AppComponent,
            val index: Int,
            val providerId: Int
        ) : WorkShiftLogItem {
            /**
             * Dispatches on providerId then index; an index with no branch throws AssertionError
             * carrying that index, so each provider slot must match a branch here.
             */
            override fun get(): Any? {
                return when (providerId) {
                    0 -> when (index) {
                        0 -> {
                            // Every dependency is fetched through the component's providers rather
                            // than built here, so whether two callers share an instance depends on
                            // how those providers are scoped, not on this method.
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            // A new EventManager is created on each call, so each key container
                            // repository built here gets its own event manager.
                            val eventManager = EventManager()
                            val sessionRepository = component.sessionRepositoryProvider.get() as SessionRepository
                            val keyMemoryCache = component.keyMemoryCacheProvider.get() as KeyMemoryCache
                            val keyLocalDataSource = component.keyLocalDataSourceProvider.get() as KeyLocalDataSource
                            val keyRemoteDataSource = component.keyRemoteDataSourceProvider.get() as KeyRemoteDataSource
                            val currentUserStore = component.currentUserStoreProvider.get() as CurrentUserStore
                            // The colleague repository provider can yield null (index 8 returns
                            // null on a database error), so the cast is nullable and the
                            // repository must accept a missing colleague source.
                            val colleagueRepository = component.colleagueRepositoryProvider.get() as ColleagueLookup?
                            val changesManager = component.changesManager()
                            // The resolver asks the providers again instead of reusing
                            // currentUserStore and colleagueRepository above; they are the same
                            // object only if those providers are scoped.
                            val resolverUserStore = component.currentUserStoreProvider.get() as CurrentUserStore
                            val resolverColleagues = component.colleagueRepositoryProvider.get() as ColleagueLookup?
                            val appSettings = component.appSettings()
                            val colleagueResolver = ColleagueResolver(resolverUserStore, resolverColleagues, appSettings)
                            KeyContainerRepositoryImpl(
                                apiClient, eventManager, sessionRepository, keyMemoryCache,
                                keyLocalDataSource, keyRemoteDataSource, currentUserStore, colleagueRepository,
                                changesManager, colleagueResolver
                            )
                        }
                        1 -> {
                            val loggingInterceptor = HttpLogger()
                            // Logging level NONE means the logging interceptor records no request
                            // or response data.
                            loggingInterceptor.level = Level.NONE
                            val builder = HttpClientBuilder()
                            // DurationChecker.check() runs before each timeout is set.
                            DurationChecker.check()
                            // Both timeouts are in milliseconds: 20000 ms is 20 seconds for
                            // connecting and 20 seconds for reading.
                            builder.connectTimeoutMillis = 20000
                            DurationChecker.check()
                            builder.readTimeoutMillis = 20000
                            val requestInterceptor = RequestInterceptor(4)
                            // Interceptors run in the order added, so the request interceptor
                            // changes a request before the logging interceptor sees it.
                            builder.interceptors.add(requestInterceptor)
                            builder.interceptors.add(loggingInterceptor)
                            val client = HttpClient(builder)
                            ApiClient(client)
                        }
                        2 -> {
                            val sessionStore = component.sessionStoreProvider.get() as SessionStore
                            SessionRepository(sessionStore)
                        }
                        3 -> SessionStore()
                        4 -> KeyMemoryCache()
                        5 -> {
                            val keyMemoryCache = component.keyMemoryCacheProvider.get() as KeyMemoryCache
                            KeyLocalDataSource(keyMemoryCache)
                        }
                        6 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val keyLocalDataSource = component.keyLocalDataSourceProvider.get() as KeyLocalDataSource
                            val currentUserStore = component.currentUserStoreProvider.get() as CurrentUserStore
                            val colleagueRepository = component.colleagueRepositoryProvider.get() as ColleagueLookup?
                            val appSettings = component.appSettings()
                            KeyRemoteDataSource(apiClient, keyLocalDataSource, currentUserStore, colleagueRepository, appSettings)
                        }
                        7 -> CurrentUserStore()
                        8 -> {
                            val colleagueRepository = ColleagueLookup()
                            // Any SQLException from DAO lookup or creation is logged and this
                            // branch returns null instead of a repository.
                            try {
                                val daoCache = AppGlobals.instance().daoCache
                                var dao = daoCache.colleagueDao
                                // The DAO is created once and stored in the shared daoCache, so
                                // later calls reuse it instead of calling DaoManager again. The
                                // check and the store are not synchronized.
                                if (dao == null) {
                                    dao = DaoManager.createDao(daoCache.databaseHelper.connectionSource, Colleague::class.java)
                                    daoCache.colleagueDao = dao
                                }
                                // The repository is only returned after its dao is set, so a
                                // returned repository always has a DAO.
                                colleagueRepository.colleagueDao = dao
                                colleagueRepository
                            } catch (e: SQLException) {
                                ErrorLogger.log(e)
                                null
                            }
                        }
                        9 -> InstantMessageStore()
                        10 -> ServiceStateHolder()
                        11 -> WorkShiftStore()
                        12 -> SelectionStore()
                        13 -> ReportDraftStore()
                        14 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            KeyContainerObserver(keyContainerRepository)
                        }
                        15 -> {
                            val activityManager = component.activityManager()
                            val changesManager = component.changesManager()
                            // serviceModule is read but not passed to the repository.
                            val serviceModule = component.serviceModule
                            val contentResolver = component.applicationModule.context.contentResolver
                            ActivityRepositoryImpl(activityManager, changesManager, contentResolver)
                        }
                        16 -> {
                            val keyLocalDataSource = component.keyLocalDataSourceProvider.get() as KeyLocalDataSource
                            val keyRemoteDataSource = component.keyRemoteDataSourceProvider.get() as KeyRemoteDataSource
                            KeyLookupRepository(keyLocalDataSource, keyRemoteDataSource)
                        }
                        17 -> {
                            val sessionStore = component.sessionStoreProvider.get() as SessionStore
                            SessionController(sessionStore)
                        }
                        18 -> {
                            // Each call starts a new HandlerThread that is never quit here, so a
                            // provider that calls this more than once leaks a thread per call.
                            // Priority 0 is the default thread priority.
                            val thread = HandlerThread("GTAServiceDefaultHandlerThread", 0)
                            thread.start()
                            // getLooper() blocks until the started thread has made its Looper, so
                            // start() must come before it.
                            val looper = thread.looper
                            Handler(looper)
                        }
                        19 -> StateStore()
                        20 -> {
                            // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, lower than
                            // default, so this thread yields to foreground work.
                            val thread = HandlerThread("GTABeaconComponentHandler", 10)
                            thread.start()
                            val looper = thread.looper
                            Handler(looper)
                        }
                        21 -> {
                            // Same pattern as the colleague repository: reuse the cached DAO,
                            // create and cache it when absent, and return null after logging an
                            // SQLException.
                            val eventRepository = DaoHolder2()
                            try {
                                val daoCache = AppGlobals.instance().daoCache
                                var dao = daoCache.workOrderEventDao
                                if (dao == null) {
                                    dao = DaoManager.createDao(daoCache.databaseHelper.connectionSource, WorkOrderEvent::class.java)
                                    daoCache.workOrderEventDao = dao
                                }
                                eventRepository.dao = dao
                                eventRepository
                            } catch (e: SQLException) {
                                ErrorLogger.log(e)
                                null
                            }
                        }
                        22 -> {
                            val propertyRepository = WorkOrderPropertyRepository()
                            try {
                                val daoCache = AppGlobals.instance().daoCache
                                var dao = daoCache.workOrderPropertyDao
                                if (dao == null) {
                                    dao = DaoManager.createDao(daoCache.databaseHelper.connectionSource, WorkOrderProperty::class.java)
                                    daoCache.workOrderPropertyDao = dao
                                }
                                propertyRepository.dao = dao
                                propertyRepository
                            } catch (e: SQLException) {
                                ErrorLogger.log(e)
                                null
                            }
                        }
                        23 -> {
                            // Each background handler gets its own named thread, so work posted to
                            // one handler never waits behind another handler's queue.
                            val thread = HandlerThread("GTAServiceBackgroundThread", 10)
                            thread.start()
                            val looper = thread.looper
                            Handler(looper)
                        }
                        24 -> {
                            val thread = HandlerThread("WorkDataComponentthread", 10)
                            thread.start()
                            val looper = thread.looper
                            Handler(looper)
                        }
                        25 -> {
                            val notificationRepository = DaoHolder()
                            try {
                                val daoCache = AppGlobals.instance().daoCache
                                var dao = daoCache.workOrderNotificationDao
                                if (dao == null) {
                                    dao = DaoManager.createDao(
                                        daoCache.databaseHelper.connectionSource,
                                        WorkOrderNotification::class.java
                                    )
                                    daoCache.workOrderNotificationDao = dao
                                }
                                notificationRepository.dao = dao
                                notificationRepository
                            } catch (e: SQLException) {
                                ErrorLogger.log(e)
                                null
                            }
                        }
                        26 -> LocationStateHolder()
                        27 -> {
                            val context = component.applicationModule.context
                            val factory = PreferenceDataStoreFactory
                            // The corruption handler replaces a preferences file that cannot be
                            // read instead of letting the read fail.
                            val corruptionHandler = PreferencesCorruptionHandler(SwitchingLambda(25))
                            // defaultDispatcher is read but not used; the store's scope runs on
                            // the IO dispatcher.
                            val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                            val ioDispatcher = kotlinx.coroutines.Dispatchers.IO
                            // The scope uses a separate job, so cancelling it stops the store's
                            // background work without touching any other scope.
                            val job = JobFactory.newJob()
                            // DataStore permits only one active instance per file, so this branch
                            // must be run once per process, with the result reused.
                            val dataStore = factory.create(
                                corruptionHandler = corruptionHandler,
                                scope = ScopeFactory.scopeOf(ioDispatcher + job),
                                produceFile = ContextLambda(context, 2)
                            )
                            // Fails fast if the factory returned nothing, so callers never get a
                            // null store.
                            ProvisionChecks.requireProvided(dataStore)
                            dataStore
                        }
                        28 -> {
                            val thread = HandlerThread("GTAServicePrioritizedThread", 10)
                            thread.start()
                            val looper = thread.looper
                            Handler(looper)
                        }
                        29 -> {
                            val thread = HandlerThread("ClientLocationComponentThread", 10)
                            thread.start()
                            val looper = thread.looper
                            Handler(looper)
                        }
                        30 -> {
                            val thread = HandlerThread("ScanningComponentThread", 10)
                            thread.start()
                            val looper = thread.looper
                            Handler(looper)
                        }
                        else -> throw AssertionError(index)
                    }
                    else -> when (index) {
                        0 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.keyRingRepository()
                            val selectionStore = component.selectionStoreProvider.get() as SelectionStore
                            val appSettings = component.appSettings()
                            val activityManager = component.activityManager()
                            val requestService = component.keyContainerRequestService()
                            KeyTransferViewModel(keyContainerRepository, keyRingRepository, selectionStore, appSettings, activityManager, requestService)
                        }
                        1 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.keyRingRepository()
                            val selectionStore = component.selectionStoreProvider.get() as SelectionStore
                            val appSettings = component.appSettings()
                            val activityManager = component.activityManager()
                            // The checkout view model is set up here before it is returned:
                            // direction first, then load, then the selections are cleared.
                            val viewModel = KeyCheckoutViewModel(keyContainerRepository, keyRingRepository, selectionStore, appSettings, activityManager)
                            // direction is set before load() so the load sees the checkout
                            // direction.
                            viewModel.direction = "Out"
                            viewModel.load()
                            // Selections are reset after load(), so the view model starts with
                            // nothing selected even if loading filled some in.
                            viewModel.selections = emptyMap()
                            viewModel
                        }
                        2 -> {
                            val requestService = component.keyContainerRequestService()
                            val keyRingRepository = component.keyRingRepository()
                            val selectionStore = component.selectionStoreProvider.get() as SelectionStore
                            KeyListViewModel(requestService, keyRingRepository, selectionStore)
                        }
                        3 -> {
                            val requestService = component.keyContainerRequestService()
                            KeyRingViewModel(requestService)
                        }
                        4 -> {
                            val deviationReportRepository = component.deviationReportRepository()
                            ClientLocationDeviationReportViewModel(deviationReportRepository)
                        }
                        5 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            // A new WorkSpecRepository is built for each view model, so work spec
                            // data held in one is not shared with others.
                            val workSpecRepository = WorkSpecRepository(apiClient)
                            WorkSpecViewModel(workSpecRepository)
                        }
                        6 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val workAreaRepository = WorkAreaRepository(apiClient)
                            WorkAreaViewModel(workAreaRepository)
                        }
                        7 -> {
                            val workResourceRepository = component.workResourceRepository()
                            WorkResourceViewModel(workResourceRepository)
                        }
                        8 -> {
                            val deviationReportRepository = component.deviationReportRepository()
                            DeviationReportViewModel(deviationReportRepository)
                        }
                        9 -> {
                            val deviationReportRepository = component.deviationReportRepository()
                            DeviationReportListViewModel(deviationReportRepository)
                        }
                        10 -> {
                            val selectionStore = component.selectionStoreProvider.get() as SelectionStore
                            SelectionViewModel(selectionStore)
                        }
                        11 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as ActivityRepository
                            ActivityListViewModel(activityRepository)
                        }
                        12 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as ActivityRepository
                            ActivityDetailsViewModel(activityRepository)
                        }
                        13 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as ActivityRepository
                            ActivityEditViewModel(activityRepository)
                        }
                        14 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as ActivityRepository
                            val deviationReportRepository = component.deviationReportRepository()
                            ActivityDeviationViewModel(activityRepository, deviationReportRepository)
                        }
                        15 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as ActivityRepository
                            val workShiftStore = component.workShiftStoreProvider.get() as WorkShiftStore
                            // StoreAdapter wraps the shared work shift store for this view model.
                            val storeAdapter = StoreAdapter(workShiftStore)
                            ActivityShiftViewModel(activityRepository, storeAdapter)
                        }
                        16 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyLookupRepository
                            val requestService = component.keyContainerRequestService()
                            KeyLookupViewModel(keyContainerRepository, keyLookupRepository, requestService)
                        }
                        17 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.keyRingRepository()
                            val requestService = component.keyContainerRequestService()
                            KeyScanViewModel(requestService, keyContainerRepository, keyRingRepository)
                        }
                        18 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val instantMessageStore = component.instantMessageStoreProvider.get() as InstantMessageStore
                            val instantMessageRepository = InstantMessageRepository(apiClient,
                                instantMessageStore)
                            val workResourceStatusRepository = component.workResourceStatusRepository()
                            // Each view model that takes a dispatcher gets a fresh one from
                            // DispatcherFactory.
                            val dispatcher = DispatcherFactory.create()
                            InstantMessagesViewModel(instantMessageRepository, workResourceStatusRepository, dispatcher)
                        }
                        19 -> {
                            val keyRingRepository = component.keyRingRepository()
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            KeyContainerListViewModel(keyRingRepository, keyContainerRepository)
                        }
                        20 -> {
                            val keyRingRepository = component.keyRingRepository()
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val requestService = component.keyContainerRequestService()
                            KeyContainerViewModel(requestService, keyContainerRepository, keyRingRepository)
                        }
                        21 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.keyRingRepository()
                            val appSettings = component.appSettings()
                            KeyContainerEditViewModel(keyContainerRepository, keyRingRepository, appSettings)
                        }
                        22 -> {
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyLookupRepository
                            val keyLocalDataSource = component.keyLocalDataSourceProvider.get() as KeyLocalDataSource
                            val storeAdapter = StoreAdapter(keyLocalDataSource)
                            KeyLookupResultViewModel(keyLookupRepository, storeAdapter)
                        }
                        23 -> {
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyLookupRepository
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val workShiftStore = component.workShiftStoreProvider.get() as WorkShiftStore
                            val workShiftRepository = WorkShiftRepository(workShiftStore)
                            val keyRingRepository = component.keyRingRepository()
                            val requestService = component.keyContainerRequestService()
                            val appSettings = component.appSettings()
                            KeyDetailsViewModel(keyLookupRepository, keyContainerRepository, workShiftRepository, keyRingRepository, requestService,
                                appSettings)
                        }
                        24 -> {
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyLookupRepository
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val deviationReportRepository = component.deviationReportRepository()
                            KeyDeviationReportViewModel(keyLookupRepository, keyContainerRepository, deviationReportRepository)
                        }
                        25 -> {
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyLookupRepository
                            // WorkOrderRepository is built directly with no arguments for each
                            // view model, not fetched from the component.
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val appSettings = component.appSettings()
                            KeyWorkOrderViewModel(keyLookupRepository, workOrderRepository, appSettings)
                        }
                        26 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.keyRingRepository()
                            val appSettings = component.appSettings()
                            KeyReturnViewModel(keyContainerRepository, keyRingRepository, appSettings)
                        }
                        27 -> {
                            val workResourceStatusRepository = component.workResourceStatusRepository()
                            WorkResourceStatusViewModel(workResourceStatusRepository)
                        }
                        28 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.keyRingRepository()
                            val selectionStore = component.selectionStoreProvider.get() as SelectionStore
                            val viewModel = KeySelectionViewModel(keyContainerRepository, keyRingRepository, selectionStore)
                            // load() runs inside the provider, so the view model starts loading
                            // before any screen observes it.
                            viewModel.load()
                            viewModel
                        }
                        29 -> {
                            val keyHandoverRepository = component.keyHandoverRepository()
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyLookupRepository
                            val changesManager = component.changesManager()
                            // The handover view model sees the shared changes manager only through
                            // this observer.
                            val changesObserver = ChangesObserver(changesManager)
                            KeyHandoverViewModel(keyHandoverRepository, keyLookupRepository, changesObserver)
                        }
                        30 -> {
                            val keyHandoverRepository = component.keyHandoverRepository()
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyLookupRepository
                            val deviationReportRepository = component.deviationReportRepository()
                            KeyHandoverDeviationReportViewModel(keyHandoverRepository, keyLookupRepository, deviationReportRepository)
                        }
                        31 -> {
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyLookupRepository
                            val keyHandoverRepository = component.keyHandoverRepository()
                            KeyHandoverListViewModel(keyLookupRepository, keyHandoverRepository)
                        }
                        32 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val workSpecRepository = WorkSpecRepository(apiClient)
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            WorkSpecKeysViewModel(workSpecRepository, keyContainerRepository)
                        }
                        33 -> {
                            val deviationReportRepository = component.deviationReportRepository()
                            WorkAreaDeviationReportViewModel(deviationReportRepository)
                        }
                        34 -> {
                            val eventReportRepository = component.eventReportRepository()
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val dispatcher = DispatcherFactory.create()
                            WorkOrderEventViewModel(eventReportRepository, workOrderRepository, dispatcher)
                        }
                        35 -> {
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val dispatcher = DispatcherFactory.create()
                            WorkOrderListViewModel(workOrderRepository, dispatcher)
                        }
                        36 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val dispatcher = DispatcherFactory.create()
                            WorkOrderKeysViewModel(keyContainerRepository, workOrderRepository, dispatcher)
                        }
                        37 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val workSpecRepository = WorkSpecRepository(apiClient)
                            val activityRepository = component.activityRepositoryProvider.get() as ActivityRepository
                            val changesManager = component.changesManager()
                            // workDataManager() is called twice, once for the workflow state
                            // repository and once for the view model; both get the same instance
                            // only if the component scopes it.
                            val stateWorkDataManager = component.workDataManager()
                            val workflowStateRepository = WorkflowStateRepository(changesManager,
                                stateWorkDataManager)
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val workDataManager = component.workDataManager()
                            val context = component.applicationModule.context
                            // A LeaveAlarmManager is created for each work order view model, using
                            // the application context.
                            val leaveAlarmManager = LeaveAlarmManager(context)
                            val appSettings = component.appSettings()
                            WorkOrderViewModel(workSpecRepository, activityRepository, workflowStateRepository, keyContainerRepository, workDataManager,
                                leaveAlarmManager, appSettings)
                        }
                        38 -> {
                            val deviationReportRepository = component.deviationReportRepository()
                            WorkOrderDeviationReportViewModel(deviationReportRepository)
                        }
                        39 -> {
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val dispatcher = DispatcherFactory.create()
                            WorkOrderNotificationsViewModel(workOrderRepository, dispatcher)
                        }
                        40 -> {
                            val eventReportRepository = component.eventReportRepository()
                            val activityRepository = component.activityRepositoryProvider.get() as ActivityRepository
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val dispatcher = DispatcherFactory.create()
                            WorkOrderReportViewModel(eventReportRepository, activityRepository, workOrderRepository, dispatcher)
                        }
                        41 -> {
                            val workResourceStatusRepository = component.workResourceStatusRepository()
                            val dispatcher = DispatcherFactory.create()
                            WorkResourceListViewModel(workResourceStatusRepository, dispatcher)
                        }
                        42 -> {
                            val workResourceStatusRepository = component.workResourceStatusRepository()
                            val dispatcher = DispatcherFactory.create()
                            WorkResourceDetailsViewModel(workResourceStatusRepository, dispatcher)
                        }
                        43 -> {
                            val workShiftStore = component.workShiftStoreProvider.get() as WorkShiftStore
                            val workShiftRepository = WorkShiftRepository(workShiftStore)
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.keyRingRepository()
                            val appSettings = component.appSettings()
                            WorkShiftViewModel(workShiftRepository, keyContainerRepository, keyRingRepository, appSettings)
                        }
                        44 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as ActivityRepository
                            ActivitySummaryViewModel(activityRepository)
                        }
                        else -> throw AssertionError(index)
                    }
                }
            }
        }
