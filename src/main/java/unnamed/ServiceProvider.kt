package unnamed

import android.os.Handler
import android.os.HandlerThread
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.valvazo.android.data.datasource.keymanagement.KeyManagementDataSourceImpl
import com.valvazo.android.data.repository.instantmessages.InstantMessagesRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyManagementEventListener
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.data.repository.workarea.WorkAreaRepositoryImpl
import com.valvazo.android.data.repository.workflowstate.WorkFlowStateRepositoryImpl
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import com.valvazo.android.data.repository.workshift.WorkShiftRepositoryImpl
import com.valvazo.android.data.repository.workspec.WorkSpecRepositoryImpl
import com.valvazo.android.model.entities.Colleague
import com.valvazo.android.model.entities.WorkOrderEvent
import com.valvazo.android.model.entities.WorkOrderNotification
import com.valvazo.android.model.entities.WorkOrderProperty
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmManager
import com.valvazo.android.services.support.event.EventManager
import com.valvazo.android.ui.features.clientlocation.deviationReport.ClientLocationDeviationReportViewModel
import com.valvazo.android.ui.features.eventreport.EventSelectActionViewModel
import com.valvazo.android.ui.features.eventreport.EventSelectNotesViewModel
import com.valvazo.android.ui.features.keymanagement.details.KeyContainerDetailsKeyRingsListViewModel
import com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsViewModel
import com.valvazo.android.ui.features.keymanagement.deviationreport.KeyRingDeviationReportViewModel
import com.valvazo.android.ui.features.keymanagement.deviationreport.PhysicalKeyDeviationReportViewModel
import com.valvazo.android.ui.features.keymanagement.list.ChooseKeyContainerViewModel
import com.valvazo.android.ui.features.keymanagement.views.keyring.ChooseKeyDepotViewModel
import com.valvazo.android.ui.features.workArea.WorkAreaDeviationReportViewModel
import com.valvazo.android.ui.features.workorder.WorkOrderClientLocationViewModel
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsViewModel
import com.valvazo.android.ui.fragments.WorkShiftDetailsViewModel
import com.valvazo.android.ui.features.workorder.deviationReport.WorkOrderDeviationReportViewModel
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import java.sql.SQLException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient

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
                            val clientLocationCache = component.keyMemoryCacheProvider.get() as ClientLocationCache
                            val keyRepository = component.keyLocalDataSourceProvider.get() as KeyRepository
                            val keyManagementDataSource = component.keyRemoteDataSourceProvider.get() as KeyManagementDataSourceImpl
                            val workResourceRepository = component.currentUserStoreProvider.get() as WorkResourceRepository
                            // The colleague repository provider yields null on a database error
                            // (index 8); the repository needs a colleague source, so the cast
                            // fails then.
                            val colleagueRepository = component.colleagueRepositoryProvider.get() as ColleagueLookup
                            val changesManager = component.changesManager()
                            val scanResultFactory = ScanResultFactory(component.applicationModule.context)
                            KeyManagementRepositoryImpl(
                                apiClient, eventManager, sessionRepository, clientLocationCache,
                                keyRepository, keyManagementDataSource, workResourceRepository, colleagueRepository,
                                changesManager, scanResultFactory
                            )
                        }
                        1 -> {
                            val builder = OkHttpClient.Builder()
                            // Both timeouts are in milliseconds: 20000 ms is 20 seconds for
                            // connecting and 20 seconds for reading. ApiClient adds the session
                            // header interceptor itself.
                            builder.connectTimeout(20000, TimeUnit.MILLISECONDS)
                            builder.readTimeout(20000, TimeUnit.MILLISECONDS)
                            val client = builder.build()
                            ApiClient(client)
                        }
                        2 -> {
                            val sessionStore = component.sessionStoreProvider.get() as SessionStore
                            SessionRepository(sessionStore)
                        }
                        3 -> SessionStore()
                        4 -> ClientLocationCache()
                        5 -> {
                            val clientLocationCache = component.keyMemoryCacheProvider.get() as ClientLocationCache
                            KeyRepository(clientLocationCache)
                        }
                        6 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val keyRepository = component.keyLocalDataSourceProvider.get() as KeyRepository
                            val workResourceRepository = component.currentUserStoreProvider.get() as WorkResourceRepository
                            val colleagueRepository = component.colleagueRepositoryProvider.get() as ColleagueLookup
                            val context = component.applicationModule.context
                            KeyManagementDataSourceImpl(apiClient, keyRepository, workResourceRepository, colleagueRepository, context)
                        }
                        7 -> WorkResourceRepository()
                        8 -> {
                            val colleagueRepository = ColleagueLookup()
                            // Any SQLException from DAO lookup or creation is logged and this
                            // branch returns null instead of a repository.
                            try {
                                val databaseHelper = DatabaseProvider.getHelper()
                                // DaoManager keeps the DAO it creates for the connection, so
                                // later calls reuse it.
                                val dao: Dao<Colleague, *> = DaoManager.createDao(databaseHelper.connectionSource, Colleague::class.java)
                                // The repository is only returned after its dao is set, so a
                                // returned repository always has a DAO.
                                colleagueRepository.colleagueDao = dao
                                colleagueRepository
                            } catch (e: SQLException) {
                                ErrorHandler.handle(e)
                                null
                            }
                        }
                        9 -> InstantMessageRepository()
                        10 -> ServiceStateHolder()
                        11 -> WorkAreaRepository()
                        12 -> SelectionStore()
                        13 -> DeviationReportStorage()
                        14 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            KeyManagementEventListener(keyContainerRepository)
                        }
                        15 -> {
                            val activityManager = component.activityManager()
                            val changesManager = component.changesManager()
                            // serviceModule is read but not passed to the repository.
                            val serviceModule = component.serviceModule
                            val contentResolver = component.applicationModule.context.contentResolver
                            EventReportRepository(activityManager, changesManager, contentResolver)
                        }
                        16 -> {
                            val keyRepository = component.keyLocalDataSourceProvider.get() as KeyRepository
                            val keyManagementDataSource = component.keyRemoteDataSourceProvider.get() as KeyManagementDataSourceImpl
                            KeyRingDetailsRepositoryImpl(keyRepository, keyManagementDataSource)
                        }
                        17 -> NotificationSource()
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
                                val daoCache = DatabaseProvider.getHelper().daoProvider
                                var dao: Dao<*, *>? = daoCache.workOrderEventDao
                                if (dao == null) {
                                    dao = DaoManager.createDao(daoCache.databaseHelper.connectionSource, WorkOrderEvent::class.java)
                                    daoCache.workOrderEventDao = dao
                                }
                                eventRepository.dao = dao
                                eventRepository
                            } catch (e: SQLException) {
                                ErrorHandler.handle(e)
                                null
                            }
                        }
                        // The repository opens its DAO in its constructor.
                        22 -> WorkOrderPropertyRepository()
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
                                val daoCache = DatabaseProvider.getHelper().daoProvider
                                val dao: Dao<WorkOrderNotification, *> = DaoManager.createDao(
                                    daoCache.databaseHelper.connectionSource,
                                    WorkOrderNotification::class.java
                                )
                                notificationRepository.dao = dao
                                notificationRepository
                            } catch (e: SQLException) {
                                ErrorHandler.handle(e)
                                null
                            }
                        }
                        26 -> LocationStateHolder()
                        27 -> {
                            val context = component.applicationModule.context
                            // The corruption handler replaces a preferences file that cannot be
                            // read with empty preferences instead of letting the read fail.
                            val corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
                            // The scope uses a separate job, so cancelling it stops the store's
                            // background work without touching any other scope; it runs on the
                            // IO dispatcher.
                            val job = SupervisorJob()
                            // DataStore permits only one active instance per file, so this branch
                            // must be run once per process, with the result reused.
                            PreferenceDataStoreFactory.create(
                                corruptionHandler = corruptionHandler,
                                scope = CoroutineScope(Dispatchers.IO + job),
                                produceFile = { context.preferencesDataStoreFile("scan_devices") }
                            )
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
                            val keyRingRepository = component.createKeyManagementRepository()
                            val stateStore = component.stateStoreProvider.get()
                            val appEnvironment = component.createCryptoStore()
                            val activityManager = component.activityManager()
                            val requestService = component.keyContainerRequestService()
                            CheckInKeyRingsViewModel(keyContainerRepository, keyRingRepository, stateStore, appEnvironment, activityManager, requestService)
                        }
                        1 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.createKeyManagementRepository()
                            val stateStore = component.stateStoreProvider.get()
                            val appEnvironment = component.createCryptoStore()
                            val activityManager = component.activityManager()
                            // The checkout view model is set up here before it is returned:
                            // direction first, then load, then the type counts are cleared.
                            val viewModel = KeyRingListViewModel(keyContainerRepository, keyRingRepository, stateStore, appEnvironment, activityManager)
                            // direction is set before the load so the load sees the checkout
                            // direction.
                            viewModel.defaultStatus = "Out"
                            viewModel.requestAllKeyRings()
                            // Counts are reset after the request, so the view model starts with
                            // none even if loading filled some in.
                            viewModel.typeCounts = emptyMap()
                            viewModel
                        }
                        2 -> {
                            val requestService = component.keyContainerRequestService()
                            val keyRingRepository = component.createKeyManagementRepository()
                            val stateStore = component.stateStoreProvider.get()
                            ChooseKeyContainerViewModel(requestService, keyRingRepository, stateStore)
                        }
                        3 -> {
                            val requestService = component.keyContainerRequestService()
                            ChooseKeyDepotViewModel(requestService)
                        }
                        4 -> {
                            val deviationReportRepository = component.deviationReportRepository()
                            ClientLocationDeviationReportViewModel(deviationReportRepository)
                        }
                        5 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            // A new WorkSpecRepository is built for each view model, so work spec
                            // data held in one is not shared with others.
                            val workSpecRepository = WorkSpecRepositoryImpl(apiClient)
                            SearchViewModel(workSpecRepository)
                        }
                        6 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val workAreaRepository = WorkAreaRepositoryImpl(apiClient)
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
                            DeviationReportViewModel2(deviationReportRepository)
                        }
                        10 -> {
                            val selectionStore = component.selectionStoreProvider.get() as SelectionStore
                            UnknownDataValueViewModel(selectionStore)
                        }
                        11 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                            ContextHolder(activityRepository)
                        }
                        12 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                            ItemViewModel(activityRepository)
                        }
                        13 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                            EventReportViewModel(activityRepository)
                        }
                        14 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                            val deviationReportRepository = component.deviationReportRepository()
                            DeviationReportSaver(activityRepository, deviationReportRepository)
                        }
                        15 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                            val workShiftStore = component.workShiftStoreProvider.get() as WorkAreaRepository
                            // StoreAdapter wraps the shared work shift store for this view model.
                            val storeAdapter = StoreAdapter(workShiftStore)
                            EventSelectNotesViewModel(activityRepository, storeAdapter)
                        }
                        16 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                            val requestService = component.keyContainerRequestService()
                            FetchKeyRingViewModel(keyContainerRepository, keyLookupRepository, requestService)
                        }
                        17 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.createKeyManagementRepository()
                            val requestService = component.keyContainerRequestService()
                            KeyManagementViewModel3(requestService, keyContainerRepository, keyRingRepository)
                        }
                        18 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val instantMessageStore = component.instantMessageStoreProvider.get() as InstantMessageRepository
                            val instantMessageRepository = InstantMessagesRepositoryImpl(apiClient,
                                instantMessageStore)
                            val workResourceStatusRepository = component.workResourceRepository()
                            // Each view model that takes a dispatcher gets a fresh one from
                            // DispatcherFactory.
                            val dispatcher = Dispatchers.IO
                            InstantMessagesViewModel(instantMessageRepository, workResourceStatusRepository, dispatcher)
                        }
                        19 -> {
                            val keyRingRepository = component.createKeyManagementRepository()
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            KeyContainerDetailsKeyRingsListViewModel(keyRingRepository, keyContainerRepository)
                        }
                        20 -> {
                            val keyRingRepository = component.createKeyManagementRepository()
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val requestService = component.keyContainerRequestService()
                            KeyContainerViewModel(requestService, keyContainerRepository, keyRingRepository)
                        }
                        21 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.createKeyManagementRepository()
                            val appSettings = component.appSettings()
                            KeyItemScannedViewModel(keyContainerRepository, keyRingRepository)
                        }
                        22 -> {
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                            val keyRepository = component.keyLocalDataSourceProvider.get() as KeyRepository
                            KeyManagementViewModel(keyLookupRepository, keyRepository)
                        }
                        23 -> {
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val workShiftStore = component.workShiftStoreProvider.get() as WorkAreaRepository
                            val workShiftRepository = WorkShiftRepositoryImpl(workShiftStore)
                            val keyRingRepository = component.createKeyManagementRepository()
                            val requestService = component.keyContainerRequestService()
                            val appEnvironment = component.createCryptoStore()
                            KeyRingDetailsViewModel(keyLookupRepository, keyContainerRepository, workShiftRepository, keyRingRepository, requestService,
                                appEnvironment)
                        }
                        24 -> {
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val deviationReportRepository = component.deviationReportRepository()
                            KeyRingDeviationReportViewModel(keyLookupRepository, keyContainerRepository, deviationReportRepository)
                        }
                        25 -> {
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                            // WorkOrderRepository is built directly with no arguments for each
                            // view model, not fetched from the component.
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val appEnvironment = component.createCryptoStore()
                            KeyRingWorkOrdersViewModel(keyLookupRepository, workOrderRepository, appEnvironment)
                        }
                        26 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.createKeyManagementRepository()
                            val appSettings = component.appSettings()
                            KeyDetailsViewModel(keyRingRepository, keyContainerRepository)
                        }
                        27 -> {
                            val workResourceStatusRepository = component.createSupervisorWorkResourceRepository()
                            DelegateWorkOrderViewModel(workResourceStatusRepository)
                        }
                        28 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.createKeyManagementRepository()
                            val stateStore = component.stateStoreProvider.get()
                            val viewModel = KeyOutListViewModel(keyContainerRepository, keyRingRepository, stateStore)
                            // The request runs inside the provider, so the view model starts
                            // loading before any screen observes it.
                            viewModel.requestAllKeyRings()
                            viewModel
                        }
                        29 -> {
                            val keyHandoverRepository = component.createKeyRepository()
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                            val changesManager = component.changesManager()
                            KeyManagementViewModel2(keyHandoverRepository, keyLookupRepository, changesManager)
                        }
                        30 -> {
                            val keyHandoverRepository = component.createKeyRepository()
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                            val deviationReportRepository = component.deviationReportRepository()
                            PhysicalKeyDeviationReportViewModel(keyHandoverRepository, keyLookupRepository, deviationReportRepository)
                        }
                        31 -> {
                            val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                            val keyHandoverRepository = component.createKeyRepository()
                            PhysicalKeysListViewModel(keyLookupRepository, keyHandoverRepository)
                        }
                        32 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val workSpecRepository = WorkSpecRepositoryImpl(apiClient)
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            WorkSpecViewModel(workSpecRepository, keyContainerRepository)
                        }
                        33 -> {
                            val deviationReportRepository = component.deviationReportRepository()
                            WorkAreaDeviationReportViewModel(deviationReportRepository)
                        }
                        34 -> {
                            val eventReportRepository = component.eventReportRepository()
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val dispatcher = Dispatchers.IO
                            EventReportViewModel2(eventReportRepository, workOrderRepository, dispatcher)
                        }
                        35 -> {
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val dispatcher = Dispatchers.IO
                            WorkOrderListViewModel(workOrderRepository, dispatcher)
                        }
                        36 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val dispatcher = Dispatchers.IO
                            WorkOrderViewModel(keyContainerRepository, workOrderRepository, dispatcher)
                        }
                        37 -> {
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val workSpecRepository = WorkSpecRepositoryImpl(apiClient)
                            val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                            val changesManager = component.changesManager()
                            // workDataManager() is called twice, once for the workflow state
                            // repository and once for the view model; both get the same instance
                            // only if the component scopes it.
                            val stateWorkDataManager = component.workDataManager()
                            val workflowStateRepository = WorkFlowStateRepositoryImpl(changesManager,
                                stateWorkDataManager)
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val workDataManager = component.workDataManager()
                            val context = component.applicationModule.context
                            // A LeaveAlarmManager is created for each work order view model, using
                            // the application context.
                            val leaveAlarmManager = LeaveAlarmManager(context)
                            val dispatcher = Dispatchers.IO
                            WorkOrderDetailsViewModel(workSpecRepository, activityRepository, workflowStateRepository, keyContainerRepository, workDataManager,
                                leaveAlarmManager, dispatcher)
                        }
                        38 -> {
                            val deviationReportRepository = component.deviationReportRepository()
                            WorkOrderDeviationReportViewModel(deviationReportRepository)
                        }
                        39 -> {
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            WorkOrderClientLocationViewModel(workOrderRepository)
                        }
                        40 -> {
                            val eventReportRepository = component.eventReportRepository()
                            val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                            val workOrderRepository = WorkOrderRepositoryImpl()
                            val dispatcher = Dispatchers.IO
                            EventReportSubmitViewModel(eventReportRepository, activityRepository, workOrderRepository, dispatcher)
                        }
                        41 -> {
                            val workResourceStatusRepository = component.workResourceRepository()
                            WorkResourcesViewModel(workResourceStatusRepository)
                        }
                        42 -> {
                            val workResourceStatusRepository = component.workResourceRepository()
                            val dispatcher = Dispatchers.IO
                            WorkResourceDialogViewModel(workResourceStatusRepository, dispatcher)
                        }
                        43 -> {
                            val workShiftStore = component.workShiftStoreProvider.get() as WorkAreaRepository
                            val workShiftRepository = WorkShiftRepositoryImpl(workShiftStore)
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.createKeyManagementRepository()
                            val appSettings = component.appSettings()
                            WorkShiftDetailsViewModel(workShiftRepository, keyContainerRepository, keyRingRepository)
                        }
                        44 -> {
                            val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                            EventSelectActionViewModel(activityRepository)
                        }
                        45 -> {
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            val keyRingRepository = component.createKeyManagementRepository()
                            LogOutDialogViewModel(keyContainerRepository, keyRingRepository)
                        }
                        else -> throw AssertionError(index)
                    }
                }
            }
        }
