/*
 * Logs a user in by POSTing a Dto.LoginRequest to /login. On a 200 reply it stores the returned
 * settings under the requested username, logs a warning for an invalid device, records a large
 * clock skew against the server and loads the icon font. Callers set request, run execute, then
 * read result, statusCode, errorMessage and conflict, which is set only by a 409 client error.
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

public class LoginRestTask extends RestTask {


    /*
    /	FIELD
    */

    public static final HttpMethod loginMethod = HttpMethod.POST;

    public Dto.LoginRequest request;

    /**
     * getErrorMessage returns this text: a status line, the conflict notice or a localized string,
     * depending on which failure path ran.
     */
    public String errorMessage;

    public boolean conflict;

    /*
    /	CTOR
    */

    public LoginRestTask(int id, Context context, TaskCallback callback) {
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

        String url = buildEndpointUrl("/login");
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());

        HttpEntity<Dto.LoginRequest> entity = new HttpEntity<>(request, createHeaders());
        try {

            ResponseEntity<Dto.LoginResponse> response = restTemplate.exchange(url, loginMethod, entity, Dto.LoginResponse.class);
            if (response != null) {

                int statusCode = response.getStatusCode().value();
                this.statusCode = statusCode;

                if (statusCode != 200) {
                    this.errorMessage = "Status code: " + statusCode;
                    // result 2: error
                    this.result = 2;
                    return;
                }

                // The body goes to AppSettings together with the username from request, so request
                // must still be set when the reply arrives, not only for the POST.
                Dto.LoginResponse body = response.getBody();

                //Save auth settings
                AppSettings.getInstance().saveLoginSettings(context, this.request.getUsername(), body);

                //Check valid device
                if(!body.getIsValidDevice())
                {
                    //Device is invalid --> Log warning
                    Logger.logException("LoginRestTask", new Exception("Invalid device! Allowing user to log in anyway."));
                }

                // HttpHeaders.getDate returns -1 when the reply has no Date header, so the skew
                // check below runs only when there is a real server time.
                long loginServerTime = response.getHeaders().getDate();
                if (loginServerTime > 0) {
                    long loginServerTimeDiff = System.currentTimeMillis() - loginServerTime;
                    // The limit is 15 × 60 × 1000 = 900000 ms. A device clock 20 minutes ahead
                    // gives a diff of 1200000, and the string "1200000" is stored. A clock that is
                    // behind stores a negative value, because only the comparison uses the
                    // absolute value.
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
                // A 409 sets conflict and result 2 without going through handleError.
                if(statusCode == 409) {
                    this.conflict = true;
                    this.errorMessage = "Authentication failed due to conflict. User is aldready logged in to other devices";
                    this.result = 2;
                }
                else
                {
                    // Other client errors take the localized authentication-failed text and go to
                    // handleError. This branch does not set result itself.
                    this.errorMessage = context.getString(R.string.common_authentication_failed);
                    this.handleError(e, "LoginRestTask", false);
                }
            }
            else {
                // Any exception that is not a client error, such as an I/O failure or a 5xx
                // HttpServerErrorException from RestTemplate, gets the offline text and result 2.
                this.errorMessage = context.getString(R.string.connection_offline);
                this.handleError(e, "LoginRestTask", false);
                this.result = 2;
            }

        }
    }
}
