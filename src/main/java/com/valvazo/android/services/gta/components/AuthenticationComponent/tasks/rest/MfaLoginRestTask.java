/*
 * Completes a multi-factor login by POSTing a Dto.MFALogin to /mfalogin. On a 200 reply it follows
 * the same steps as LoginRestTask: store the settings, warn about an invalid device, record clock
 * skew and load the icon font. Callers set request, run execute, then read result, statusCode,
 * errorMessage and conflict.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

import unnamed.AppSettings;
import unnamed.IconFont;
import unnamed.Logger;

public class MfaLoginRestTask extends RestTask {


    /*
    /	FIELD
    */

    public static final HttpMethod mfaLoginMethod = HttpMethod.POST;

    public Dto.MFALogin request;

    /**
     * getErrorMessage returns this text. Which text it holds depends on the failure path, and the
     * success path never assigns it.
     */
    public String errorMessage;

    public boolean conflict;

    /*
    /	CTOR
    */

    public MfaLoginRestTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }

    /*
    /	PUBLIC METHODS
    */

    @Override
    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public final void execute() {
        Context context = this.context;

        String url = buildEndpointUrl("/mfalogin");
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());

        HttpEntity<Dto.MFALogin> entity = new HttpEntity<>(request, createHeaders());
        try {

            // The reply is decoded as Dto.LoginResponse, the same type the plain login uses, so
            // AppSettings can store it the same way.
            ResponseEntity<Dto.LoginResponse> response = restTemplate.exchange(url, mfaLoginMethod, entity, Dto.LoginResponse.class);
            if (response != null) {

                int statusCode = response.getStatusCode().value();
                this.statusCode = statusCode;

                if (statusCode != 200) {
                    this.errorMessage = "Status code: " + statusCode;
                    // result 2: error
                    this.result = 2;
                    return;
                }

                Dto.LoginResponse body = response.getBody();

                //Save auth settings
                AppSettings appSettings = AppSettings.getInstance();
                // The username comes from AppSettings rather than from the request, so the
                // settings are saved under the name AppSettings already holds as logged in.
                appSettings.saveLoginSettings(context, appSettings.getLoggedInUsername(), body);

                //Check valid device
                if(!body.getIsValidDevice())
                {
                    //Device is invalid --> Log warning
                    Logger.logException("MfaLoginRestTask", new Exception("Invalid device! Allowing user to log in anyway."));
                }

                // A value of -1 from getDate means there was no Date header, in which case the
                // skew check is skipped.
                long loginServerTime = response.getHeaders().getDate();
                if (loginServerTime > 0) {
                    long loginServerTimeDiff = System.currentTimeMillis() - loginServerTime;
                    // Skew beyond 900000 ms (15 minutes) is stored as a signed string. A device 16
                    // minutes behind the server gives -960000, so "-960000" is stored.
                    if (Math.abs(loginServerTimeDiff) > 15 * 60 * 1000)
                        //Warn user that the system set date and time is wrong,
                        //write exception time diff to preference
                        PreferencesHelper.putString(context, "prefs_warn_system_time_incorrect", Long.valueOf(loginServerTimeDiff).toString());
                }

                IconFont.load();

                // result 1: success
                this.result = 1;

            } else
                this.result = 2;

        } catch (Exception e) {

            e.getMessage();

            if(e instanceof HttpClientErrorException) {
                int statusCode = ((HttpClientErrorException)e).getStatusCode().value();
                // A 409 marks conflict and sets result 2; handleError is not called for it.
                if(statusCode == 409) {
                    this.conflict = true;
                    this.errorMessage = "Authentication failed due to conflict. User is already logged in to other devices";
                    this.result = 2;
                }
                else
                {
                    // Client errors other than 409, such as 401, get the localized
                    // authentication-failed text and go to handleError, and this branch does not
                    // set result.
                    this.errorMessage = context.getString(R.string.common_authentication_failed);
                    this.handleError(e, "MfaLoginRestTask", false);
                }
            }
            else {
                // Anything outside HttpClientErrorException, such as an I/O failure or a server
                // error, is reported as offline and sets result 2.
                this.errorMessage = context.getString(R.string.connection_offline);
                this.handleError(e, "MfaLoginRestTask", false);
                this.result = 2;
            }

        }
    }
}
