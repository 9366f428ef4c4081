/*
 * Maps a fixed index to the construction of one screen's view model. factory looks up the
 * requested class in VIEW_MODELS, and the position it finds becomes the index of a new provider
 * whose get runs the matching branch. Each branch asks the component for its dependencies or
 * builds some repositories itself, then calls the view model's constructor; two branches also
 * start loading before returning. Every get call builds a new view model, while whether a
 * dependency is shared depends on how the component provides it. The list order and the branch
 * numbers must stay in step.
 */
package unnamed

import com.valvazo.android.data.repository.instantmessages.InstantMessagesRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.data.repository.workarea.WorkAreaRepositoryImpl
import com.valvazo.android.data.repository.workflowstate.WorkFlowStateRepositoryImpl
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import com.valvazo.android.data.repository.workshift.WorkShiftRepositoryImpl
import com.valvazo.android.data.repository.workspec.WorkSpecRepositoryImpl
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmManager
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
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the screens' view models (the view-model half of the app's bindings; ServiceProvider
 * builds the services and stores): index selects which one, an index with no branch throws
 * AssertionError carrying that index.
 */
class ViewModelSwitchingProvider(
    val component: AppComponent,
    val index: Int
) : WorkShiftLogItem {
    /**
     * Runs one branch per call with no caching, so calling get twice for the same index gives two
     * separate view models, each with its own locally built repositories.
     */
    override fun get(): Any? {
        // The last expression of each branch is the returned value. An index outside 0 to 45 falls
        // to else, where AssertionError(index) carries the number as its message, for example
        // "46". A provider value cast to the wrong type throws ClassCastException.
        return when (index) {
            // Index 0 is the first VIEW_MODELS entry; every dependency of this branch comes from
            // the component, and none is built locally.
            0 -> {
                // The provider's value is cast to KeyContainerRepositoryContract; most key
                // branches below repeat this provider and cast, and each gets whatever the
                // provider returns, shared or not.
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val keyRingRepository = component.createKeyManagementRepository()
                // stateStoreProvider's value is passed on without a cast, here and in indexes 1, 2
                // and 28.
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
                // Index 1 takes the same first five dependencies as index 0, but no request
                // service.
                val activityManager = component.activityManager()
                // The checkout view model is set up here before it is returned:
                // direction first, then load, then the type counts are cleared.
                val viewModel = KeyRingListViewModel(keyContainerRepository, keyRingRepository, stateStore, appEnvironment, activityManager)
                // direction is set before the load so the load sees the checkout
                // direction.
                viewModel.defaultStatus = "Out"
                // The load starts on the new view model before any screen holds it, as in index
                // 28.
                viewModel.requestAllKeyRings()
                // Counts are reset after the request, so the view model starts with
                // none even if loading filled some in.
                viewModel.typeCounts = emptyMap()
                viewModel
            }
            // ChooseKeyContainerViewModel takes the request service first, then the key ring
            // repository and the state store.
            2 -> {
                val requestService = component.keyContainerRequestService()
                val keyRingRepository = component.createKeyManagementRepository()
                val stateStore = component.stateStoreProvider.get()
                ChooseKeyContainerViewModel(requestService, keyRingRepository, stateStore)
            }
            // Needs only the request service; ChooseKeyDepotViewModel sits at position 3 of
            // VIEW_MODELS, so factory runs this branch for it.
            3 -> {
                val requestService = component.keyContainerRequestService()
                ChooseKeyDepotViewModel(requestService)
            }
            4 -> {
                // component.deviationReportRepository() supplies the deviation report branches:
                // indexes 4, 8, 9, 14, 15, 24, 30, 33 and 38.
                val deviationReportRepository = component.deviationReportRepository()
                ClientLocationDeviationReportViewModel(deviationReportRepository)
            }
            5 -> {
                // The API client is read through apiClientProvider, cast to ApiClient, and used to
                // build the repository in this branch.
                val apiClient = component.apiClientProvider.get() as ApiClient
                // A new WorkSpecRepository is built for each view model, so work spec
                // data held in one is not shared with others.
                val workSpecRepository = WorkSpecRepositoryImpl(apiClient)
                SearchViewModel(workSpecRepository)
            }
            6 -> {
                val apiClient = component.apiClientProvider.get() as ApiClient
                // As in index 5, a new WorkAreaRepositoryImpl is built over the API client for
                // each view model.
                val workAreaRepository = WorkAreaRepositoryImpl(apiClient)
                WorkAreaViewModel(workAreaRepository)
            }
            7 -> {
                // workResourceRepository() is the work resource source also used by indexes 18, 41
                // and 42; index 27 asks for the supervisor variant instead.
                val workResourceRepository = component.workResourceRepository()
                WorkResourceViewModel(workResourceRepository)
            }
            8 -> {
                val deviationReportRepository = component.deviationReportRepository()
                DeviationReportViewModel(deviationReportRepository)
            }
            9 -> {
                val deviationReportRepository = component.deviationReportRepository()
                // DeviationReportViewModel2 is built from the same dependency as index 8, but it
                // is a separate class with its own list entry.
                DeviationReportViewModel2(deviationReportRepository)
            }
            10 -> {
                // saveKeyLocationList of this view model writes the found key item into the
                // selection store given here.
                val selectionStore = component.selectionStoreProvider.get() as SelectionStore
                UnknownDataValueViewModel(selectionStore)
            }
            11 -> {
                // activityRepositoryProvider's value, cast to EventReportRepository, feeds indexes
                // 11 to 15, 37, 40 and 44.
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
                // DeviationReportSaver takes the activity repository first, then the deviation
                // report repository.
                DeviationReportSaver(activityRepository, deviationReportRepository)
            }
            15 -> {
                val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                // The deviation report repository publishes the preset note texts.
                val deviationReportRepository = component.deviationReportRepository()
                EventSelectNotesViewModel(activityRepository, deviationReportRepository)
            }
            16 -> {
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                // keyLookupRepositoryProvider is cast to the concrete KeyRingDetailsRepositoryImpl
                // rather than an interface, here and in indexes 22 to 25 and 29 to 31.
                val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                val requestService = component.keyContainerRequestService()
                FetchKeyRingViewModel(keyContainerRepository, keyLookupRepository, requestService)
            }
            17 -> {
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val keyRingRepository = component.createKeyManagementRepository()
                val requestService = component.keyContainerRequestService()
                // KeyManagementViewModel3 takes the request service first, then the key container
                // and key ring repositories, unlike index 0.
                KeyManagementViewModel3(requestService, keyContainerRepository, keyRingRepository)
            }
            18 -> {
                val apiClient = component.apiClientProvider.get() as ApiClient
                val instantMessageStore = component.instantMessageStoreProvider.get() as InstantMessageRepository
                // The instant messages repository is built here from the API client and the cast
                // instant message store, a new one for each view model.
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
                // This constructor takes the key ring repository before the key container
                // repository.
                KeyContainerDetailsKeyRingsListViewModel(keyRingRepository, keyContainerRepository)
            }
            20 -> {
                val keyRingRepository = component.createKeyManagementRepository()
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val requestService = component.keyContainerRequestService()
                // Same argument order as index 17: request service, key container repository, key
                // ring repository.
                KeyContainerViewModel(requestService, keyContainerRepository, keyRingRepository)
            }
            21 -> {
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val keyRingRepository = component.createKeyManagementRepository()
                val appSettings = component.appSettings()
                // KeyItemScannedViewModel takes the key container repository first, then the key
                // ring repository.
                KeyItemScannedViewModel(keyContainerRepository, keyRingRepository)
            }
            22 -> {
                val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                // keyLocalDataSourceProvider's value is cast to KeyRepository and passed after the
                // key lookup repository.
                val keyRepository = component.keyLocalDataSourceProvider.get() as KeyRepository
                KeyManagementViewModel(keyLookupRepository, keyRepository)
            }
            23 -> {
                val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val workShiftStore = component.workShiftStoreProvider.get() as WorkAreaRepository
                // A new WorkShiftRepositoryImpl wraps the work shift store, whose provider value
                // is cast to WorkAreaRepository; index 43 does the same.
                val workShiftRepository = WorkShiftRepositoryImpl(workShiftStore)
                val keyRingRepository = component.createKeyManagementRepository()
                val requestService = component.keyContainerRequestService()
                val appEnvironment = component.createCryptoStore()
                // Six dependencies, the most of the key branches, with appEnvironment last.
                KeyRingDetailsViewModel(keyLookupRepository, keyContainerRepository, workShiftRepository, keyRingRepository, requestService,
                    appEnvironment)
            }
            24 -> {
                val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val deviationReportRepository = component.deviationReportRepository()
                // Takes the lookup, key container and deviation report repositories, in that
                // order.
                KeyRingDeviationReportViewModel(keyLookupRepository, keyContainerRepository, deviationReportRepository)
            }
            25 -> {
                val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                // WorkOrderRepository is built directly with no arguments for each
                // view model, not fetched from the component.
                val workOrderRepository = WorkOrderRepositoryImpl()
                // appEnvironment comes from createCryptoStore, as in indexes 0, 1 and 23.
                val appEnvironment = component.createCryptoStore()
                KeyRingWorkOrdersViewModel(keyLookupRepository, workOrderRepository, appEnvironment)
            }
            26 -> {
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val keyRingRepository = component.createKeyManagementRepository()
                val appSettings = component.appSettings()
                // KeyDetailsViewModel takes the key ring repository before the key container
                // repository.
                KeyDetailsViewModel(keyRingRepository, keyContainerRepository)
            }
            27 -> {
                // The only branch that uses createSupervisorWorkResourceRepository rather than
                // workResourceRepository.
                val workResourceStatusRepository = component.createSupervisorWorkResourceRepository()
                DelegateWorkOrderViewModel(workResourceStatusRepository)
            }
            28 -> {
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val keyRingRepository = component.createKeyManagementRepository()
                val stateStore = component.stateStoreProvider.get()
                // KeyOutListViewModel takes the same three dependencies as the first three of
                // index 1.
                val viewModel = KeyOutListViewModel(keyContainerRepository, keyRingRepository, stateStore)
                // The request runs inside the provider, so the view model starts
                // loading before any screen observes it.
                viewModel.requestAllKeyRings()
                viewModel
            }
            29 -> {
                // createKeyRepository supplies the key handover repository for indexes 29 to 31.
                val keyHandoverRepository = component.createKeyRepository()
                val keyLookupRepository = component.keyLookupRepositoryProvider.get() as KeyRingDetailsRepositoryImpl
                // changesManager() also feeds the workflow state repository built in index 37.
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
                // Takes the lookup repository first, then the handover repository.
                PhysicalKeysListViewModel(keyLookupRepository, keyHandoverRepository)
            }
            32 -> {
                val apiClient = component.apiClientProvider.get() as ApiClient
                // Another WorkSpecRepositoryImpl built for each view model, as in indexes 5 and
                // 37.
                val workSpecRepository = WorkSpecRepositoryImpl(apiClient)
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                WorkSpecViewModel(workSpecRepository, keyContainerRepository)
            }
            33 -> {
                val deviationReportRepository = component.deviationReportRepository()
                WorkAreaDeviationReportViewModel(deviationReportRepository)
            }
            34 -> {
                // component.eventReportRepository() is a different source from
                // activityRepositoryProvider; index 40 passes both.
                val eventReportRepository = component.eventReportRepository()
                // WorkOrderRepositoryImpl is built with no arguments in indexes 25, 34 to 36, 39
                // and 40.
                val workOrderRepository = WorkOrderRepositoryImpl()
                // Dispatchers.IO is the coroutines library's IO dispatcher; indexes 18, 34 to 37,
                // 40 and 42 pass it.
                val dispatcher = Dispatchers.IO
                EventReportViewModel2(eventReportRepository, workOrderRepository, dispatcher)
            }
            35 -> {
                val workOrderRepository = WorkOrderRepositoryImpl()
                val dispatcher = Dispatchers.IO
                // Needs only a new work order repository and the IO dispatcher.
                WorkOrderListViewModel(workOrderRepository, dispatcher)
            }
            36 -> {
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val workOrderRepository = WorkOrderRepositoryImpl()
                val dispatcher = Dispatchers.IO
                // WorkOrderViewModel takes the key container repository first, then the work order
                // repository and the dispatcher.
                WorkOrderViewModel(keyContainerRepository, workOrderRepository, dispatcher)
            }
            37 -> {
                val apiClient = component.apiClientProvider.get() as ApiClient
                // The largest branch: seven constructor arguments, two of them repositories built
                // right here.
                val workSpecRepository = WorkSpecRepositoryImpl(apiClient)
                val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                val changesManager = component.changesManager()
                // workDataManager() is called twice, once for the workflow state
                // repository and once for the view model; both get the same instance
                // only if the component scopes it.
                val stateWorkDataManager = component.workDataManager()
                // The workflow state repository is built over changesManager and the first
                // workDataManager result, a new one for each view model.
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
                // Takes only the deviation report repository.
                WorkOrderDeviationReportViewModel(deviationReportRepository)
            }
            39 -> {
                val workOrderRepository = WorkOrderRepositoryImpl()
                // Needs no component lookup at all, only a new WorkOrderRepositoryImpl.
                WorkOrderClientLocationViewModel(workOrderRepository)
            }
            40 -> {
                val eventReportRepository = component.eventReportRepository()
                val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                val workOrderRepository = WorkOrderRepositoryImpl()
                val dispatcher = Dispatchers.IO
                // The only view model that takes both event report sources, together with a new
                // work order repository and the IO dispatcher.
                EventReportSubmitViewModel(eventReportRepository, activityRepository, workOrderRepository, dispatcher)
            }
            41 -> {
                val workResourceStatusRepository = component.workResourceRepository()
                // Takes only the work resource source.
                WorkResourcesViewModel(workResourceStatusRepository)
            }
            42 -> {
                val workResourceStatusRepository = component.workResourceRepository()
                val dispatcher = Dispatchers.IO
                // Gets the same work resource source as index 41, plus the IO dispatcher.
                WorkResourceDialogViewModel(workResourceStatusRepository, dispatcher)
            }
            43 -> {
                val workShiftStore = component.workShiftStoreProvider.get() as WorkAreaRepository
                val workShiftRepository = WorkShiftRepositoryImpl(workShiftStore)
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val keyRingRepository = component.createKeyManagementRepository()
                val appSettings = component.appSettings()
                // Takes the work shift repository built just above, then the key container and key
                // ring repositories.
                WorkShiftDetailsViewModel(workShiftRepository, keyContainerRepository, keyRingRepository)
            }
            44 -> {
                val activityRepository = component.activityRepositoryProvider.get() as EventReportRepository
                // Takes only the activity repository.
                EventSelectActionViewModel(activityRepository)
            }
            45 -> {
                val keyContainerRepository = component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract
                val keyRingRepository = component.createKeyManagementRepository()
                // The last index; a view model added after it becomes index 46 and needs both a
                // branch and a list entry at that position.
                LogOutDialogViewModel(keyContainerRepository, keyRingRepository)
            }
            else -> throw AssertionError(index)
        }
    }

    /**
     * VIEW_MODELS and factory form the lookup; the list holds fully qualified class names exactly
     * as Class.getName returns them.
     */
    companion object {
        /**
         * The view models this provider builds, in index order: a view model's index is its
         * position here.
         */
        private val VIEW_MODELS = listOf(
            "unnamed.CheckInKeyRingsViewModel",
            "unnamed.KeyRingListViewModel",
            "com.valvazo.android.ui.features.keymanagement.list.ChooseKeyContainerViewModel",
            "com.valvazo.android.ui.features.keymanagement.views.keyring.ChooseKeyDepotViewModel",
            "com.valvazo.android.ui.features.clientlocation.deviationReport.ClientLocationDeviationReportViewModel",
            "unnamed.SearchViewModel",
            "unnamed.WorkAreaViewModel",
            "unnamed.WorkResourceViewModel",
            "unnamed.DeviationReportViewModel",
            "unnamed.DeviationReportViewModel2",
            "unnamed.UnknownDataValueViewModel",
            "unnamed.ContextHolder",
            "unnamed.ItemViewModel",
            "unnamed.EventReportViewModel",
            "unnamed.DeviationReportSaver",
            "com.valvazo.android.ui.features.eventreport.EventSelectNotesViewModel",
            "unnamed.FetchKeyRingViewModel",
            "unnamed.KeyManagementViewModel3",
            "unnamed.InstantMessagesViewModel",
            "com.valvazo.android.ui.features.keymanagement.details.KeyContainerDetailsKeyRingsListViewModel",
            "unnamed.KeyContainerViewModel",
            "unnamed.KeyItemScannedViewModel",
            "unnamed.KeyManagementViewModel",
            "com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsViewModel",
            "com.valvazo.android.ui.features.keymanagement.deviationreport.KeyRingDeviationReportViewModel",
            "unnamed.KeyRingWorkOrdersViewModel",
            "unnamed.KeyDetailsViewModel",
            "unnamed.DelegateWorkOrderViewModel",
            "unnamed.KeyOutListViewModel",
            "unnamed.KeyManagementViewModel2",
            "com.valvazo.android.ui.features.keymanagement.deviationreport.PhysicalKeyDeviationReportViewModel",
            "unnamed.PhysicalKeysListViewModel",
            "unnamed.WorkSpecViewModel",
            "com.valvazo.android.ui.features.workArea.WorkAreaDeviationReportViewModel",
            "unnamed.EventReportViewModel2",
            "unnamed.WorkOrderListViewModel",
            "unnamed.WorkOrderViewModel",
            "com.valvazo.android.ui.features.workorder.WorkOrderDetailsViewModel",
            "com.valvazo.android.ui.features.workorder.deviationReport.WorkOrderDeviationReportViewModel",
            "com.valvazo.android.ui.features.workorder.WorkOrderClientLocationViewModel",
            "unnamed.EventReportSubmitViewModel",
            "unnamed.WorkResourcesViewModel",
            "unnamed.WorkResourceDialogViewModel",
            "com.valvazo.android.ui.fragments.WorkShiftDetailsViewModel",
            "com.valvazo.android.ui.features.eventreport.EventSelectActionViewModel",
            "unnamed.LogOutDialogViewModel"
        )

        /**
         * Builds the screens' view models with their repositories from the component; a view
         * model this provider does not build is made by its no-argument constructor.
         */
        @JvmStatic
        fun factory(component: AppComponent): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // indexOf is a linear scan that compares modelClass.name, so the name must equal
                // its list string exactly; ChooseKeyDepotViewModel, for example, is found at 3 and
                // runs branch 3.
                val index = VIEW_MODELS.indexOf(modelClass.name)
                if (index < 0) {
                    // Classes not in the list go to NewInstanceFactory, which calls the public
                    // no-argument constructor by reflection and throws if there is none.
                    return ViewModelProvider.NewInstanceFactory().create(modelClass)
                }
                // A new provider is made for each request; cast checks that the built object is
                // the requested class, so a list entry out of step with its branch throws
                // ClassCastException here.
                return modelClass.cast(ViewModelSwitchingProvider(component, index).get())!!
            }
        }
    }
}
