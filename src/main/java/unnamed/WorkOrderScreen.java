/*
 * A fragment that shows a work order's name and activated alarm zone. Once its view exists, it
 * listens on the shared bus for five kinds of alarm-change events that WorkOrderAlarmMatcher
 * accepts. For each one it reloads the work order from the database on an IO thread and passes the
 * result on the UI scheduler to a mode 5 matcher. The subscription is released in onDestroyView,
 * and onResume redraws from the current workOrder.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.support.event.eventbus.RxBus;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmClassChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmSenderChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmTypeChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmZoneChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasFalseAlarmChangedEvent;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WorkOrderScreen extends GtaFragment {
    
    public static final int DEFAULT_ARG = 0x0;
    public WorkOrder workOrder;
    /**
     * Cleared rather than unsubscribed in onDestroyView, so the same container can accept a new
     * subscription when the view is recreated.
     */
    public final CompositeSubscription subscriptions;
    public TextView nameView;
    public TextView alarmResponseView;
    
    public WorkOrderScreen(){
        this.subscriptions = new CompositeSubscription();
    }

    public final void updateViews() {
        // Any exception, such as a null alarm response or views that are not yet inflated, is
        // logged and not thrown. Views set before the failure keep their new text.
        try {
         // A null work order leaves both views as they are.
         if (this.workOrder != null) {
            this.nameView.setText(this.workOrder.getName());
            this.alarmResponseView.setText(this.workOrder.getAlarmResponse().getActivatedZone());
         }
        } catch (Exception e) {
         Logger.error("um2", e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_workorder_alarmresponse_summary, parent, false);
        this.nameView = (TextView) view.findViewById(R.id.nameView);
        this.alarmResponseView = (TextView) view.findViewById(R.id.alarmResponseDetailsView);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Drops the bus subscription before the views go away, so no reload result arrives for a
        // destroyed view.
        this.subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws from workOrder on every resume, in addition to the updates triggered by events.
        this.updateViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Subscription[] list;
        RxBus eventBus = RxBusProvider.bus;

        Observable obInfoClass = eventBus.observe(WorkOrderHasAlarmClassChangedEvent.class);
        Observable filteredInfoClass = obInfoClass.filter(event -> new WorkOrderAlarmMatcher(this, 0x0).matches(event));

        Observable obInfoSender = eventBus.observe(WorkOrderHasAlarmSenderChangedEvent.class);
        Observable filteredInfoSender = obInfoSender.filter(event -> new WorkOrderAlarmMatcher(this, 0x1).matches(event));

        Observable obInfoType = eventBus.observe(WorkOrderHasAlarmTypeChangedEvent.class);
        Observable filteredInfoType = obInfoType.filter(event -> new WorkOrderAlarmMatcher(this, 0x2).matches(event));

        Observable obInfoZone = eventBus.observe(WorkOrderHasAlarmZoneChangedEvent.class);
        Observable filteredInfoZone = obInfoZone.filter(event -> new WorkOrderAlarmMatcher(this, 0x3).matches(event));

        Observable obInfoFalse = eventBus.observe(WorkOrderHasFalseAlarmChangedEvent.class);
        Observable filteredInfoFalse = obInfoFalse.filter(event -> new WorkOrderAlarmMatcher(this, 0x4).matches(event));

        // Matcher modes 0 to 4 pair with the five event types. switchMap drops a pending
        // repository lookup when a newer event arrives; the reloaded work order replaces the shown one.
        Observable merged = Observable.merge(filteredInfoClass, filteredInfoSender, filteredInfoType, filteredInfoZone, filteredInfoFalse);

        // The repository is fetched once per view creation and captured by the lookup below.
        OrmLiteDatabaseHelper repository = DatabaseProvider.get();
        // workOrder's id is read when each event arrives. If workOrder is null, the callable
        // throws, and the error ends the whole subscription.
        Observable switched = merged.switchMap(event -> Observable.fromCallable(() -> repository.getWorkOrder(this.workOrder.getId(), false, false)).subscribeOn(Schedulers.io()));

        Observable observedOnMain = switched.observeOn(UiSchedulers.mainThread());

        // Errors are logged. After the first error the stream is finished, so later events are
        // ignored until the view is recreated.
        Subscription subInfo = observedOnMain.subscribe(new WorkOrderAlarmMatcher(this, 0x5), error -> Logger.error("um2", (Throwable) error));

        list = new Subscription[] {
        subInfo
        };

        // The subscription lasts until onDestroyView clears the container.
        this.subscriptions.addAll(list);
    }
}
