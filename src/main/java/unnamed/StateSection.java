/*
 * A click handler for one workflow action button on the work order details screen, holding the
 * action name with its view, status text and progress bar. A click disables the views of every
 * section in fragment.stateSections, refreshes the device location, and hands the action to
 * WorkOrderDetailsViewModel by name. When the chosen step yields false or throws, the fragment is
 * asked to updateStateSections; on true, the views stay disabled here.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvazo.android.App;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmState;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager;
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsViewModel;

import java.util.Iterator;

import kotlin.Unit;

public final class StateSection implements View.OnClickListener {
    
    
    public final View view;
    public final TextView statusText;
    public final String action;
    public final ProgressBar progressBar;
    public final WorkOrderDetailsFragment fragment;

    
    @Override
    public final void onClick(View v) {
        Boolean bool;

        // Every section, this one included, is disabled first, so no second action can be clicked
        // while this one is handled.
        Iterator iterator = this.fragment.stateSections.iterator();

        StateSection section;
        while(iterator.hasNext()) {
            section = (StateSection)iterator.next();
            section.view.setEnabled(false);
        }

        WorkOrderDetailsViewModel viewModel = this.fragment.viewModel;
        WorkOrder workOrder = this.fragment.workOrder;
        String action = this.action;
        LeaveAlarmState leaveAlarmState = this.fragment.leaveAlarmState;
        long reportNumber = this.fragment.reportNumber;
        
        // getClass() serves as a null check. A null view model or work order throws before the try
        // block, so the fallback below is skipped.
        viewModel.getClass();
        workOrder.getClass();

        try {
            new GTALocationManager(App.instance).refreshLocation();
            // Finished and ResponderFinished return the result of validateCanLeave. Cancelled and
            // ResponderCancelled post an event to leaveErrors and count as true.
            if (!"Finished".equals(action) && !"ResponderFinished".equals(action)) {
                if (!"Cancelled".equals(action) && !"ResponderCancelled".equals(action)) {
                    // LeftLocation returns whatever handleLeaveAlarm decides. OnLocation and every
                    // other action request a workflow update and count as true.
                    if ("LeftLocation".equals(action)) {
                        bool = viewModel.handleLeaveAlarm(workOrder, action, leaveAlarmState, reportNumber);
                    } else {
                        if ("OnLocation".equals(action)) {
                            viewModel.requestWorkFlowStateUpdate(workOrder, action);
                            // On location, a timer alarm starts only if timer alarms are enabled,
                            // the StartTimerAlarmWhenOnLocation setting is true (null counts as
                            // false) and no timer alarm is active yet.
                            if (AppSettings.getInstance().isEnableTimerAlarm()) {
                                AppSettings settings = AppSettings.getInstance();
                                Boolean shouldStartTimer = settings.getBoolean("StartTimerAlarmWhenOnLocation");

                                if (shouldStartTimer != null && shouldStartTimer) {
                                    PreferencesHelper helper = PreferencesHelper.getInstance();
                                    if(!PreferencesHelper.isTimerAlarmActive(App.instance)) {
                                        PanicAlarmManager manager = new PanicAlarmManager(App.instance);
                                        // The minutes setting is multiplied by 60, so 15 becomes
                                        // 900.
                                        manager.setTimerAlarm(AppSettings.getInstance().getOnLocationTimerMinutes() * 60, App.instance.getString(R.string.alarms_timer_alarm_on_location_description), true, false, true);
                                    }
                                }
                            }
                        } else {
                            viewModel.requestWorkFlowStateUpdate(workOrder, action);
                        }
        
                        bool = true;
                    }
                } else {
                    viewModel.leaveErrors.setValue(new KeyContainerEvent(Unit.INSTANCE));
                    bool = true;
                }
            } else {
                bool = viewModel.validateCanLeave(workOrder, action);
            }
        } catch (Exception e) {
            // Any exception is logged and treated as false, so the sections are refreshed below.
            Log.e(WorkOrderDetailsViewModel.class.getName(), "changeWorkFlowState: ", (Throwable)e);
            bool = false;
        }
        

        if (!bool) {
            this.fragment.updateStateSections();
        }
    }

    public StateSection(WorkOrderDetailsFragment fragment, String action, View view, TextView statusText, ProgressBar progressBar) {
        this.fragment = fragment;
        this.action = action;
        this.view = view;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }
    
}
