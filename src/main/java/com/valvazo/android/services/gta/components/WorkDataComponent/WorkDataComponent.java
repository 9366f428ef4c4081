/*
 * Keeps the device's local copy of work orders, tasks, responders and related data in step with
 * the server and with the user's session. Remote notifications first pass accepts().
 * onNotification() then hands each one to a branch that edits the database, fetches missing
 * orders, tasks, responders or client locations over REST, and posts bus events and shift log
 * entries. Login, logout and shift callbacks reset orderCache, refreshScheduler and, in most
 * cases, pendingOrders, and some wipe local tables through clearAllLocalData(). reloadWorkData()
 * reloads the order cache and recomputes which alarm orders still await a close-to-location
 * notice, which decides whether this component listens for position updates.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.data.helpers.DtoTranslationHelper;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.WorkOrderAlarmClassChanged;
import com.valvazo.android.data.repository.notification.model.WorkOrderAlarmSenderChanged;
import com.valvazo.android.data.repository.notification.model.WorkOrderAlarmTypeChanged;
import com.valvazo.android.data.repository.notification.model.WorkOrderAlarmZoneChanged;
import com.valvazo.android.data.repository.notification.model.WorkOrderEdited;
import com.valvazo.android.data.repository.notification.model.WorkOrderFalseAlarmChanged;
import com.valvazo.android.data.repository.notification.model.WorkOrderOwnershipChanged;
import com.valvazo.android.data.repository.notification.model.WorkOrderReassigned;
import com.valvazo.android.data.repository.notification.model.WorkOrderResponderUpdated;
import com.valvazo.android.data.repository.notification.model.WorkOrderStateChanged;
import com.valvazo.android.data.repository.notification.model.WorkOrderTaskAdded;
import com.valvazo.android.data.repository.notification.model.WorkOrderTaskEdited;
import com.valvazo.android.data.repository.notification.model.WorkShiftWorkOrderRemoved;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.AlarmSender;
import com.valvazo.android.model.entities.AlarmType;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.Colleague;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.model.entities.NotifiedCloseToOnLocation;
import com.valvazo.android.model.entities.RemoteNotification;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.UnhandledSubscriptionNotification;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkOfferAcknowledgement;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkShiftLogEntry;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.BaseDataComponent.BaseDataManager;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationManager;
import com.valvazo.android.services.gta.components.ClientLocationComponent.tasks.rest.FindClientLocationsRestTask;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;
import com.valvazo.android.services.gta.components.ScanningComponent.GeneralScanReceiver;
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.GetResponderRestTask;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.GetWorkOrderRestTask_v2;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.GetWorkOrderTaskRestTask;
import com.valvazo.android.services.gta.components.WorkshiftComponent.WorkshiftManager;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.eventbus.RxBus;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;
import com.valvazo.android.services.support.event.events.AskStopFetchingKeyRingEvent;
import com.valvazo.android.services.support.event.events.WorkOfferNeedsAcknowledgementEvent;
import com.valvazo.android.services.support.event.events.WorkOrderAcknowledgedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderAddedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmClassChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmSenderChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmTypeChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmZoneChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasFalseAlarmChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderNeedsAcknowledgementEvent;
import com.valvazo.android.services.support.event.events.WorkOrderRemovedEvent;
import com.valvazo.android.services.support.task.GenericRestTaskHandler;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import com.google.common.collect.Sets;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import rx.Subscription;

import unnamed.AcknowledgedSubscriber;
import unnamed.SpinnerAdapterRunnable;
import unnamed.ThrowHelper;
import unnamed.AppEnvironment;
import unnamed.AppSettings;
import unnamed.AtomicHolder;
import unnamed.BeaconForwarder;
import unnamed.Cache;
import unnamed.CacheClearer;
import unnamed.Checks;
import unnamed.ClientLocationCache;
import unnamed.Clock;
import unnamed.ColleagueLookup;
import unnamed.CollectionUtil;
import unnamed.ComponentRunnable;
import unnamed.BaseDataRepository;
import unnamed.DaoCache;
import unnamed.DaoHolder;
import unnamed.DatabaseProvider;
import unnamed.FcmTokenHandler;
import unnamed.KeyRepository;
import unnamed.Logger;
import unnamed.LooperScheduler;
import unnamed.MessageStore;
import unnamed.OrderListCache;
import unnamed.PeriodicUpdater;
import unnamed.StateStore;
import unnamed.WorkFlowDao;
import unnamed.WorkAreaRepository;
import unnamed.WorkTaskRunner;
import unnamed.WorkFlowManager;
import unnamed.WorkOrderCache;
import unnamed.WorkResourceRepository;
import unnamed.WorkShiftLogStore;
import unnamed.WorkflowStatusText;

public class WorkDataComponent extends BaseServiceComponent implements AuthenticationManager.IAuthentication, ClientLocationManager.IClientLocation, WorkshiftManager.IWorkshift, GTALocationManager.IGTALocation, EventManager.IActiveWorkshiftChanged {
    private static final String TAG = "WorkDataComponent";
    public boolean refreshPending = false;
    /**
     * Alarm orders whose client location has a position and that have no NotifiedCloseToOnLocation
     * record yet. updateCloseToLocationAlarms rebuilds it while holding the lock on
     * orderCache.orders. It is emptied by the shift-started, shift-data-loaded,
     * active-shift-changed and logout callbacks.
     */
    public final ArrayList<WorkOrder> pendingOrders = new ArrayList<>();
    public final OrderListCache orderCache = new OrderListCache(this);
    public final PeriodicUpdater refreshScheduler = new PeriodicUpdater(this);
    /**
     * Depth of the current fetchWorkOrder retry chain. It is reset to 0 by a success, by the final
     * failure and after each retry returns.
     */
    public int workOrderRetryCount = 0;
    /**
     * Same retry depth counter, used by fetchWorkOrderTask.
     */
    public int workOrderTaskRetryCount = 0;
    /**
     * Handed to beaconManager as its listener in onStart and detached in onStop.
     */
    public final BeaconForwarder beaconListener = new BeaconForwarder(this);
    public final EventManager eventManager = new EventManager();
    /**
     * Field initializers run right after super(...) returns and before the constructor body, so
     * these managers receive whatever this.context holds once the base constructor has run.
     */
    public final WorkDataManager workDataManager = new WorkDataManager(this.context);
    public final GTABeaconManager beaconManager = new GTABeaconManager(this.context);
    public final AuthenticationManager authenticationManager = new AuthenticationManager(this.context);
    public final ChangesManager changesManager = new ChangesManager(this.context);
    public final ClientLocationManager clientLocationManager = new ClientLocationManager(this.context);
    public final WorkshiftManager workshiftManager = new WorkshiftManager(this.context);
    public final GTALocationManager locationManager = new GTALocationManager(this.context);
    public final DaoHolder workOrderRepo;
    public final WorkAreaRepository workShiftRepo;
    public final MessageStore messageRepo;
    public final StateStore scanReceivers;
    public final KeyRepository keyRingRepo;
    public final ColleagueLookup colleagueRepo;
    public final WorkResourceRepository responderRepo;
    public final ClientLocationCache syncRepo;
    public final PreferencesHelper utilHelper;
    public final GenericRestTaskHandler restTaskHandler;
    /**
     * Value of the OnLocationTolerance setting, 0 when the setting is unset. Zero or below turns
     * close-to-location tracking off in updateCloseToLocationAlarms.
     */
    public int onLocationTolerance;

    /**
     * Stores the repositories, then wires three bus subscriptions, queues two start-up runnables
     * on the handler and registers a GeneralScanReceiver with scanReceivers. The handler must have
     * a non-null looper, or construction throws.
     */
    public WorkDataComponent(Context context, Handler handler, DaoHolder orderHolder, WorkAreaRepository workAreaRepo, MessageStore messageRepo, StateStore scanReceivers, KeyRepository keyRingRepo, ColleagueLookup colleagueRepo, WorkResourceRepository responderRepo, ActivityManager activityManager, ClientLocationCache clientLocationCache, AppEnvironment appEnvironment) {
        super(context, handler, TAG);
        this.workOrderRepo = orderHolder;
        this.workShiftRepo = workAreaRepo;
        this.messageRepo = messageRepo;
        this.scanReceivers = scanReceivers;
        this.keyRingRepo = keyRingRepo;
        this.colleagueRepo = colleagueRepo;
        this.responderRepo = responderRepo;
        this.syncRepo = clientLocationCache;
        this.utilHelper = new PreferencesHelper();
        this.restTaskHandler = new GenericRestTaskHandler(context);
        // The handler's looper drives the scheduler below, so acknowledgement events reach their
        // subscribers on that handler's thread rather than on the posting thread.
        Looper mainLooper = this.handler.getLooper();
        AtomicReference schedulerReference = AtomicHolder.reference;
        // A null looper aborts construction. If throwNull returns, `throw null` still raises a
        // NullPointerException.
        if (mainLooper == null) {
            Checks.throwNull("looper == null");
            throw null;
        }
        LooperScheduler scheduler = new LooperScheduler(mainLooper);
        RxBus bus = RxBusProvider.bus;
        // Each subscriber wraps this component and receives its event type on the looper
        // scheduler.
        Subscription[] subscriptions = {
                bus.observe(WorkOrderNeedsAcknowledgementEvent.class).observeOn(scheduler).subscribe(new ThrowHelper(this, 19)),
                bus.observe(WorkOrderAcknowledgedEvent.class).observeOn(scheduler).subscribe(new AcknowledgedSubscriber(this, 1)),
                bus.observe(WorkOfferNeedsAcknowledgementEvent.class).observeOn(scheduler).subscribe(new ThrowHelper(this, 20))};
        new HashSet<>(Arrays.asList(subscriptions));
        // Both runnables run later on the handler thread, after the constructor has returned and
        // every field is assigned.
        this.handler.post(new ComponentRunnable(this, 1));
        this.handler.post(new WorkTaskRunner(this, 1));
        GeneralScanReceiver scanReceiver = new GeneralScanReceiver(this.context, keyRingRepo, colleagueRepo, responderRepo, activityManager, appEnvironment);
        scanReceivers.listeners.add(scanReceiver);
        // A missing setting falls back to 0, which leaves close-to-location tracking off until
        // onLoginState reads the setting again.
        Integer onLocationToleranceInt = AppSettings.getInstance().getInteger("OnLocationTolerance");
        if (onLocationToleranceInt == null) {
            onLocationToleranceInt = 0;
        }
        this.onLocationTolerance = onLocationToleranceInt;
    }

    /**
     * Returns whether every non-null class, sender and type id on the response is known to
     * BaseDataRepository. A null id counts as a match. Example: with cached classes {C1}, a
     * response with class C2 and null sender and type gives false, while class C1 gives true.
     * Callers use false to request a base data update.
     */
    public static boolean matchesCachedAlarmConfig(AlarmResponse inResponse) {
        BaseDataRepository cache = BaseDataRepository.getInstance();
        Set<String> classIds = new HashSet<>();
        for (AlarmClass ac : (List<AlarmClass>) cache.getAlarmClasses()) {
            classIds.add(ac.getId());
        }
        Set<String> senderIds = new HashSet<>();
        for (AlarmSender as : (List<AlarmSender>) cache.getAlarmSenders()) {
            senderIds.add(as.getId());
        }
        Set<String> typeIds = new HashSet<>();
        for (AlarmType at : (List<AlarmType>) cache.getAlarmTypes()) {
            typeIds.add(at.getId());
        }
        // A response with all three ids null always matches, even when the cache is empty.
        if (inResponse.getAlarmClassId() != null && !classIds.contains(inResponse.getAlarmClassId())) {
            return false;
        }
        if (inResponse.getAlarmSenderId() != null && !senderIds.contains(inResponse.getAlarmSenderId())) {
            return false;
        }
        return inResponse.getAlarmTypeId() == null || typeIds.contains(inResponse.getAlarmTypeId());
    }

    /**
     * Deletes the order through the database helper, then removes its row through workOrderRepo's
     * DAO, and reloads the caches only when the helper returned true. A SQLException from the
     * helper is only logged. One from deleteById is rethrown as RuntimeException; the outer catch
     * handles only SQLException, so that exception reaches the caller.
     */
    public final void removeWorkOrder(String orderId) {
        try {
            boolean selectedWorkOrderWasDeleted = DatabaseProvider.get().deleteWorkOrder(orderId, this.workDataManager);
            try {
                this.workOrderRepo.dao.deleteById(orderId);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
            if (selectedWorkOrderWasDeleted) {
                reloadWorkData();
            }
        } catch (SQLException e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public final void onAuthCheck(int state) {
    }

    /**
     * Downloads one work order with its alarm response, event reports, tasks, responders and notes
     * embedded. It saves the order, refreshes names and caches, downloads any client locations the
     * order needs, and records a received_workorder change. A failed request is retried
     * recursively, and the method returns null once the retries run out.
     */
    public final WorkOrder fetchWorkOrder(String workOrderId) {
        // Passed to storeLocations when the location response body is null.
        List noLocations = null;
        Context context = this.context;
        // Request code 104 and a null third argument go to the task as given. The result fields
        // are read right after run() returns.
        GetWorkOrderRestTask_v2 task = new GetWorkOrderRestTask_v2(104, context, null);
        Dto.WorkOrderEmbedParams workOrderEmbedParams = new Dto.WorkOrderEmbedParams();
        workOrderEmbedParams.setAlarmResponse(new Dto.FieldSelection());
        workOrderEmbedParams.setEventReports(new Dto.FieldSelection());
        workOrderEmbedParams.setTasks(new Dto.FieldSelection());
        workOrderEmbedParams.setResponders(new Dto.FieldSelection());
        workOrderEmbedParams.setNotes(new Dto.FieldSelection());
        task.request = new Dto.GetWorkOrder();
        task.request.setWorkOrderId(workOrderId);
        task.request.setEmbed(workOrderEmbedParams);
        task.request.markSubscribed();
        task.request.clearFields();
        task.run();
        // A result of 1 marks success. Any other value falls through to the retry code at the end.
        if (task.result == 1) {
            this.workOrderRetryCount = 0;
            WorkOrder savedOrder = task.workOrder;
            // Saved before the name refresh and the cache reload, so refreshClientLocationNames,
            // which reads the shift's orders from the database, sees the new order.
            DatabaseProvider.get().saveWorkOrder(savedOrder);
            refreshClientLocationNames();
            reloadWorkData();
            this.workDataManager.sendContentChange(1, savedOrder.getId());
            WorkOrder workOrder = task.workOrder;
            // An alarm response that points at class, sender or type ids unknown to the cached
            // base data triggers a base data download.
            if (workOrder.getAlarmResponse() != null && !matchesCachedAlarmConfig(workOrder.getAlarmResponse())) {
                workOrder.getName();
                workOrder.getId();
                new BaseDataManager(context).requestBaseDataUpdate();
            }
            AbstractSet missingLocationIds;
            // Alarm orders ask for every referenced location (the order's own, each event report's
            // and each task's), whether or not it is cached. Other orders drop ids already held in
            // ClientLocationComponent.locationCache.
            if (workOrder.isAlarm()) {
                HashSet locationIds = new HashSet<>();
                missingLocationIds = locationIds;
                locationIds.add(workOrder.getClientLocationId());
                WorkOrderCache.getInstance();
                Iterator iterator = WorkOrderCache.getEventReports(workOrder.getEventReportIds()).iterator();
                while (iterator.hasNext()) {
                    locationIds.add(((EventReport) iterator.next()).getClientLocationId());
                }
                Collection tasks = workOrder.getTasks();
                HashSet taskLocationIds = new HashSet<>();
                for (WorkOrderTask orderTask : (Collection<WorkOrderTask>) tasks) {
                    taskLocationIds.add(orderTask.getClientLocationId());
                }
                missingLocationIds.addAll(taskLocationIds);
            } else {
                HashSet locationIds = new HashSet<>();
                locationIds.add(workOrder.getClientLocationId());
                WorkOrderCache.getInstance();
                Iterator iterator = WorkOrderCache.getEventReports(workOrder.getEventReportIds()).iterator();
                while (iterator.hasNext()) {
                    locationIds.add(((EventReport) iterator.next()).getClientLocationId());
                }
                Collection tasks = workOrder.getTasks();
                HashSet taskLocationIds = new HashSet<>();
                for (WorkOrderTask orderTask : (Collection<WorkOrderTask>) tasks) {
                    // Only task locations that getLocation cannot resolve are added here. The
                    // order's and the event reports' ids were added unconditionally and are
                    // filtered by the set difference below.
                    String missingLocation = ClientLocationComponent.getLocation(orderTask.getClientLocationId()) == null ? orderTask.getClientLocationId() : null;
                    if (missingLocation != null) {
                        taskLocationIds.add(missingLocation);
                    }
                }
                locationIds.addAll(taskLocationIds);
                HashSet knownLocationIds = new HashSet<>();
                HashMap cachedLocations = ClientLocationComponent.locationCache;
                ArrayList knownLocations;
                // The map's values are copied while holding the map's own lock, so the loop below
                // works on a snapshot instead of the live map.
                synchronized (cachedLocations) {
                    knownLocations = new ArrayList<>(cachedLocations.values());
                }
                for (ClientLocation location : (ArrayList<ClientLocation>) knownLocations) {
                    knownLocationIds.add(location.getId());
                }
                // Sets.difference gives a view of the ids in locationIds that are not in
                // knownLocationIds. Example: order location L1, tasks at L2 and L3, and a cache
                // holding L1 and L2 leave {L3}.
                missingLocationIds = Sets.difference(locationIds, knownLocationIds);
            }
            if (!missingLocationIds.isEmpty()) {
                String.format("Missing client locations %s for work order %s (%s); downloading it", missingLocationIds, workOrder.getName(), workOrder.getId());
                Dto.FindClientLocations locations;
                // From service protocol version 210 the request lists the missing ids. Below that
                // version it asks for the work order's locations by the order id.
                if (AppSettings.getInstance().getServiceProtocolVersion() >= 210) {
                    locations = new Dto.FindClientLocations();
                    locations.setMultipleClientLocationIds(new ArrayList<>(missingLocationIds));
                } else {
                    locations = new Dto.FindClientLocations();
                    locations.setWorkOrderId(workOrder.getId());
                }
                HashMap cachedLocations = ClientLocationComponent.locationCache;
                FindClientLocationsRestTask locationsTask = new FindClientLocationsRestTask(0, context, null);
                locationsTask.requestBody = locations;
                locationsTask.run();
                if (context != null) {
                    Object response = locationsTask.responseBody;
                    // A null response body passes a null list to storeLocations. Listeners are
                    // notified only when storing returns true.
                    if (ClientLocationComponent.storeLocations(context, response != null ? Arrays.asList((ClientLocation[]) response) : noLocations)) {
                        ClientLocationComponent.notifyLocationResult(context, true, locationsTask);
                    }
                }
            }
            // Stores a ReceivedTask through changesManager, stamped with the current time and
            // labelled with the localized RECEIVED status text.
            Date receivedDate = Clock.now();
            String pendingPresentationName = context.getString(R.string.WORKFLOWSTATUS_RECEIVED);
            Dto.ReceivedTask receivedTask = new Dto.ReceivedTask();
            receivedTask.setExecutedTime(receivedDate);
            receivedTask.setPresentationName(pendingPresentationName);
            receivedTask.setWorkOrderId(workOrderId);
            this.changesManager.storeChangeData(receivedTask, "received_workorder", false);
            return workOrder;
        }
        // Retries up to three times before giving up.
        int i = this.workOrderRetryCount;
        // Trace of a request that keeps failing: counts 0, 1 and 2 each allow one more recursive
        // call, so at most four requests run. The fourth failure sees 3, resets the count to 0 and
        // returns null. The reset after each recursive call lets the next independent fetch start
        // from zero.
        if (i < 3) {
            this.workOrderRetryCount = i + 1;
            WorkOrder retried = fetchWorkOrder(workOrderId);
            this.workOrderRetryCount = 0;
            return retried;
        }
        this.workOrderRetryCount = 0;
        return null;
    }

    /**
     * Downloads one task and converts it with the parent order id. It fetches the task's client
     * location if none is cached, then fills in the location name and, when the parent order is
     * stored, the extended path text. The task is returned without being saved. Failures are
     * retried recursively in the same way as in fetchWorkOrder.
     */
    public final WorkOrderTask fetchWorkOrderTask(String taskId, String parentOrderId) {
        List noLocations = null;
        Context context = this.context;
        GetWorkOrderTaskRestTask task = new GetWorkOrderTaskRestTask(0, context, null);
        task.workOrderTaskId = taskId;
        task.run();
        if (task.result == 1) {
            this.workOrderTaskRetryCount = 0;
            WorkOrderTask workOrderTask = DtoTranslationHelper.workOrderTaskFromDto(parentOrderId, task.workOrderTask);
            // Only a location that getLocation cannot resolve triggers a download, requested by
            // that single id.
            String missingLocation = ClientLocationComponent.getLocation(workOrderTask.getClientLocationId()) == null ? workOrderTask.getClientLocationId() : null;
            if (missingLocation != null) {
                workOrderTask.getName();
                Dto.FindClientLocations locations = new Dto.FindClientLocations();
                locations.setClientLocationId(missingLocation);
                FindClientLocationsRestTask locationsTask = new FindClientLocationsRestTask(0, context, null);
                locationsTask.requestBody = locations;
                locationsTask.run();
                if (context != null) {
                    Object response = locationsTask.responseBody;
                    if (ClientLocationComponent.storeLocations(context, response != null ? Arrays.asList((ClientLocation[]) response) : noLocations)) {
                        ClientLocationComponent.notifyLocationResult(context, true, locationsTask);
                    }
                }
            }
            // The name is set after the optional download, so it can come from the location that
            // was just stored.
            workOrderTask.setClientLocationName(ClientLocationComponent.getLocationName(workOrderTask.getClientLocationId()));
            WorkOrder orderForLocation = DatabaseProvider.get().getWorkOrder(parentOrderId, false, false);
            // The extended text needs the parent order's location, so it is skipped when that
            // order is not stored locally.
            if (orderForLocation != null) {
                workOrderTask.setClientLocationNameExtended(ClientLocationComponent.getLocationPathText(context, orderForLocation.getClientLocationId(), workOrderTask.getClientLocationId()));
            }
            return workOrderTask;
        }
        // Retries up to three times before giving up.
        int i = this.workOrderTaskRetryCount;
        // Counts 0 to 2 allow another attempt, giving at most four requests before null is
        // returned.
        if (i < 3) {
            this.workOrderTaskRetryCount = i + 1;
            WorkOrderTask retried = fetchWorkOrderTask(taskId, parentOrderId);
            this.workOrderTaskRetryCount = 0;
            return retried;
        }
        this.workOrderTaskRetryCount = 0;
        return null;
    }

    /**
     * Adds an order that the server put into a shift, but only when that shift is the active one;
     * the ids are compared ignoring case. An order already stored under the active shift is
     * reused. Otherwise the order is fetched, and acknowledgement and key events are posted. An
     * ADDED log entry is saved and a WorkOrderAdded event goes to the location manager; a failed
     * fetch returns before either happens.
     */
    public final void addWorkOrderToShift(String inShift, String orderId, boolean autoAccepted) {
        String activeWorkShiftId = AppSettings.getInstance().getActiveWorkshiftId();
        // With no active shift, or a different one, the call ends with nothing logged and no event
        // sent.
        if (activeWorkShiftId == null || !activeWorkShiftId.equalsIgnoreCase(inShift)) {
            return;
        }
        final String activeWorkShiftId2 = AppSettings.getInstance().getActiveWorkshiftId();
        WorkOrder existing = DatabaseProvider.get().getWorkOrder(orderId, false, false);
        WorkOrder instance;
        // An order already stored in the active shift skips the download and the acknowledgement
        // and key events, so a repeated added or accepted notice does not prompt again.
        if (existing != null && existing.getWorkShiftId().equalsIgnoreCase(activeWorkShiftId2)) {
            instance = DatabaseProvider.get().getWorkOrder(orderId, false, false);
        } else {
            instance = fetchWorkOrder(orderId);
            if (instance == null) {
                return;
            }
            // No acknowledgement prompt is posted while an emergency alarm is active. autoAccepted
            // is passed on in the event.
            if (!AppSettings.getInstance().isEmergencyAlarmActive()) {
                RxBusProvider.bus.post(new WorkOrderNeedsAcknowledgementEvent(instance.getId(), false, autoAccepted));
            }
            if (AppSettings.getInstance().isKeyManagementEnabled()) {
                RxBusProvider.bus.post(new WorkOrderAddedEvent(orderId, inShift));
            }
        }
        if (instance != null) {
            Date executedDate = Clock.now();
            // The log entry is built from the order, so the missing location name is filled in
            // first.
            if (instance.getClientLocationName() == null) {
                instance.setClientLocationName(ClientLocationComponent.getLocationName(instance.getClientLocationId()));
            }
            WorkShiftLogEntry logEntry = Cache.createLogEntry(instance, executedDate);
            logEntry.setTaskType("ADDED");
            logEntry.setDataValue(null);
            WorkShiftLogStore.getInstance().save(logEntry);
        }
        this.locationManager.sendEvent("WorkOrderAdded", orderId);
    }

    /**
     * Fills in missing client location names on the active shift's orders and on the tasks of
     * those orders. It then saves every order of the shift and signals content changes 1 and 2
     * with no id. Without an active shift nothing happens.
     */
    public final void refreshClientLocationNames() {
        String activeShiftId = AppSettings.getInstance().getActiveWorkshiftId();
        if (activeShiftId == null) {
            return;
        }
        List<WorkOrder> orders = DatabaseProvider.get().getWorkOrdersForShift(activeShiftId, true);
        for (WorkOrder order : orders) {
            // An order that already has a name is skipped together with its tasks, even if a
            // task's name is missing.
            if (order.getClientLocationName() == null) {
                String clientLocationId = order.getClientLocationId();
                if (clientLocationId != null) {
                    order.setClientLocationName(ClientLocationComponent.getLocationName(clientLocationId));
                }
                for (WorkOrderTask task : order.getTasks()) {
                    task.setClientLocationName(ClientLocationComponent.getLocationName(task.getClientLocationId()));
                    task.setClientLocationNameExtended(ClientLocationComponent.getLocationPathText(this.context, order.getClientLocationId(), task.getClientLocationId()));
                }
            }
        }
        // Every loaded order is saved, whether or not it changed.
        DatabaseProvider.get().saveWorkOrders(orders);
        WorkDataManager manager = this.workDataManager;
        manager.sendContentChange(1, null);
        manager.sendContentChange(2, null);
    }

    /**
     * Only shift data confirmed by the server clears the cached orders, the schedule and
     * pendingOrders.
     */
    @Override
    public final void onWorkshiftDataLoaded(boolean receivedAtServer) {
        if (!receivedAtServer) {
            return;
        }
        this.orderCache.clear();
        this.refreshScheduler.reset();
        this.pendingOrders.clear();
    }

    // Collects alarm work orders at a known position that have not yet been notified as close.
    public final void updateCloseToLocationAlarms() {
        // A tolerance of 0 or below disables the feature. The pending list is emptied, and the
        // location listener is left as it was.
        if (this.onLocationTolerance <= 0) {
            this.pendingOrders.clear();
            return;
        }
        ArrayList orders = (ArrayList) this.orderCache.orders;
        // Holding the lock on the cached order list keeps that list from changing while
        // pendingOrders is rebuilt from it.
        synchronized (orders) {
            this.pendingOrders.clear();
            OrmLiteDatabaseHelper dbHelper = DatabaseProvider.get();
            List alreadyNotified;
            try {
                DaoCache daoCache = dbHelper.daoProvider;
                Dao notifiedDao = daoCache.notifiedCloseToOnLocationDao;
                // The DAO is created on first use and kept in the DAO cache for later calls.
                if (notifiedDao == null) {
                    notifiedDao = DaoManager.createDao(daoCache.databaseHelper.getConnectionSource(), NotifiedCloseToOnLocation.class);
                    daoCache.notifiedCloseToOnLocationDao = notifiedDao;
                }
                alreadyNotified = notifiedDao.queryForAll();
            } catch (SQLException | android.database.SQLException e) {
                // Database errors are rethrown unchecked, which leaves pendingOrders empty.
                throw new RuntimeException(e);
            }
            orderLoop:
            for (WorkOrder order : (ArrayList<WorkOrder>) orders) {
                if (order.isAlarm()) {
                    ClientLocation location = ClientLocationComponent.getLocation(order.getClientLocationId());
                    if (location != null && location.hasLocation()) {
                        // The position is copied from the client location, so the order carries it
                        // for the location updates that follow.
                        order.setClientLocationPosition(location.getPosition());
                        String id = order.getId();
                        if (id == null) {
                            continue;
                        }
                        // An order that already has a notified record is skipped by continuing the
                        // outer loop. Example: alarm orders A and B both have positions and only A
                        // was notified, which leaves pendingOrders = [B].
                        for (NotifiedCloseToOnLocation notify : (List<NotifiedCloseToOnLocation>) alreadyNotified) {
                            if (id.equals(notify.getWorkOrderId())) {
                                continue orderLoop;
                            }
                        }
                        order.getName();
                        this.pendingOrders.add(order);
                    }
                }
            }
            BaseManager manager = this.locationManager;
            // Position updates are listened for only while at least one order is pending. The
            // listener is cleared once none remain.
            if (this.pendingOrders.size() > 0) {
                manager.setListener(this);
            } else {
                manager.clearListener();
            }
        }
    }

    @Override
    public final void onWorkshiftStarted(String reference, String deviceId, boolean receivedAtServer) {
        // Only a shift start confirmed by the server resets the cached orders, the schedule and
        // the pending list.
        if (!receivedAtServer) {
            return;
        }
        this.orderCache.clear();
        this.refreshScheduler.reset();
        this.pendingOrders.clear();
    }

    /**
     * Reloads the cached order list, checks patrol deadlines and then recomputes pendingOrders.
     * The recompute must come after the load, because it reads orderCache.orders.
     */
    public final void reloadWorkData() {
        this.orderCache.load();
        this.refreshScheduler.checkPatrolDeadlines();
        updateCloseToLocationAlarms();
    }

    @Override
    public final void onLocationScriptProgress(int state, LocationScriptState locationScriptState) {
    }

    @Override
    public final void onLocationChanged(GTALocation location) {
        // Null locations are ignored. Otherwise the work moves to the handler thread, together
        // with the current position.
        if (location != null) {
            LatLng currentPosition = location.getPosition();
            SpinnerAdapterRunnable update = new SpinnerAdapterRunnable(this, currentPosition, location, 11);
            this.handler.post(update);
        }
    }

    /**
     * Unlike the other shift callbacks, this one ignores receivedAtServer, always wipes local
     * data, and leaves pendingOrders untouched.
     */
    @Override
    public final void onWorkshiftEnded(String reference, boolean receivedAtServer) {
        clearAllLocalData();
        this.orderCache.clear();
        this.refreshScheduler.reset();
    }

    @Override
    public final void onActiveWorkshiftChanged(ActiveWorkshiftChangedEvent inEvent) {
        this.orderCache.clear();
        this.refreshScheduler.reset();
        this.pendingOrders.clear();
    }

    /**
     * A false removeDeviceId re-enters with true, so the branches below run once, and the caches
     * are then reset by both calls. State 1 wipes every table and kills the process. States 3 and
     * 4 wipe local data and prune the change sync table. Any other state only resets the caches.
     */
    @Override
    public final void onLogout(int state, boolean removeDeviceId) {
        if (!removeDeviceId) {
            onLogout(state, true);
        } else if (state != 1) {
            if (state == 3 || state == 4) {
                clearAllLocalData();
                LocationValueManager.getInstance();
                LocationValueManager.reset();
                DaoCache daoCache = DatabaseProvider.get().daoProvider;
                try {
                    // Changes that were already pushed are deleted outright.
                    DeleteBuilder pushedBuilder = daoCache.getChangesSyncDao().deleteBuilder();
                    pushedBuilder.where().eq("status", "pushed");
                    pushedBuilder.delete();
                    // Failed pushes are kept for seven days. The cutoff is the current time minus
                    // 7 days, and only push_failed rows added before it are deleted.
                    Calendar cutoff = Calendar.getInstance();
                    cutoff.add(Calendar.DATE, -7);
                    SelectArg addedDateArg = new SelectArg("addedDate", null);
                    DeleteBuilder failedBuilder = daoCache.getChangesSyncDao().deleteBuilder();
                    failedBuilder.where().eq("status", "push_failed").and().raw("addedDate< ?", addedDateArg);
                    // The SelectArg value is bound when delete() runs, so setting it after the
                    // where clause is built still takes effect.
                    addedDateArg.setValue(cutoff.getTime());
                    failedBuilder.delete();
                } catch (Exception e) {
                    Logger.error("OrmLiteDatabaseHelper", e);
                }
                DatabaseProvider.get();
                ArrayList unhandledTables = new ArrayList<>();
                unhandledTables.add(UnhandledSubscriptionNotification.class);
                DatabaseProvider.get().clearTables(unhandledTables);
            }
        } else {
            // Everything is cleared before the process is killed, so nothing after this call runs
            // in this case.
            DatabaseProvider.get().clearAllTables();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        this.orderCache.clear();
        this.refreshScheduler.reset();
        this.pendingOrders.clear();
    }

    /**
     * Claims a container when any one of its 17 work order or shift fields is set. onNotification
     * then acts on the first set field, in its own order.
     */
    @Override
    public final boolean accepts(RemoteNotificationContainer wrapper) {
        return wrapper.getUserWorkOrderAssignedTo() != null || wrapper.getWorkOrderDeleted() != null || wrapper.getWorkOrderEdited() != null || wrapper.getWorkOrderReassigned() != null || wrapper.getWorkOrderStateChanged() != null || wrapper.getWorkOrderResponderUpdated() != null || wrapper.getWorkOrderTaskAdded() != null || wrapper.getWorkOrderTaskEdited() != null || wrapper.getWorkOrderAlarmClassChanged() != null || wrapper.getWorkOrderAlarmSenderChanged() != null || wrapper.getWorkOrderAlarmTypeChanged() != null || wrapper.getWorkOrderAlarmZoneChanged() != null || wrapper.getWorkOrderFalseAlarmChanged() != null || wrapper.getWorkShiftWorkOrderAdded() != null || wrapper.getWorkShiftWorkOrderRemoved() != null || wrapper.getWorkOrderOwnershipChanged() != null || wrapper.getWorkShiftWorkOrderAccepted() != null;
    }

    /**
     * After authentication it requests shift data, starts the change sync, asks for the user's key
     * information when key management is on, and reloads the tolerance. The order cache and
     * schedule are reset for every login state, authenticated or not.
     */
    @Override
    public final void onLoginState(LoginState loginState) {
        if (loginState.isAuthenticatedState()) {
            new WorkshiftManager(this.context).sendRequest(null, "workshift_data");
            this.changesManager.startChangesSync(false);
            if (AppSettings.getInstance().isKeyManagementEnabled()) {
                String userId = AppSettings.getInstance().getLoggedInUserId();
                BaseManager manager = this.workDataManager;
                Bundle bundle = new Bundle();
                bundle.putString("extra_id", userId);
                manager.sendRequest(bundle, "get_key_information_for_user");
            }
            Integer onLocationToleranceInt = AppSettings.getInstance().getInteger("OnLocationTolerance");
            if (onLocationToleranceInt == null) {
                onLocationToleranceInt = 0;
            }
            this.onLocationTolerance = onLocationToleranceInt;
        }
        this.orderCache.clear();
        this.refreshScheduler.reset();
    }

    /**
     * The base registration runs first, then one action is added per request this component
     * serves. Each action holds a reference to this component.
     */
    @Override
    public final void registerActions() {
        super.registerActions();
        addAction2(new GetWorkOrdersAction(this));
        addAction2(new GetKeyInformationAction(this));
        addAction2(new CreateWorkOrderAction(this));
        addAction2(new CreateEmptyWorkOrderAction(this));
        addAction2(new UpdateWorkOrderAction(this));
        addAction2(new UpdateWorkOrderStateAction(this));
        addAction2(new DelegateWorkOrderAction(this));
        addAction2(new UpdateInstantWorkOrderAction(this));
        addAction2(new UpdateShareTokenAction(this));
        addAction2(new RefreshWorkOrderStateAction(this));
        addAction2(new UpdateWorkOrderTaskAction(this));
        addAction2(new RemoveWorkOrderTaskAction(this));
        addAction2(new CreateWorkOrderTaskAction(this));
        addAction2(new CreateWorkSpecTasksAction(this));
        addAction2(new ProcessDataValueAction(this));
        addAction2(new ProcessBeaconsAction(this));
        addAction2(new UpdateKeyRingAction(this));
        addAction2(new UpdateKeyContainerAction(this));
        addAction2(new ProcessSubscriptionNotificationsAction(this));
        addAction2(new GetEventPackagesAction(this));
        addAction2(new ReportPositionAction(this));
        addAction2(new UpdateAlarmResponseAction(this));
        addAction2(new ProcessAwarenessCommandsAction(this));
        addAction2(new ProcessSubscriptionNotificationsV2Action(this));
        addAction2(new ClearWorkDataAction(this));
    }

    /**
     * Attaches this component as listener to the authentication, beacon (through beaconListener),
     * client location and shift managers. It also subscribes to active-shift changes and loads the
     * order cache; onStop detaches the same set. The location manager is not part of this pair,
     * because updateCloseToLocationAlarms sets and clears that listener.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.authenticationManager.setListener(this);
        this.beaconManager.setListener(this.beaconListener);
        this.clientLocationManager.setListener(this);
        this.workshiftManager.setListener(this);
        this.eventManager.subscribeActiveWorkshiftChanged(this);
        this.orderCache.load();
        // Unlike reloadWorkData, start-up does not recompute pendingOrders.
        this.refreshScheduler.checkPatrolDeadlines();
    }

    public final void onWorkshiftEvent(int eventType, String reference) {
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.authenticationManager.clearListener();
        this.clientLocationManager.clearListener();
        this.workshiftManager.clearListener();
        this.beaconManager.clearListener();
        this.eventManager.unsubscribeActiveWorkshiftChanged();
    }

    /**
     * Each client location result only queues a runnable on the handler; no work is done on the
     * calling thread.
     */
    @Override
    public final void onClientLocationResult(String reference, String clientLocationId, boolean updated) {
        this.handler.post(new WorkTaskRunner(this, 0));
    }

    /**
     * Handles exactly one change per container. The branches are tested in a fixed order, and only
     * the first non-null field is acted on. The alarm branches post their bus event and theme
     * update even when the order is not stored locally.
     */
    @Override
    public final void onNotification(RemoteNotificationContainer wrapper) {
        if (wrapper.getWorkOrderDeleted() != null) {
            // In a delete notification the root id is the work order id.
            removeWorkOrder(wrapper.getRootId());
        } else if (wrapper.getWorkOrderEdited() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderEdited edited = wrapper.getWorkOrderEdited();
            try {
                // All edited fields are passed on together. A database error is logged and the
                // notice is dropped.
                DatabaseProvider.get().updateWorkOrder(workOrderId, edited.getNewName(), edited.getNewWorkFlowStateId(), edited.getNewDescription(), edited.getNewSupplement(), edited.getNewFromEarliest(), edited.getNewFromLatest(), edited.getNewToEarliest(), edited.getNewToLatest(), this.workDataManager);
            } catch (SQLException e) {
                Logger.error(TAG, e);
            }
        } else if (wrapper.getWorkOrderReassigned() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderReassigned reassigned = wrapper.getWorkOrderReassigned();
            WorkOrder workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, false, false);
            if (workOrder != null) {
                Date executedDate = Clock.now();
                if (workOrder.getClientLocationName() == null) {
                    workOrder.setClientLocationName(ClientLocationComponent.getLocationName(workOrder.getClientLocationId()));
                }
                WorkShiftLogEntry logEntry = Cache.createLogEntry(workOrder, executedDate);
                // A reassignment with a new assignee is logged as ASSIGNEDTO, and one without as
                // REMOVED. Either way the order is removed from this device.
                if (reassigned.getNewAssignedTo() != null) {
                    logEntry.setTaskType("ASSIGNEDTO");
                } else {
                    logEntry.setTaskType("REMOVED");
                }
                logEntry.setDataValue(null);
                WorkShiftLogStore.getInstance().save(logEntry);
                removeWorkOrder(workOrderId);
            }
        } else if (wrapper.getWorkOrderStateChanged() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderStateChanged changed = wrapper.getWorkOrderStateChanged();
            // For a cancelled order, the logged-in user's responders move to the scheme's
            // Cancelled state, or to ResponderCancelled when the scheme has no Cancelled state. A
            // cancelled order that is not stored locally returns here, which also skips the state
            // column update below.
            if (changed.getWorkFlowStateKey().equalsIgnoreCase("Cancelled")) {
                WorkOrder workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, false, false);
                if (workOrder == null) {
                    return;
                }
                List<Responder> resources = workOrder.getResponders();
                String userId = AppSettings.getInstance().getLoggedInUserId();
                if (!resources.isEmpty()) {
                    for (Responder resource : resources) {
                        if (resource.getUserId().equalsIgnoreCase(userId)) {
                            String stateId = WorkFlowManager.getInstance().findStateId(resource.getWorkFlowSchemeId(), "Cancelled");
                            if (stateId == null) {
                                stateId = WorkFlowManager.getInstance().findStateId(resource.getWorkFlowSchemeId(), "ResponderCancelled");
                            }
                            resource.setWorkFlowStateId(stateId);
                            resource.setWorkFlowStateKey(WorkflowStatusText.workflowStatusLabel("Cancelled", true, this.context));
                            workOrder.setResponderWorkFlowStateId(stateId);
                        }
                    }
                    // The order is saved only when it has responders. An empty list leaves it
                    // unchanged here.
                    workOrder.setResponders(resources);
                    DatabaseProvider.get().saveWorkOrder(workOrder);
                }
            }
            try {
                OrmLiteDatabaseHelper dbHelper = DatabaseProvider.get();
                String newWorkFlowStateId = changed.getWorkFlowStateId();
                // The order's workFlowStateId column is updated for every state change, cancelled
                // or not.
                UpdateBuilder builder = dbHelper.daoProvider.getWorkOrderDao().updateBuilder();
                builder.updateColumnValue("workFlowStateId", newWorkFlowStateId);
                builder.where().eq("_id", workOrderId);
                builder.update();
                if (this.workDataManager != null) {
                    this.workDataManager.sendContentChange(1, workOrderId);
                }
            } catch (SQLException e) {
                Logger.error(TAG, e);
            }
        } else if (wrapper.getWorkOrderResponderUpdated() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderResponderUpdated responderUpdated = wrapper.getWorkOrderResponderUpdated();
            // Four cases, decided by whether the responder is stored and whether the server marks
            // it unassigned. Unknown and assigned: fetched and saved. Known and unassigned:
            // deleted. Known and assigned: its state and role are updated. Unknown and unassigned:
            // ignored.
            if (DatabaseProvider.get().getWorkOrder(workOrderId, false, false) != null) {
                String responderId = responderUpdated.getResponderId();
                boolean deleted = responderUpdated.getUnassigned();
                boolean exists = false;
                List<Responder> list = DatabaseProvider.get().getResponders(workOrderId);
                if (list != null) {
                    Iterator<Responder> it = list.iterator();
                    while (it.hasNext()) {
                        Responder responder = it.next();
                        // Responder ids are compared ignoring case.
                        if (responder.getId().equalsIgnoreCase(responderId)) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (!exists && !deleted) {
                    GetResponderRestTask task = new GetResponderRestTask(304, this.context, null);
                    task.request = new Dto.LoadResponder();
                    task.request.setWorkOrderId(workOrderId);
                    task.request.setResponderId(responderId);
                    task.run();
                    if (task.result == 1) {
                        Responder fetchedResponder = task.responder;
                        OrmLiteDatabaseHelper dbHelper = DatabaseProvider.get();
                        ArrayList<Responder> responders = new ArrayList<>();
                        responders.add(fetchedResponder);
                        dbHelper.saveResponders(responders);
                        this.workDataManager.sendContentChange(1, fetchedResponder.getWorkOrderId());
                    }
                } else if (exists && deleted) {
                    OrmLiteDatabaseHelper dbHelper = DatabaseProvider.get();
                    try {
                        dbHelper.daoProvider.getResponderDao().deleteById(responderId);
                    } catch (SQLException e) {
                        Logger.error(TAG, e);
                        return;
                    }
                    new WorkDataManager(dbHelper.context).sendContentChange(1, workOrderId);
                } else if (exists) {
                    String newWorkFlowStateId = responderUpdated.getNewWorkFlowStateId();
                    // The state key stays empty when WorkFlowDao has no state for the new id.
                    String newWorkFlowStateKey = "";
                    WorkFlowState state = WorkFlowDao.getInstance().getWorkFlowState(newWorkFlowStateId);
                    if (state != null) {
                        newWorkFlowStateKey = state.getKey();
                    }
                    String newRole = responderUpdated.getNewRole();
                    try {
                        DatabaseProvider.get().updateResponderState(workOrderId, responderId, newWorkFlowStateId, newWorkFlowStateKey, newRole);
                    } catch (SQLException e) {
                        Logger.error(TAG, e);
                    }
                }
            }
        } else if (wrapper.getWorkOrderTaskAdded() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderTaskAdded addedTask = wrapper.getWorkOrderTaskAdded();
            String taskId = addedTask.getWorkOrderTaskId();
            // A task is fetched only when its order is stored and hasTask reports that the order
            // does not yet have it, so a known task is not downloaded twice.
            WorkOrder workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, true, false);
            if (workOrder != null && !workOrder.hasTask(taskId)) {
                WorkOrderTask workOrderTask = fetchWorkOrderTask(taskId, workOrderId);
                if (workOrderTask != null) {
                    workOrderTask.setWorkOrderId(workOrderId);
                    try {
                        DatabaseProvider.get().saveWorkOrderTask(this.context, workOrderTask, false);
                    } catch (SQLException e) {
                        Logger.error(TAG, e);
                    }
                }
            }
        } else if (wrapper.getWorkOrderTaskEdited() != null) {
            WorkOrderTaskEdited editedTask = wrapper.getWorkOrderTaskEdited();
            // Updates apply only to a task that is already stored, and only when the notice says
            // it carries updates.
            if (DatabaseProvider.get().getWorkOrderTask(editedTask.getWorkOrderTaskId()) != null && editedTask.getHasUpdates()) {
                try {
                    DatabaseProvider.get().updateTaskDetails(editedTask.getWorkOrderTaskId(), editedTask.getNewTaskName(), editedTask.getNewDataValue(), editedTask.getNewStatus(), editedTask.getHasNewExecutedTime(), editedTask.getNewExecutedTime(), editedTask.getHasNewExecutedBy(), editedTask.getNewExecutedBy(), editedTask.getNewSupplement(), this.workDataManager);
                } catch (SQLException e) {
                    Logger.error(TAG, e);
                }
            }
        } else if (wrapper.getWorkOrderAlarmClassChanged() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderAlarmClassChanged alarmClassChanged = wrapper.getWorkOrderAlarmClassChanged();
            WorkOrder workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, false, false);
            if (workOrder != null) {
                AlarmResponse response = workOrder.getAlarmResponse();
                if (response != null) {
                    // The new id is saved on the stored alarm response and then checked against
                    // cached base data, so an unknown class triggers a base data download.
                    response.setAlarmClassId(alarmClassChanged.getNewAlarmClassId());
                    DatabaseProvider.get().saveWorkOrder(workOrder);
                    if (!matchesCachedAlarmConfig(response)) {
                        response.getId();
                        new BaseDataManager(this.context).requestBaseDataUpdate();
                    }
                }
            }
            // Posted even when the order or its alarm response is not stored locally.
            RxBusProvider.bus.post(new WorkOrderHasAlarmClassChangedEvent(workOrderId, alarmClassChanged.getNewAlarmClassId()));
            new ThemeManager(this.context).processEvent("alarm_updated");
        } else if (wrapper.getWorkOrderAlarmSenderChanged() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderAlarmSenderChanged alarmSenderChanged = wrapper.getWorkOrderAlarmSenderChanged();
            WorkOrder workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, false, false);
            if (workOrder != null) {
                AlarmResponse response = workOrder.getAlarmResponse();
                if (response != null) {
                    response.setAlarmSenderId(alarmSenderChanged.getNewAlarmSenderId());
                    DatabaseProvider.get().saveWorkOrder(workOrder);
                    if (!matchesCachedAlarmConfig(response)) {
                        response.getId();
                        new BaseDataManager(this.context).requestBaseDataUpdate();
                    }
                }
            }
            RxBusProvider.bus.post(new WorkOrderHasAlarmSenderChangedEvent(workOrderId, alarmSenderChanged.getNewAlarmSenderId()));
            new ThemeManager(this.context).processEvent("alarm_updated");
        } else if (wrapper.getWorkOrderAlarmTypeChanged() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderAlarmTypeChanged alarmTypeChanged = wrapper.getWorkOrderAlarmTypeChanged();
            WorkOrder workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, false, false);
            if (workOrder != null) {
                AlarmResponse response = workOrder.getAlarmResponse();
                if (response != null) {
                    response.setAlarmTypeId(alarmTypeChanged.getNewAlarmTypeId());
                    DatabaseProvider.get().saveWorkOrder(workOrder);
                    if (!matchesCachedAlarmConfig(response)) {
                        response.getId();
                        new BaseDataManager(this.context).requestBaseDataUpdate();
                    }
                }
            }
            RxBusProvider.bus.post(new WorkOrderHasAlarmTypeChangedEvent(workOrderId, alarmTypeChanged.getNewAlarmTypeId()));
            new ThemeManager(this.context).processEvent("alarm_updated");
        } else if (wrapper.getWorkOrderAlarmZoneChanged() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderAlarmZoneChanged alarmZoneChanged = wrapper.getWorkOrderAlarmZoneChanged();
            WorkOrder workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, false, false);
            if (workOrder != null) {
                AlarmResponse response = workOrder.getAlarmResponse();
                if (response != null) {
                    // The zone is not one of the compared ids, but the check still runs and can
                    // request base data when another id on the response is unknown.
                    response.setActivatedZone(alarmZoneChanged.getNewAlarmZone());
                    DatabaseProvider.get().saveWorkOrder(workOrder);
                    if (!matchesCachedAlarmConfig(response)) {
                        response.getId();
                        new BaseDataManager(this.context).requestBaseDataUpdate();
                    }
                }
            }
            RxBusProvider.bus.post(new WorkOrderHasAlarmZoneChangedEvent(workOrderId, alarmZoneChanged.getNewAlarmZone()));
            new ThemeManager(this.context).processEvent("alarm_updated");
        } else if (wrapper.getWorkOrderFalseAlarmChanged() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderFalseAlarmChanged falseAlarmChanged = wrapper.getWorkOrderFalseAlarmChanged();
            WorkOrder workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, false, false);
            if (workOrder != null) {
                AlarmResponse response = workOrder.getAlarmResponse();
                if (response != null) {
                    response.setFalseAlarm(falseAlarmChanged.isFalseAlarm());
                    DatabaseProvider.get().saveWorkOrder(workOrder);
                    if (!matchesCachedAlarmConfig(response)) {
                        response.getId();
                        new BaseDataManager(this.context).requestBaseDataUpdate();
                    }
                }
            }
            RxBusProvider.bus.post(new WorkOrderHasFalseAlarmChangedEvent(workOrderId, falseAlarmChanged.isFalseAlarm()));
            new ThemeManager(this.context).processEvent("alarm_updated");
        } else if (wrapper.getWorkShiftWorkOrderAdded() != null) {
            // Here the root id is the shift id. The order id comes from the added payload, and the
            // order is not auto-accepted.
            addWorkOrderToShift(wrapper.getRootId(), wrapper.getWorkShiftWorkOrderAdded().getWorkOrderId(), false);
        } else if (wrapper.getWorkShiftWorkOrderRemoved() != null) {
            String workShiftId = wrapper.getRootId();
            WorkShiftWorkOrderRemoved removed = wrapper.getWorkShiftWorkOrderRemoved();
            String workOrderId = removed.getWorkOrderId();
            WorkOrder workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, false, false);
            if (workOrder != null) {
                AlarmResponse response = workOrder.getAlarmResponse();
                // Orders without an alarm response use report number 0, which later counts as not
                // an alarm. Example: report 12 makes isAlarm true, while 0 makes it false.
                long eventReportNumber = response != null ? response.getReportNumber() : 0L;
                String orderName = workOrder.getName();
                List<String> fetchedRingIds = new ArrayList<>();
                // Key rings that this user is fetching are gathered before removeWorkOrder runs,
                // so each one can be asked about afterwards.
                ArrayList userKeyRings = this.keyRingRepo.getRingsByWorkOrderId(workOrderId, false);
                userKeyRings.size();
                for (KeyRing current : (ArrayList<KeyRing>) userKeyRings) {
                    if (current.isBeingFetchedByYou()) {
                        current.getName();
                        fetchedRingIds.add(current.getId());
                    }
                }
                removeWorkOrder(workOrderId);
                String activeShiftId = AppSettings.getInstance().getActiveWorkshiftId();
                // The events and the REMOVED log entry follow only for the active shift, and none
                // are sent while an emergency alarm is active. The local removal above happens in
                // every case.
                if (activeShiftId != null && activeShiftId.equalsIgnoreCase(workShiftId)) {
                    if (AppSettings.getInstance().isEmergencyAlarmActive()) {
                        return;
                    }
                    RxBusProvider.bus.post(new WorkOrderRemovedEvent(workOrderId, orderName, eventReportNumber));
                    boolean isAlarm = eventReportNumber > 0L;
                    for (String id : fetchedRingIds) {
                        // One stop-fetching prompt is posted per key ring this user is fetching.
                        RxBusProvider.bus.post(new AskStopFetchingKeyRingEvent(orderName, workOrderId, isAlarm, id));
                    }
                    WorkShiftLogEntry logEntry = Cache.createLogEntry(workOrder, Clock.now());
                    logEntry.setTaskType("REMOVED");
                    logEntry.setDataValue(null);
                    WorkShiftLogStore.getInstance().save(logEntry);
                }
            }
        } else if (wrapper.getWorkOrderOwnershipChanged() != null) {
            String workOrderId = wrapper.getRootId();
            WorkOrderOwnershipChanged ownershipChanged = wrapper.getWorkOrderOwnershipChanged();
            WorkOrder workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, false, false);
            if (workOrder != null) {
                String newOwnerName = ownershipChanged.getOwnerName();
                // A database error on the update is logged by the inner catch, and the content
                // change is still sent. The outer catch returns without sending it.
                try {
                    OrmLiteDatabaseHelper dbHelper = DatabaseProvider.get();
                    try {
                        UpdateBuilder builder = dbHelper.daoProvider.getWorkOrderDao().updateBuilder();
                        builder.updateColumnValue("OwningOperator", newOwnerName);
                        builder.where().eq("_id", workOrderId);
                        builder.update();
                    } catch (android.database.SQLException | SQLException e) {
                        Logger.error("OrmLiteDatabaseHelper", e);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                    return;
                }
                this.workDataManager.sendContentChange(1, workOrder.getId());
            }
        } else if (wrapper.getWorkShiftWorkOrderAccepted() != null) {
            // Accepted orders take the same path as added ones, with autoAccepted set to true.
            addWorkOrderToShift(wrapper.getRootId(), wrapper.getWorkShiftWorkOrderAccepted().getWorkOrderId(), true);
        }
    }

    /**
     * Wipes caches and local tables in a fixed sequence. The order is: client locations (table and
     * in-memory map), instant messages, key rings, messages and work offer acknowledgements, work
     * orders, responders, colleagues, the shift log, then the shift and remote notification
     * tables. A failure in any guarded step is logged and returns at once, leaving every later
     * table untouched.
     */
    public final void clearAllLocalData() {
        CacheClearer.clearAll();
        CacheClearer.flush();
        ArrayList clientLocationTables = new ArrayList<>();
        clientLocationTables.add(ClientLocation.class);
        DatabaseProvider.get().clearTables(clientLocationTables);
        // The in-memory location map is cleared along with its table, so the known-location lookup
        // in fetchWorkOrder does not see removed entries.
        ClientLocationComponent.locationCache.clear();
        try {
            TableUtils.clearTable(DatabaseProvider.get().getConnectionSource(), InstantMessage.class);
        } catch (SQLException e) {
            Logger.error(TAG, e);
            return;
        }
        KeyRepository.clearAllTables();
        try {
            ArrayList messageTables = new ArrayList<>();
            messageTables.add(Message.class);
            messageTables.add(WorkOfferAcknowledgement.class);
            DatabaseProvider.get().clearTables(messageTables);
        } catch (Exception e) {
            Logger.error(TAG, e);
            return;
        }
        DatabaseProvider.get();
        OrmLiteDatabaseHelper.registerSyncClasses();
        Dao orderDao = this.workOrderRepo.dao;
        try {
            // Orders are deleted through workOrderRepo's DAO by querying every row and deleting
            // that list.
            orderDao.delete(orderDao.queryForAll());
        } catch (SQLException e) {
            Logger.error(TAG, e);
            return;
        }
        WorkResourceRepository.clearAll();
        try {
            TableUtils.clearTable(DatabaseProvider.get().getConnectionSource(), Colleague.class);
        } catch (SQLException e) {
            Logger.error(TAG, e);
            return;
        }
        WorkShiftLogStore.getInstance();
        try {
            TableUtils.clearTable(DatabaseProvider.get().getConnectionSource(), WorkShiftLogEntry.class);
        } catch (SQLException e) {
            Logger.error(TAG, e);
            return;
        }
        BaseManager manager = this.clientLocationManager;
        // The client location manager is asked to clear as well, after the local table has already
        // been emptied.
        manager.sendRequest(null, "clear_client_locations");
        ArrayList workshiftTables = new ArrayList<>();
        workshiftTables.add(Workshift.class);
        DatabaseProvider.get().clearTables(workshiftTables);
        DatabaseProvider.get();
        ArrayList notificationTables = new ArrayList<>();
        notificationTables.add(RemoteNotification.class);
        DatabaseProvider.get().clearTables(notificationTables);
    }
}
