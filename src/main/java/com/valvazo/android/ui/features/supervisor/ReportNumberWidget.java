/*
 * Maps SupervisorManager phone callbacks onto steps of a DialogAndBufferHelper and repaints the
 * panel for the current step. Pressing the verify button selects step 1. The obtain callback then
 * selects step 2 or 3, and the verify callback selects a step from 5 to 8 according to the result
 * flags. updateViewState paints the description, the two status icons and the button for whichever
 * step is current. updateListenerEnabled enables the listener fragment's action button only at
 * step 5, unless the report number is optional. When that setting is off at construction, none of
 * the child views are bound.
 */
package com.valvazo.android.ui.features.supervisor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.SupervisorComponent.DelegationState;
import com.valvazo.android.services.gta.components.SupervisorComponent.Region;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.fragments.WorkshiftDetailsFragment;

import java.util.List;

import unnamed.AppSettings;
import unnamed.DialogAndBufferHelper;
import unnamed.FragmentComponentImpl;
import unnamed.ReportNumberListener;
import unnamed.ReportNumberWidgetBase;

/**
 * Widget that walks the user through obtaining and verifying the phone's number. It is driven by
 * stateMachine.index and is shown only when the report number is mandatory.
 */
public class ReportNumberWidget extends ReportNumberWidgetBase implements View.OnClickListener, SupervisorManager.ISupervisor
{
    /**
     * Step 0 is the one updateViewState paints as the plain prompt with the verify button enabled.
     */
    public static final int INITIAL_STATE = 0;

    public ReportNumberListener listener;
    public SupervisorManager supervisorManager;
    /**
     * Its index field holds the current step, which both updateViewState and updateListenerEnabled
     * read.
     */
    public final DialogAndBufferHelper stateMachine;

    public GenericTextButton verifyNumberButton;
    public GenericTextView descriptionView;
    public RelativeLayout statusHolder;
    public GenericTextView obtainingNumberText;
    public GenericIconView obtainingNumberIcon;
    public GenericIconView verifyingNumberIcon;
    /**
     * Last number passed to either phone callback; step 2 formats it into the obtained-number
     * text.
     */
    public String phoneNumber;
    public String workAreaName;

    public ReportNumberWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Dependency injection, done once
        if(!isInEditMode() && !this.injected)
        {
            // The injected flag keeps this block to a single run, and it is skipped in edit mode.
            // The manager built here uses the application context taken from the generated
            // component.
            this.injected = true;
            Context appContext = ((FragmentComponentImpl) generatedComponent()).appComponent.contextModule.context;
            supervisorManager = new SupervisorManager(appContext);
        }

        // Built after injection and given this widget; its index drives what the panel shows.
        stateMachine = new DialogAndBufferHelper(this);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_supervisor_report_number_widget, this, true);

        // Child views are looked up only in this branch, so updateViewState and onClick depend on
        // the setting having been on at construction. When it is on, the manager from the
        // injection block is replaced by one built from this view's context.
        if(AppSettings.getInstance().isEnableReportNumberMandatory())
        {
            supervisorManager = new SupervisorManager(getContext());

            setVisibility(View.VISIBLE);

            verifyNumberButton = (GenericTextButton) view.findViewById(R.id.verifyNumberView);
            verifyNumberButton.setOnClickListener(this);
            descriptionView = (GenericTextView) view.findViewById(R.id.descriptionView);
            descriptionView.setVisibility(View.VISIBLE);

            statusHolder = (RelativeLayout) view.findViewById(R.id.statusHolder);
            // The status row stays hidden until step 1 or step 6 shows it.
            statusHolder.setVisibility(View.GONE);

            obtainingNumberText = (GenericTextView) view.findViewById(R.id.obtainingNumberText);
            obtainingNumberIcon = (GenericIconView) view.findViewById(R.id.obtainingNumberIcon);
            verifyingNumberIcon = (GenericIconView) view.findViewById(R.id.verifyingNumberIcon);
        }
        else
        {
            setVisibility(View.GONE);
        }
    }

    /**
     * Makes the verify button visible again, then applies the look for the current step. Steps 2
     * and 4 change only some views and leave the rest as the earlier step set them, so what is
     * shown depends on the order of steps.
     */
    public final void updateViewState()
    {
        verifyNumberButton.setVisibility(View.VISIBLE);
        int mode = stateMachine.index;

        // Step 0 is the prompt. Step 1 shows the obtaining status and disables the button while
        // the number is being obtained.
        if(mode == 0)
        {
            descriptionView.setText(R.string.supervisor_need_to_verify_number);
            descriptionView.setTextColorName("text");
            statusHolder.setVisibility(View.GONE);
            verifyNumberButton.setEnabled(true);
        }
        else if(mode == 1)
        {
            descriptionView.setText(R.string.supervisor_need_to_verify_number);
            descriptionView.setTextColorName("text");

            statusHolder.setVisibility(View.VISIBLE);
            obtainingNumberText.setText(R.string.supervisor_obtaining_number);
            obtainingNumberIcon.setVisibility(View.INVISIBLE);
            verifyingNumberIcon.setVisibility(View.INVISIBLE);
            verifyNumberButton.setEnabled(false);
        }
        else if(mode == 3)
        {
            // Step 3 marks the obtain stage as failed with a red exclamation and re-enables the
            // button for a retry. Steps 7 and 8 mark the verify stage in the same way, each with
            // its own message.
            descriptionView.setText(R.string.supervisor_failed_to_obtain_number);
            descriptionView.setTextColorName("red_fg");

            obtainingNumberIcon.setVisibility(View.VISIBLE);
            obtainingNumberIcon.setIconColor("red_fg");
            obtainingNumberIcon.setIconName("exclamation");
            verifyingNumberIcon.setVisibility(View.INVISIBLE);
            verifyNumberButton.setEnabled(true);
        }
        else if(mode == 7)
        {
            descriptionView.setText(R.string.supervisor_failed_white_listed);
            descriptionView.setTextColorName("red_fg");

            verifyingNumberIcon.setVisibility(View.VISIBLE);
            verifyingNumberIcon.setIconColor("red_bg");
            verifyingNumberIcon.setIconName("exclamation");
            verifyNumberButton.setEnabled(true);
        }
        else if(mode == 8)
        {
            descriptionView.setText(R.string.supervisor_failed_work_area);
            descriptionView.setTextColorName("red_fg");

            verifyingNumberIcon.setVisibility(View.VISIBLE);
            verifyingNumberIcon.setIconColor("red_bg");
            verifyingNumberIcon.setIconName("exclamation");
            verifyNumberButton.setEnabled(true);
        }
        else if(mode == 2)
        {
            obtainingNumberIcon.setVisibility(View.VISIBLE);
            obtainingNumberIcon.setIconColor("green_fg");
            obtainingNumberIcon.setIconName("task");
            obtainingNumberText.setText(String.format(getResources().getString(R.string.supervisor_obtained_number), phoneNumber));
            verifyingNumberIcon.setVisibility(INVISIBLE);
            verifyNumberButton.setEnabled(false);
        }
        else if(mode == 4)
        {
            verifyingNumberIcon.setVisibility(View.INVISIBLE);
            verifyNumberButton.setEnabled(false);
        }
        else if(mode == 5)
        {
            descriptionView.setText(R.string.supervisor_verify_number_success);
            descriptionView.setTextColorName("green_fg");

            // Step 5 removes the button entirely and shows green task icons for both stages. The
            // next call to updateViewState makes the button visible again at its top.
            verifyNumberButton.setVisibility(View.GONE);

            obtainingNumberIcon.setVisibility(View.VISIBLE);
            obtainingNumberIcon.setIconColor("green_fg");
            obtainingNumberIcon.setIconName("task");
            verifyingNumberIcon.setVisibility(View.VISIBLE);
            verifyingNumberIcon.setIconColor("green_fg");
            verifyingNumberIcon.setIconName("task");
        }
        else if(mode == 6)
        {
            descriptionView.setText(R.string.supervisor_verify_number_failed);
            descriptionView.setTextColorName("red_fg");

            statusHolder.setVisibility(View.VISIBLE);

            verifyingNumberIcon.setVisibility(View.VISIBLE);
            verifyingNumberIcon.setIconColor("red_fg");
            verifyingNumberIcon.setIconName("exclamation");

            verifyNumberButton.setEnabled(true);
        }
    }

    /**
     * The listener must be a WorkshiftDetailsFragment, since it is cast without a check. The
     * action button is touched only when the fragment mode is 1 or 3. It is enabled at step 5 and
     * disabled otherwise, unless the report number is optional, in which case it is always
     * enabled. For example, at step 2 in mode 1 it is disabled when mandatory and enabled when
     * not.
     */
    public final void updateListenerEnabled()
    {
        if(listener != null)
        {
            boolean enabled = stateMachine.index == 5;
            WorkshiftDetailsFragment fragment = (WorkshiftDetailsFragment) listener;
            int mode = fragment.mode;
            if(mode == 1 || mode == 3)
            {
                fragment.actionButton.setEnabled(enabled);
                if(!AppSettings.getInstance().isEnableReportNumberMandatory())
                {
                    fragment.actionButton.setEnabled(true);
                }
            }
        }
    }

    public void setListener(ReportNumberListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v)
    {
        // The only click handled; it selects step 1, which starts the obtain stage.
        if(verifyNumberButton.equals(v))
        {
            stateMachine.onStepSelected(1);
        }
    }
    @Override
    public final void onPhoneNumberObtained(String phoneNumber, boolean success)
    {
        // The number is stored even when obtaining failed, so it holds whatever value was
        // reported.
        this.phoneNumber = phoneNumber;

        if(success)
        {
            stateMachine.onStepSelected(2);
        }
        else
        {
            stateMachine.onStepSelected(3);
        }
    }

    @Override
    public final void onVerifyPhoneNumber(VerifyPhoneNumberState state, String phoneNumber)
    {
        GsonHelper.toJson(state);
        this.phoneNumber = phoneNumber;

        // The flags are checked in this order, so an allowed result wins over any failure flag,
        // and a state with none of the four flags set selects no step.
        if(state.isAllowed())
        {
            stateMachine.onStepSelected(5);
        }
        else if(state.isFailedState())
        {
            stateMachine.onStepSelected(6);
        }
        else if(state.isNotWhiteListed())
        {
            stateMachine.onStepSelected(7);
        }
        else if(state.isWorkAreaNotAllowed())
        {
            stateMachine.onStepSelected(8);
        }
    }

    /**
     * The interface requires these supervisor callbacks, but this widget reacts only to the two
     * phone-number callbacks above.
     */
    @Override
    public final void onAssignmentQueue(List objects)
    {
        // NO OP //
    }

    @Override
    public final void onWorkOrder(WorkOrder workOrder, String phoneNumber)
    {
        // NO OP //
    }

    @Override
    public final void onDelegationCountExceeded(int maxCount)
    {
        // NO OP //
    }

    @Override
    public final void onDelegationState(DelegationState delegationState)
    {
        // NO OP //
    }

    @Override
    public final void onRegionState(Region region, List active, List allowed)
    {
        // NO OP//
    }

    @Override
    public final void onPendingDelegationStates(List delegationStates)
    {
        // NO OP //
    }

    public void setWorkAreaName(String name)
    {
        this.workAreaName = name;
    }

    public void setHintVisible(boolean visible)
    {
        if(visible)
        {
            // Visible only when the hint is requested and the report number is mandatory; every
            // other case falls through to GONE.
            if(AppSettings.getInstance().isEnableReportNumberMandatory())
            {
                setVisibility(View.VISIBLE);
                return;
            }
        }

        setVisibility(View.GONE);
    }
}
