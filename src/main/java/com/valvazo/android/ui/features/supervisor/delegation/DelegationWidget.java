/*
 * Shows a delegation being prepared: a row for the work order, its alarm report number, one row
 * per work resource in the state, and a button that opens the delegation dialog. Both setters
 * store their value and then call refresh, which rebuilds every part of the view from the current
 * state and the remove flag. A click on the delegate button creates a DelegateWorkOrderDialog,
 * hands it this widget and shows it through the activity behind the listener.
 */
package com.valvazo.android.ui.features.supervisor.delegation;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_compact_listview.GenericCompactListView;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.gta.components.SupervisorComponent.DelegationState;

import unnamed.CheckInListener;
import unnamed.DelegateWorkOrderDialog;
import unnamed.CompactListListener;
import unnamed.ThemeColors;
import unnamed.WorkResourceListView;

public class DelegationWidget extends LinearLayout implements View.OnClickListener, CompactListListener {

    public DelegationState delegationState;
    /**
     * When false, refresh removes the close action from the work order row; it starts false, so
     * the close action set in the constructor is cleared on the first refresh that shows a work
     * order.
     */
    public boolean canRemoveWorkOrder;
    /**
     * Must be a MainActivity, because onClick casts it to one to reach the support fragment
     * manager.
     */
    public CheckInListener listener;
    public final GenericCompactListView workOrderView;
    public final GenericTextView alarmNumberView;
    public final GenericTextButton delegateButton;
    public final LinearLayout workResourcesView;

    public DelegationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.view_supervisor_delegation_widget, this, true);

        this.setBackgroundColor(ThemeColors.resolveColor(this.getContext(), "muidefaults_background_paper_elevation_1"));
        this.workOrderView = (GenericCompactListView) view.findViewById(R.id.workOrderView);
        this.workOrderView.setIconName("alarm");
        this.workOrderView.setIconBackgroundColor("red_bg");
        this.workOrderView.setPrimaryAction("close");
        this.workOrderView.setListener(this);
        this.alarmNumberView = (GenericTextView) view.findViewById(R.id.alarmNumber);
        this.delegateButton = (GenericTextButton) view.findViewById(R.id.delegateView);
        this.delegateButton.setOnClickListener(this);

        this.workResourcesView = (LinearLayout) view.findViewById(R.id.workResourcesToDelegateView);

        // Animates children appearing, disappearing and resizing as refresh toggles their
        // visibility and swaps the resource rows.
        final LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        transition.enableTransitionType(LayoutTransition.APPEARING);
        this.setLayoutTransition(transition);
    }

    /**
     * Hides the whole widget when no state is set or the state reports itself empty; otherwise
     * every read of the state happens under its monitor.
     */
    public final void refresh(){
        final DelegationState delegationState = this.delegationState;
        if(delegationState == null || delegationState.isEmptyState()){
            this.setVisibility(View.GONE);
        } else {
            // Holding the state's monitor serializes these reads with any other code that
            // synchronizes on the same state object.
            synchronized (this.delegationState){
                this.setVisibility(View.VISIBLE);

                final WorkOrder workOrder = this.delegationState.getWorkOrder();
                if(workOrder == null){
                    this.workOrderView.setVisibility(View.GONE);
                    this.alarmNumberView.setText(null);
                } else {
                    this.workOrderView.setVisibility(View.VISIBLE);
                    this.workOrderView.setPrimaryText(this.delegationState.getWorkOrder().getName());
                    final AlarmResponse alarmResponse = this.delegationState.getWorkOrder().getAlarmResponse();
                    // The alarm response decides the styling: with one, the label shows its report
                    // number, so report number 42 becomes "#42", on a red alarm icon; without one,
                    // the label is cleared and the row gets a blue mobile patrol icon.
                    if(alarmResponse != null){
                        this.alarmNumberView.setText("#"+this.delegationState.getWorkOrder().getAlarmResponse().getReportNumber());

                        this.workOrderView.setIconName("alarm");
                        this.workOrderView.setIconBackgroundColor("red_bg");
                    } else {
                        this.alarmNumberView.setText(null);

                        this.workOrderView.setIconName("mobile_patrol");
                        this.workOrderView.setIconBackgroundColor("blue_bg");
                    }

                    if(!this.canRemoveWorkOrder){
                        this.workOrderView.setPrimaryAction(null);
                    } else {
                        this.workOrderView.setPrimaryAction("close");
                    }
                }

                // Resource rows are discarded and recreated on every refresh, so the list matches
                // the state's current resources in their iteration order.
                this.workResourcesView.removeAllViews();
                for(WorkResource workResource : this.delegationState.getWorkResources()){
                    final WorkResourceListView workResourceListView = new WorkResourceListView(this.getContext());
                    workResourceListView.setBackgroundColor(ThemeColors.getColor(this.getContext(), "mint_bg"));
                    workResourceListView.setIconName("work_resource");
                    workResourceListView.setIconColor("white");
                    workResourceListView.setIconBackgroundColor("blue_bg");
                    workResourceListView.setPressedBackgroundColor("light_grey");
                    workResourceListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    workResourceListView.setWorkResource(workResource);
                    workResourceListView.setListener(this);

                    this.workResourcesView.addView(workResourceListView);
                }

                // The delegate button appears only while the state passes isValidDelegationState.
                if(this.delegationState.isValidDelegationState()){
                    this.delegateButton.setVisibility(VISIBLE);
                } else {
                    this.delegateButton.setVisibility(GONE);
                }
            }
        }
    }

    public void setCanRemoveWorkOrder(boolean canRemove){
        this.canRemoveWorkOrder = canRemove;
        this.refresh();
    }

    public void setDelegationState(DelegationState delegationState){
        this.delegationState = delegationState;
        this.refresh();
    }

    public void setListener(CheckInListener listener){
        this.listener = listener;
    }

    @Override
    public final void onClick(View view){
        // Only clicks on the delegate button act here, and nothing happens while no listener is
        // set.
        if(!this.delegateButton.equals(view)){
            return;
        }
        final CheckInListener event = this.listener;
        if(event == null){
            return;
        }
        // The cast gives access to the support fragment manager; a listener that is not a
        // MainActivity throws ClassCastException here.
        final FragmentActivity fragmentManager = (MainActivity) event;
        final DelegateWorkOrderDialog state = new DelegateWorkOrderDialog();
        // Set before show, so the dialog holds this widget from the moment it is shown.
        state.delegationWidget = this;
        state.show(fragmentManager.getSupportFragmentManager(), DelegateWorkOrderDialog.class.getSimpleName());
    }
}
