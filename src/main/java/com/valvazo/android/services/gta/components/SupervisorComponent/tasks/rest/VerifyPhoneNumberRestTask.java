/*
 * POSTs a phone-number verification request to /devices/verification. The reply's state code is
 * recorded in the public state object, which starts out as FAILED.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest;

import android.content.Context;
import android.util.Log;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpMethod;

public class VerifyPhoneNumberRestTask extends GenericRestTask<Dto.VerifyPhoneNumber, Dto.VerifyPhoneNumberResponse> {

    public final VerifyPhoneNumberState state = new VerifyPhoneNumberState();

    public VerifyPhoneNumberRestTask(Context context, TaskCallback callback) {
        super(context, HttpMethod.POST, 85342, callback);
    }

    @Override
    public final Class responseType() {
        return Dto.VerifyPhoneNumberResponse.class;
    }

    @Override
    public final String url() {
        return buildEndpointUrl("/devices/verification");
    }

    @Override
    public final void onResponse(Dto.VerifyPhoneNumberResponse response) {

        // Logs the whole response as JSON at debug level before it is used.
        Log.d("VerifyPhoneNumberRestTask", GsonHelper.toJson(response));


        // A null response leaves the state untouched, so it stays FAILED unless an earlier
        // response on this task already set it.
        if (response != null) {
            state.setState(response.getState());
        }
    }
}
