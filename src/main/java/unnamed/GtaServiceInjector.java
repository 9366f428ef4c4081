/*
 * Fills a GTAService's fields from an AppComponent graph. inject takes the application context
 * from the component's context module and passes it, with a Handler and the needed repositories,
 * stores and preferences, to each manager and component it builds. Values come from the
 * component's providers via get(), from its create* factory methods, or from direct construction
 * with new. The workshift and network components are finished after construction by writing fields
 * on them, and only then stored on the service. Nothing in inject reads back a field it has set on
 * the service.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import com.valvazo.android.R;
import com.valvazo.android.data.datasource.scan.LocalScanDeviceDataSource;
import com.valvazo.android.data.repository.scan.ScanDeviceRepositoryImpl;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.GTAService_GeneratedInjector;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityComponent;
import com.valvazo.android.services.gta.components.AttachmentComponent.AttachmentComponent;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationComponent;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.BaseDataComponent.BaseDataComponent;
import com.valvazo.android.services.gta.components.BluetoothComponent.BluetoothComponent;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesComponent;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceComponent;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.services.gta.components.EventLogComponent.EventLogComponent;
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportComponent;
import com.valvazo.android.services.gta.components.ExternalAppsComponent.ExternalAppsComponent;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconComponent;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationComponent;
import com.valvazo.android.services.gta.components.GTAMapComponent.GTAMapComponent;
import com.valvazo.android.services.gta.components.GTANotificationComponent.GTANotificationComponent;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikComponent;
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessagesComponent;
import com.valvazo.android.services.gta.components.KeyManagementComponent.KeyManagementComponent;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmComponent;
import com.valvazo.android.services.gta.components.MessageComponent.MessageComponent;
import com.valvazo.android.services.gta.components.NetworkComponent.NetworkComponent;
import com.valvazo.android.services.gta.components.NetworkComponent.NetworkManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmComponent;
import com.valvazo.android.services.gta.components.RolesComponent.RolesComponent;
import com.valvazo.android.services.gta.components.ScanningComponent.ScanningComponent;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorComponent;
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeComponent;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.gta.components.WorkOrderClientLocationComponent.WorkOrderClientLocationComponent;
import com.valvazo.android.services.gta.components.WorkOrderEvent.WorkOrderEventComponent;
import com.valvazo.android.services.gta.components.WorkOrderNotesComponent.WorkOrderNotesComponent;
import com.valvazo.android.services.gta.components.WorkOrderProperty.WorkOrderPropertyComponent;
import com.valvazo.android.services.gta.components.WorkResourcesComponent.WorkResourcesComponent;
import com.valvazo.android.services.gta.components.WorkshiftComponent.WorkshiftComponent;
import com.valvazo.android.services.gta.components.WorkshiftComponent.WorkshiftManager;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.task.GenericRestTaskHandler;

/**
 * One object serves all the listed entry-point interfaces. Its only state is the AppComponent it
 * reads from.
 */
public final class GtaServiceInjector implements
        GTAService_GeneratedInjector,
        ServiceEntryPoint,
        ServiceInjectionTarget,
        ServiceBindingsOwner,
        ServiceMembersInjector,
        ServiceComponentEntry,
        ServiceScopeEntry,
        ServiceGraphEntry,
        ResponderHolder,
        ComponentOwner,
        ServiceDependencyEntry {

    /**
     * Supplies every provider, factory and the context module that inject reads. It is final, so
     * it is never replaced after construction.
     */
    public final AppComponent component;

    /**
     * The component must be non-null, because inject dereferences it on its first line.
     */
    public GtaServiceInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(GTAService service) {
        // host.context is the Context given to every manager and component below, except the
        // workshift component's two managers and its device manager, which take that component's
        // own context field.
        ApplicationContextModule host = component.contextModule;
        // Whether get() returns a shared or a fresh instance depends on the component's scoping,
        // not on this method.
        service.serviceHelper = this.component.serviceHolderProvider.get();
        service.handler = this.component.mainHandler.get();
        service.serviceStateHolder = this.component.serviceStateProvider.get();
        service.appPreferences = this.component.createPreferences();
        service.workResourceRepository = this.component.createWorkResourceRepository();
        service.serviceManager = this.component.createGtaServiceManager();
        // These managers, like EventManager and NetworkManager, are built with new on each inject
        // call rather than taken from the graph.
        service.authenticationManager = new AuthenticationManager(host.context);
        service.deviceManager = new DeviceManager(host.context);
        service.eventManager = new EventManager();
        service.workDataManager = this.component.createWorkDataManager();
        service.networkManager = new NetworkManager(host.context);
        // Most components get the mainHandler handler. The ones that take a different handler are
        // noted where they are built.
        service.ixteVikComponent = new IxteVikComponent(host.context,
                this.component.mainHandler.get());
        // createActivityManager is called separately for the panic alarm, work data,
        // authentication and activity components, so each receives whatever that factory returns
        // for its own call.
        service.panicAlarmComponent = new PanicAlarmComponent(host.context,
                this.component.mainHandler.get(),
                this.component.createActivityManager());
        // createWorkResourceRepository is called four times, once each for the service field, the
        // map, the supervisor and the notification component.
        service.mapComponent = new GTAMapComponent(host.context,
                this.component.mainHandler.get(),
                this.component.createWorkResourceRepository(),
                this.component.keyRepositoryProvider.get());
        // Beacon work uses beaconHandler instead of mainHandler.
        service.beaconComponent = new GTABeaconComponent(host.context,
                this.component.beaconHandler.get());
        // Besides two work resource repositories, the supervisor gets InactivityPreferences over a
        // private SharedPreferences file. The file's name is read from the preference_file_key
        // string resource, so getString throws if that resource is absent.
        service.supervisorComponent = new SupervisorComponent(
                host.context,
                this.component.mainHandler.get(),
                this.component.createWorkResourceRepository(),
                this.component.createSupervisorWorkResourceRepository(),
                new InactivityPreferences(host.context
                        .getSharedPreferences(
                                host.context.getResources()
                                        .getString(R.string.preference_file_key),
                                Context.MODE_PRIVATE)));
        // daoHolder2Provider is a different provider from daoHolderProvider, which the work data
        // and notification components use.
        service.workOrderEventComponent = new WorkOrderEventComponent(host.context,
                this.component.mainHandler.get(),
                this.component.daoHolder2Provider.get());
        service.workOrderPropertyComponent = new WorkOrderPropertyComponent(host.context,
                this.component.mainHandler.get(),
                this.component.workOrderPropertyRepositoryProvider.get());
        // Instant messages use workHandler, which the work resources, external apps, attachment
        // and key management components also receive.
        service.instantMessagesComponent = new InstantMessagesComponent(host.context, this.component.workHandler.get());
        service.baseDataComponent = new BaseDataComponent(host.context, this.component.mainHandler.get());
        // Constructed with a tag string, then completed by direct field writes. All four writes
        // happen before it is stored on the service, so the service never holds a partly set
        // component.
        WorkshiftComponent workshiftComponent = new WorkshiftComponent(host.context, this.component.mainHandler.get(), "WorkshiftComponent");
        // The managers below are built from the component's own context field, which holds
        // whatever its constructor stored.
        Context componentContext = workshiftComponent.context;
        workshiftComponent.workshiftManager = new WorkshiftManager(componentContext);
        workshiftComponent.changesManager = new ChangesManager(componentContext);
        // Unlike the managers around it, the REST task handler is given host.context.
        workshiftComponent.restTaskHandler = new GenericRestTaskHandler(host.context);
        // This DeviceManager is a separate instance from the one assigned to
        // service.deviceManager.
        workshiftComponent.deviceManager = new DeviceManager(componentContext);
        service.workshiftComponent = workshiftComponent;
        // Work data runs on workerHandler, a different provider from workHandler. It also receives
        // the client location cache that ClientLocationComponent gets.
        service.workDataComponent = new WorkDataComponent(host.context,
                this.component.workerHandler.get(),
                this.component.daoHolderProvider.get(),
                this.component.workAreaRepositoryProvider.get(),
                this.component.messageRepositoryProvider.get(),
                this.component.stateStoreProvider.get(),
                this.component.keyRepositoryProvider.get(),
                this.component.workDataStoreProvider.get(),
                this.component.workResourceRepositoryProvider.get(),
                this.component.createActivityManager(),
                this.component.clientLocationCacheProvider.get(),
                this.component.createCryptoStore());
        service.themeComponent = new ThemeComponent(host.context,
                this.component.mainHandler.get());
        service.authenticationComponent = new AuthenticationComponent(host.context,
                this.component.mainHandler.get(),
                this.component.createActivityManager());
        service.activityComponent = new ActivityComponent(host.context,
                this.component.mainHandler.get(),
                this.component.createActivityManager());
        // Built the same way as the workshift component: construct it with a tag, set its manager
        // and register its receiver, then publish it on the service.
        NetworkComponent networkComponent = new NetworkComponent(host.context,
                this.component.mainHandler.get(),
                "NetworkComponent");
        // A new NetworkManager, separate from the one in service.networkManager.
        networkComponent.manager = new NetworkManager(host.context);
        // Register the connectivity receiver only once.
        if (networkComponent.connectivityReceiver == null) {
            // The receiver is an inner-class instance bound to this networkComponent, and it is
            // stored in the field before registration.
            NetworkComponent.ConnectivityChangeReceiver receiver = networkComponent.connectivityReceiver = networkComponent.new ConnectivityChangeReceiver();
            // Matches the platform connectivity-change broadcast action.
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            // Registration goes through the component's own context, not host.context.
            networkComponent.context.registerReceiver(receiver, filter);
        }
        service.networkComponent = networkComponent;
        // Assembles the scan device repository: a local data source over the scanDatabaseProvider
        // database, wrapped in ScanDeviceRepositoryImpl.
        service.bluetoothComponent = new BluetoothComponent(host.context,
                this.component.mainHandler.get(),
                new ScanDeviceRepositoryImpl(new LocalScanDeviceDataSource(this.component.scanDatabaseProvider.get())));
        service.locationComponent = new GTALocationComponent(host.context, this.component.mainHandler.get());
        service.messageComponent = new MessageComponent(host.context, this.component.mainHandler.get());
        // createPreferences is called three times, once each for the service field, this component
        // and the device component.
        service.notificationComponent = new GTANotificationComponent(host.context,
                this.component.mainHandler.get(),
                this.component.createWorkResourceRepository(),
                this.component.daoHolderProvider.get(),
                this.component.keyRepositoryProvider.get(),
                this.component.createPreferences());
        service.eventLogComponent = new EventLogComponent(host.context, this.component.mainHandler.get());
        service.changesComponent = new ChangesComponent(host.context, this.component.mainHandler.get());
        service.workOrderClientLocationComponent = new WorkOrderClientLocationComponent(host.context,
                this.component.mainHandler.get(),
                this.component.workOrderApiProvider.get());
        // The roles component receives the event report repository. The event report component
        // itself gets only a context and a handler.
        service.rolesComponent = new RolesComponent(host.context,
                this.component.mainHandler.get(),
                this.component.createEventReportRepository());
        service.leaveAlarmComponent = new LeaveAlarmComponent(host.context, this.component.mainHandler.get());
        service.eventReportComponent = new EventReportComponent(host.context,
                this.component.mainHandler.get());
        service.workOrderNotesComponent = new WorkOrderNotesComponent(host.context,
                this.component.mainHandler.get(),
                "WorkOrderNotesComponent");
        service.workResourcesComponent = new WorkResourcesComponent(host.context,
                this.component.workHandler.get(),
                "WorkResourcesComponent");
        // The device and client location components each get their own handler: deviceHandler and
        // clientLocationHandler.
        service.deviceComponent = new DeviceComponent(host.context,
                this.component.deviceHandler.get(),
                this.component.deviceRepositoryProvider.get(),
                this.component.createPreferences());
        service.clientLocationComponent = new ClientLocationComponent(host.context,
                this.component.clientLocationHandler.get(),
                this.component.clientLocationCacheProvider.get());
        service.externalAppsComponent = new ExternalAppsComponent(host.context,
                this.component.workHandler.get());
        service.attachmentComponent = new AttachmentComponent(host.context,
                this.component.workHandler.get());
        // Scanning runs on scanningHandler.
        service.scanningComponent = new ScanningComponent(host.context,
                this.component.scanningHandler.get());
        // The last field set. Like the workshift, network, notes and work resources components, it
        // passes a tag string to its constructor.
        service.keyManagementComponent = new KeyManagementComponent(host.context,
                this.component.workHandler.get(),
                "KeyManagementComponent");
    }
}
