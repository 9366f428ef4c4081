/*
 * Runs as a started, non-bindable service that keeps a list of service-level actions and a list of
 * components, and hands each start intent to the handler of the first action whose name equals the
 * intent's action. onCreate injects dependencies, fills both lists and starts each component
 * through addComponent, while onDestroy stops them all through removeComponent. addComponent,
 * removeComponent, onDestroy and the component scan in onStartCommand lock the service's own
 * monitor. onCreate casts the instance to GTAService and InjectableService, so any other subclass
 * fails there with a ClassCastException.
 */
package com.valvazo.android.services.support;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.GTAService_GeneratedInjector;
import com.valvazo.android.services.gta.PttStateAction;
import com.valvazo.android.services.gta.ProcessNotificationAction;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikComponent;
import com.valvazo.android.services.gta.components.WorkOrderEvent.WorkOrderEventComponent;
import com.valvazo.android.services.support.task.Task;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.ArrayList;

import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.AppSettings;
import unnamed.DispatchRunnable2;
import unnamed.InjectableService;
import unnamed.ServiceComponentManager;
import unnamed.ServiceHelper;

public abstract class BaseService extends Service implements TaskCallback, GeneratedComponentManager {

    public ServiceHelper serviceHelper;
    public volatile ServiceComponentManager componentManager;

    public Handler handler;
    public final Object lock = new Object();

    /**
     * Service-level actions, searched before any component's actions.
     */
    public final ArrayList<ComponentAction> actions = new ArrayList<ComponentAction>();
    public final ArrayList<BaseServiceComponent> components = new ArrayList<BaseServiceComponent>();

    /**
     * Components are matched by simple class name, so a second add of the same class is ignored;
     * baseDataComponent, added twice in onCreate, starts only once.
     */
    public final void addComponent(BaseServiceComponent component) {
        if (component == null) return;

        synchronized (this) {
            // Only one component per class name is kept.
            for (BaseServiceComponent installed : components) {
                if (installed.getClass().getSimpleName().equals(component.getClass().getSimpleName())) {
                    return;
                }
            }
            if (components.add(component)) {
                component.onStart();
            }
        }
    }

    /**
     * The injected flag makes injection run once, and Service.onCreate is reached through this
     * method rather than from onCreate directly.
     */
    public final void injectDependencies() {
        InjectableService service = (InjectableService) this;
        if (!service.injected) {
            service.injected = true;
            ((GTAService_GeneratedInjector) service.generatedComponent()).inject((GTAService) service);
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field and a private lock builds a single
        // ServiceComponentManager even when called from several threads.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onTaskSuccess(int id, Task task) {
        task.getDuration();
    }
    @Override
    public final void onTaskFailure(int id, Task task) {
        task.getDuration();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        injectDependencies();

        GTAService service = (GTAService) this;
        ArrayList<ComponentAction> actions = service.actions;
        // Both lists are cleared before they are filled.
        actions.clear();
        actions.add(new ProcessNotificationAction(service));
        actions.add(new PttStateAction(service));
        service.components.clear();

        IxteVikComponent ixteVikComponent = service.ixteVikComponent;
        // The component gets the service reference here but is not added through addComponent.
        ixteVikComponent.service = service;

        service.addComponent(service.baseDataComponent);
        service.addComponent(service.networkComponent);
        service.addComponent(service.themeComponent);
        service.addComponent(service.activityComponent);
        service.addComponent(service.authenticationComponent);
        service.addComponent(service.bluetoothComponent);
        service.addComponent(service.workshiftComponent);
        service.addComponent(service.baseDataComponent);
        service.addComponent(service.locationComponent);
        service.addComponent(service.messageComponent);
        service.addComponent(service.notificationComponent);
        service.addComponent(service.eventLogComponent);
        service.addComponent(service.workDataComponent);
        service.addComponent(service.changesComponent);
        service.addComponent(service.workOrderClientLocationComponent);
        service.addComponent(service.rolesComponent);
        service.addComponent(service.leaveAlarmComponent);
        service.addComponent(service.eventReportComponent);
        service.addComponent(service.workOrderNotesComponent);
        service.addComponent(service.deviceComponent);
        service.addComponent(service.clientLocationComponent);
        service.addComponent(service.externalAppsComponent);
        service.addComponent(service.attachmentComponent);
        service.addComponent(service.scanningComponent);
        service.addComponent(service.keyManagementComponent);

        service.updateWorkResourcesComponent();
        service.updateMapComponent();
        service.updateInstantMessagesComponent();

        // Work order components are only active when the setting is enabled.
        boolean workOrderEnabled = AppSettings.getInstance().isWorkOrderEventEnabled();
        WorkOrderEventComponent workOrderEventComponent = service.workOrderEventComponent;
        if (workOrderEnabled) {
            service.addComponent(workOrderEventComponent);
            service.addComponent(service.workOrderPropertyComponent);
            // Returning here skips the removals below.
            return;
        }
        // removeComponent on a component that was never added does nothing and calls no onStop.
        service.removeComponent(workOrderEventComponent);
        service.removeComponent(service.workOrderPropertyComponent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        synchronized (this) {
            // A copy is iterated because removeComponent changes the list; iterating the original
            // would throw ConcurrentModificationException.
            for (BaseServiceComponent component : new ArrayList<BaseServiceComponent>(this.components)) {
                removeComponent(component);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every path returns START_STICKY, and a null intent, as after a sticky restart,
        // dispatches nothing.
        if (intent == null) return START_STICKY;

        String action = intent.getAction();

        if (action == null) return START_STICKY;

        // The first match wins, so later actions with the same name never see the intent, and an
        // unmatched action is ignored.
        for (ComponentAction componentAction : actions) {
            if (componentAction.action.equals(action)) {
                componentAction.handler.post(new DispatchRunnable2(3, componentAction, intent));
                return START_STICKY;
            }
        }
        synchronized (this) {
            for (BaseServiceComponent component : components) {
                for (ComponentAction componentAction : component.actions) {
                    if (componentAction.action.equals(action)) {
                        componentAction.handler.post(new DispatchRunnable2(3, componentAction, intent));
                        return START_STICKY;
                    }
                }
            }
        }

        return START_STICKY;
    }

    /**
     * onStop runs only when the component was present, so removing it twice stops it once.
     */
    public final void removeComponent(BaseServiceComponent component) {
        if (component == null) return;

        synchronized (this) {
            if (components.remove(component)) {
                component.onStop();
            }
        }
    }
}
