/*
 * Handles the supervisor phone-number verification action. handleIntent turns the intent's phone
 * number and work-area name into a request, attaches it to a VerifyPhoneNumberRestTask and
 * dispatches it. onTaskResult later bundles the task's verification state with those same two
 * values and sends them back under the same action key. The request travels inside the task, so
 * the result handler reads its inputs back from there instead of keeping state of its own.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberRestTask;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState;
import com.valvazo.android.services.support.task.Task;

import org.parceler.Parcels;

public final class VerifyPhoneNumberAction extends ComponentAction {

    public final SupervisorComponent supervisor;

    public VerifyPhoneNumberAction(SupervisorComponent supervisor) {
        super(supervisor.handler, "supervisor_verify_phone_number");

        this.supervisor = supervisor;
    }

    @Override
    public void handleIntent(Intent intent) {

        String phoneNumber = intent.getStringExtra("extra_phone_number");
        String workAreaName = intent.getStringExtra("extra_workarea_name");

        VerifyPhoneNumberRestTask task = new VerifyPhoneNumberRestTask(supervisor.context, supervisor);

        Dto.VerifyPhoneNumber request = new Dto.VerifyPhoneNumber();
        request.setWorkAreaName(workAreaName);
        request.setPhoneNumber(phoneNumber);

        // The body has to be set before dispatch, because onTaskResult reads the phone number and
        // work-area name back from it.
        task.requestBody = request;

        dispatch(task);
    }

    @Override
    public void onTaskResult(boolean successful, int jobId, Task task) {


        // The successful flag is not checked here. If the call failed or got no response, the
        // state keeps its default FAILED value and is sent anyway.
        VerifyPhoneNumberRestTask nTask = (VerifyPhoneNumberRestTask) task;
        String phoneNumber = ((Dto.VerifyPhoneNumber) nTask.requestBody).getPhoneNumber();
        String workAreaName = ((Dto.VerifyPhoneNumber) nTask.requestBody).getWorkAreaName();
        VerifyPhoneNumberState state = nTask.state;

        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_verify_phone_number_state", Parcels.wrap(state));
        bundle.putString("extra_phone_number", phoneNumber);
        bundle.putString("extra_workarea_name", workAreaName);
        supervisor.manager.sendResponse(bundle, "supervisor_verify_phone_number");
    }
}
