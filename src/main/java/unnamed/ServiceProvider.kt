/*
 * Builds the objects behind a set of component providers: get() switches on providerId and then on
 * index, and each call constructs one new object, such as an HTTP client, a repository, a DAO
 * holder, a Handler on its own thread or a preferences DataStore. Dependencies are not passed in.
 * Each branch asks the component's providers for them and casts the results, so building one entry
 * can build or fetch others first. Database-backed branches catch SQLException, report it through
 * ErrorHandler and return null. Whether a result is shared or built again depends on how the
 * component calls get(), not on this class.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.valvazo.android.data.datasource.keymanagement.KeyManagementDataSourceImpl
import com.valvazo.android.data.repository.keymanagment.KeyManagementEventListener
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.model.entities.Colleague
import com.valvazo.android.model.entities.WorkOrderEvent
import com.valvazo.android.model.entities.WorkOrderNotification
import com.valvazo.android.services.support.event.EventManager
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import java.sql.SQLException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient

// providerId 0 builds services and stores, index selects which one; the view models are built by
// ViewModelSwitchingProvider.
class ServiceProvider(
            val component: AppComponent,
            val index: Int,
            val providerId: Int
        ) : WorkShiftLogItem {
            /**
             * Dispatches on providerId then index; an index with no branch throws AssertionError
             * carrying that index, so each provider slot must match a branch here. Any provider id
             * other than 0 throws AssertionError carrying the id.
             */
            override fun get(): Any? {
                return when (providerId) {
                    0 -> when (index) {
                        0 -> {
                            // Every dependency here is cast with as, so a provider that yields
                            // another type or null throws at this point, before the repository is
                            // constructed.
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            // The EventManager is created here rather than fetched from the
                            // component, so this repository gets its own instance that no other
                            // branch of this method receives.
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
                            // ScanResultFactory is given the application context, which lives as
                            // long as the process rather than any single screen.
                            val scanResultFactory = ScanResultFactory(component.applicationModule.context)
                            KeyManagementRepositoryImpl(
                                apiClient, eventManager, sessionRepository, clientLocationCache,
                                keyRepository, keyManagementDataSource, workResourceRepository, colleagueRepository,
                                changesManager, scanResultFactory
                            )
                        }
                        1 -> {
                            // Each call builds a fresh OkHttpClient. In OkHttp a client from a new
                            // builder has its own connection pool and dispatcher, so connections
                            // are only reused while the same ApiClient instance is reused.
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
                            // The store comes through the component's provider, so whether this
                            // repository shares a SessionStore with other objects is decided
                            // there, not in this branch.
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
                            // This data source also needs the colleague lookup, so a null from
                            // that provider makes this branch fail as well, before
                            // KeyManagementDataSourceImpl is built.
                            val apiClient = component.apiClientProvider.get() as ApiClient
                            val keyRepository = component.keyLocalDataSourceProvider.get() as KeyRepository
                            val workResourceRepository = component.currentUserStoreProvider.get() as WorkResourceRepository
                            val colleagueRepository = component.colleagueRepositoryProvider.get() as ColleagueLookup
                            val context = component.applicationModule.context
                            KeyManagementDataSourceImpl(apiClient, keyRepository, workResourceRepository, colleagueRepository, context)
                        }
                        7 -> WorkResourceRepository()
                        8 -> {
                            // The lookup is returned only after its DAO is assigned. If creating
                            // the DAO throws, the lookup is dropped and nothing with an unset DAO
                            // leaves this branch.
                            val colleagueRepository = ColleagueLookup()
                            try {
                                val databaseHelper = DatabaseProvider.getHelper()
                                // DaoManager keeps the DAO it creates for the connection, so
                                // later calls reuse it.
                                val dao: Dao<Colleague, *> = DaoManager.createDao(databaseHelper.connectionSource, Colleague::class.java)
                                colleagueRepository.colleagueDao = dao
                                colleagueRepository
                            } catch (e: SQLException) {
                                // The exception is reported and not rethrown, so get() returns
                                // null and the failure shows up only where the result is cast or
                                // used.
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
                            // The listener is built on whatever KeyContainerRepositoryContract the
                            // component's provider returns. That object must implement the
                            // contract, or the cast throws.
                            val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                            KeyManagementEventListener(keyContainerRepository)
                        }
                        15 -> {
                            val activityManager = component.activityManager()
                            val changesManager = component.changesManager()
                            val serviceModule = component.serviceModule
                            val contentResolver = component.applicationModule.context.contentResolver
                            // The ContentResolver is taken from the application context, as the
                            // other context-dependent branches here do.
                            EventReportRepository(activityManager, changesManager, contentResolver)
                        }
                        16 -> {
                            // It uses the same local and remote data source providers as index 0,
                            // so both repositories see the same objects whenever those providers
                            // return a shared instance.
                            val keyRepository = component.keyLocalDataSourceProvider.get() as KeyRepository
                            val keyManagementDataSource = component.keyRemoteDataSourceProvider.get() as KeyManagementDataSourceImpl
                            KeyRingDetailsRepositoryImpl(keyRepository, keyManagementDataSource)
                        }
                        17 -> NotificationSource()
                        18 -> {
                            // The second argument is an android.os.Process priority. This thread
                            // gets 0, the default, while the other handler threads here pass 10, a
                            // background level the scheduler favours less. start() must come
                            // before looper: getLooper() returns null for a thread that was never
                            // started, and otherwise blocks until the looper exists.
                            val thread = HandlerThread("GTAServiceDefaultHandlerThread", 0)
                            thread.start()
                            val looper = thread.looper
                            Handler(looper)
                        }
                        19 -> StateStore()
                        20 -> {
                            val thread = HandlerThread("GTABeaconComponentHandler", 10)
                            thread.start()
                            val looper = thread.looper
                            Handler(looper)
                        }
                        21 -> {
                            val eventRepository = DaoHolder2()
                            try {
                                val daoCache = DatabaseProvider.getHelper().daoProvider
                                // The WorkOrderEvent DAO is cached on daoProvider. Suppose the
                                // first call finds it null: it creates the DAO and stores it. A
                                // second call then finds the stored DAO and skips creation. Any
                                // other user of daoProvider also sees that same DAO.
                                var dao: Dao<*, *>? = daoCache.workOrderEventDao
                                if (dao == null) {
                                    dao = DaoManager.createDao(daoCache.databaseHelper.connectionSource, WorkOrderEvent::class.java)
                                    daoCache.workOrderEventDao = dao
                                }
                                // As at index 8, the holder is returned only once its DAO is set,
                                // and a SQLException yields null instead.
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
                            // Each call starts another HandlerThread that keeps running. The name
                            // only labels the thread, for example in thread dumps.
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
                                // Unlike index 21, this branch neither reads nor writes a cached
                                // field on daoProvider. It uses daoProvider only to reach the
                                // connection source.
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
                            // preferencesDataStoreFile("scan_devices") resolves to
                            // datastore/scan_devices.preferences_pb under the app's files
                            // directory. DataStore allows only one active instance per file in a
                            // process, and a second active instance on the same file fails with
                            // IllegalStateException. So the store this branch returns must be
                            // created once and then shared.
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
                            // This follows the same start-then-looper order as index 18, with the
                            // background priority 10. Each call adds one more live thread.
                            val thread = HandlerThread("ClientLocationComponentThread", 10)
                            thread.start()
                            val looper = thread.looper
                            Handler(looper)
                        }
                        30 -> {
                            // This is the last index with a branch. Any higher index falls to the
                            // else and throws AssertionError carrying that index.
                            val thread = HandlerThread("ScanningComponentThread", 10)
                            thread.start()
                            val looper = thread.looper
                            Handler(looper)
                        }
                        else -> throw AssertionError(index)
                    }
                    else -> throw AssertionError(providerId)
                }
            }
        }
