/*
 * A service component that owns the supervisor's state: the current DelegationState, pending
 * delegations, regions and the verified phone number. It pushes updates to the supervisor UI
 * through SupervisorManager. registerActions adds one action object for each supervisor request.
 * onStart observes the supervisor resource flow and then either requests regions, when supervisor
 * mode is enabled in settings, or observes the general work resource flow. onStop removes those
 * observers, stops the expiry checker and clears the stored region id. Work-order-removed events
 * arrive from the RxBus on the main thread through SupervisorEventConsumer, which receives this
 * component.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import com.valvazo.android.App;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.workresource.SupervisorWorkResourceRepositoryImpl;
import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl;
import com.valvazo.android.model.entities.BuildFlavours;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.WorkOrderRemovedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.AppSettings;
import unnamed.IconFont;
import unnamed.InactivityPreferences;
import org.parceler.Parcels;
import unnamed.SupervisorEventConsumer;
import unnamed.UiSchedulers;
import unnamed.SupervisorObserver;
import unnamed.ThemeColors;
import unnamed.WorkResourceRepository;

public class SupervisorComponent extends BaseServiceComponent {
    public final HashMap queuedWorkOrders = new HashMap();
    public List<Region> regions;
    /**
     * Delegations waiting for an outcome; sendPendingDelegationStates always sends the whole list.
     */
    public final ArrayList<DelegationState> pendingDelegationStates = new ArrayList<>();
    public String phoneNumber;
    public List workResources;
    public String regionId;

    public final SupervisorManager manager;

    /**
     * While true, the next phone-number notification for this device is also returned as a
     * successful obtain-phone-number response, and the flag is then reset.
     */
    public boolean awaitingPhoneNumber = false;

    /**
     * A new DelegationState reads its resource cap from settings at this moment.
     */
    public DelegationState delegationState = new DelegationState();

    public final HashMap resourceCache = new HashMap();
    /**
     * The checker is given this component; onStop halts it through its stopped flag and the
     * handler, and removePendingDelegation restarts it.
     */
    public final DelegationExpiryChecker pollingTask = new DelegationExpiryChecker(this);

    public final WorkResourceRepositoryImpl workResourceRepository;
    public final SupervisorWorkResourceRepositoryImpl workResourceStore;
    public final InactivityPreferences preferences;

    /**
     * Each LiveData is kept with its observer because observeForever is not tied to a lifecycle,
     * so onStop must remove exactly these observers or they keep receiving updates.
     */
    private LiveData supervisorResourcesLiveData;
    private SupervisorObserver supervisorResourcesObserver;
    private LiveData workResourcesLiveData;
    private SupervisorObserver workResourcesObserver;

    public SupervisorComponent(Context context, Handler handler, WorkResourceRepositoryImpl workResourceRepository, SupervisorWorkResourceRepositoryImpl workResourceStore, InactivityPreferences preferences) {
        super(context, handler, "SupervisorComponent");
        this.workResourceRepository = workResourceRepository;
        this.workResourceStore = workResourceStore;
        this.preferences = preferences;
        this.manager = new SupervisorManager(context);

        // The subscription is made in the constructor rather than in onStart, so it stays in place
        // across stop and start cycles.
        RxBusProvider.bus
                .observe(WorkOrderRemovedEvent.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new SupervisorEventConsumer(this));
    }

    /**
     * Recomputes distances for the cached resource list, trims the delegation to resources still
     * present, and broadcasts the delegation state.
     */
    public final void refreshWorkResources() {
        WorkOrder workOrder = this.delegationState.getWorkOrder();

        // The list is loaded from the repository only on the first call and reused afterwards.
        if (this.workResources == null) {
            this.workResources = WorkResourceRepository.getInstance().findAll();
        }
        // Distances are updated and the list is sorted by work area name only when the work order
        // has a client location; otherwise the trim and the broadcast still happen.
        if (workOrder != null && workOrder.getClientLocation() != null && workOrder.getClientLocation().hasLocation()) {
            for (WorkResource workResource : (List<WorkResource>) this.workResources) {
                if (workResource.getHasCoordinates()) {
                    workResource.setWorkOrderId(workOrder.getId());
                    workResource.setDistanceToWorkOrder(ThemeColors.distanceBetween(workResource.getPosition(), workOrder.getClientLocation().getPosition()));
                } else {
                    workResource.setWorkOrderId(null);
                    workResource.setDistanceToWorkOrder(null);
                }
            }
            WorkResource.sortByWorkAreaName(this.workResources);
        }

        // updateWorkResources locks on this list while it builds the trimmed selection.
        this.delegationState.updateWorkResources(this.workResources);
        this.manager.sendDelegationState(this.delegationState);
    }

    /**
     * Matches a pending delegation by its work order's get_id, removes only the first match, and
     * resends the pending list only when something was removed.
     */
    public final void removePendingDelegation(String id) {
        App app = App.instance;
        // A null id returns before the expiry check is restarted.
        if (id == null) {
            return;
        }
        ArrayList pendingDelegations = this.pendingDelegationStates;
        Iterator it = pendingDelegations.iterator();
        DelegationState workOrder;
        while (true) {
            if (it.hasNext()) {
                workOrder = (DelegationState) it.next();
                if (workOrder.getWorkOrder() != null && id.equals(workOrder.getWorkOrder().get_id())) break;
            } else {
                workOrder = null;
                break;
            }
        }
        if (workOrder != null) {
            app = App.instance;
            pendingDelegations.remove(workOrder);
            sendPendingDelegationStates();
        }
        // The expiry check restarts for any non-null id, whether or not a match was found.
        this.pollingTask.restartExpiryCheck();
    }

    @Override
    public final boolean accepts(RemoteNotificationContainer remoteNotificationContainer) {
        return remoteNotificationContainer.getUserPhoneNumber() != null;
    }

    @Override
    public final void registerActions() {
        addAction2(new ObtainPhoneNumberAction(this));
        addAction2(new VerifyPhoneNumberAction(this));
        addAction2(new AssignmentQueueAction(this));
        addAction2(new WorkOrderAction(this));
        addAction2(new DelegationStateAction(this));
        addAction2(new ResetDelegationStateAction(this));
        addAction2(new SetWorkOrderAction(this));
        addAction2(new ToggleWorkResourceAction(this));
        addAction2(new DelegateAction(this));
        addAction2(new CancelDelegationAction(this));
        addAction2(new ReplyDelegateAction(this));
        addAction2(new PendingDelegationStatesAction(this));
        addAction2(new PendingReportHandledAction(this));
        addAction2(new SetRegionAction(this));
        addAction2(new RegionStateAction(this));
        addAction2(new GetRegionsAction(this));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The phone number is cleared on both start and stop, so a number from an earlier session
        // is not reused.
        this.phoneNumber = null;

        this.supervisorResourcesLiveData = FlowLiveDataConversions.asLiveData(this.workResourceStore.getSupervisorWorkResourcesFlow());
        this.supervisorResourcesObserver = new SupervisorObserver(this, 0);
        this.supervisorResourcesLiveData.observeForever(this.supervisorResourcesObserver);

        // In supervisor mode, regions are requested here; otherwise the general work resource list
        // is observed.
        if (AppSettings.getInstance().isEnableSupervisor()) {

            SupervisorManager supervisorManager = this.manager;
            supervisorManager.getClass();
            supervisorManager.sendRequest(null, "supervisor_get_rest_regions");
        } else {
            this.workResourcesLiveData = FlowLiveDataConversions.asLiveData(this.workResourceRepository.getWorkResources());
            this.workResourcesObserver = new SupervisorObserver(this, 1);
            this.workResourcesLiveData.observeForever(this.workResourcesObserver);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        this.phoneNumber = null;

        DelegationExpiryChecker delegationExpiryChecker = this.pollingTask;
        delegationExpiryChecker.stopped = true;
        delegationExpiryChecker.supervisor.handler.removeCallbacks(delegationExpiryChecker);

        if (this.supervisorResourcesLiveData != null) {
            this.supervisorResourcesLiveData.removeObserver(this.supervisorResourcesObserver);
            this.supervisorResourcesLiveData = null;
        }
        if (this.workResourcesLiveData != null) {
            this.workResourcesLiveData.removeObserver(this.workResourcesObserver);
            this.workResourcesLiveData = null;
        }

        // Putting null removes the key, so the selected region does not survive a stop.
        this.preferences.sharedPreferences.edit().putString("SUPERVISOR_REGION_ID", null).apply();
    }

    @Override
    public final void onNotification(RemoteNotificationContainer remoteNotificationContainer) {
        if (remoteNotificationContainer.getUserPhoneNumber() != null) {
            String str = AppSettings.getInstance().getDeviceKey();
            // A notification is applied only when its device key is present and equals this
            // device's key; for any other device it is ignored.
            if (!(remoteNotificationContainer.getUserPhoneNumber().getDeviceKey() == null || !remoteNotificationContainer.getUserPhoneNumber().getDeviceKey().equals(str))) {
                // The number is saved to settings and IconFont is refreshed even when no UI is
                // waiting for the number.
                AppSettings.getInstance().setString("PhoneNumber", remoteNotificationContainer.getUserPhoneNumber().getPhoneNumber());
                BuildFlavours.INSTANCE.getClass();
                IconFont.refresh();
                if (this.awaitingPhoneNumber) {
                    String str2 = remoteNotificationContainer.getUserPhoneNumber().getPhoneNumber();
                    this.phoneNumber = str2;
                    SupervisorManager supervisorManager = this.manager;
                    supervisorManager.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("extra_success", true);
                    bundle.putString("extra_phone_number", str2);
                    supervisorManager.sendResponse(bundle, "supervisor_obtain_phone_number");
                    this.awaitingPhoneNumber = false;
                }
            }
        }
    }

    public final void sendPendingDelegationStates() {
        SupervisorManager supervisorManager = this.manager;
        supervisorManager.getClass();
        Bundle bundle = new Bundle();
        // The list is wrapped as List.class so that each DelegationState goes through its
        // generated parcelable; onResponse tells this list apart from a single state by the
        // response name, because both use the same extra key.
        bundle.putParcelable("extra_delegation_state", Parcels.wrap(List.class, this.pendingDelegationStates));
        supervisorManager.sendResponse(bundle, "supervisor_pending_delegation_states");
    }
}
