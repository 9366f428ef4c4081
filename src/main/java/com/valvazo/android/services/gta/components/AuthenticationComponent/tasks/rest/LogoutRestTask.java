/*
 * Ends the server session by sending a GET with the shared headers and no body to /logout. result
 * becomes 1 for a 200 reply and 2 for any other status or a missing response.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class LogoutRestTask extends RestTask {

    /*
    /	FIELD
    */

    public static final HttpMethod logoutMethod = HttpMethod.GET;

    /**
     * The logout mode LogoutAction hands over and reads back with the result; statusCode holds the HTTP status.
     */
    public int responseCode;


    /*
    /	CTOR
    */

    public LogoutRestTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }

    /*
    /	PUBLIC METHOD
    */

    @Override
    public final void execute() {

        String url = buildEndpointUrl("/logout");
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());

        // The entity carries only headers; its String type parameter is nominal because the body
        // is null.
        HttpEntity<String> entity = new HttpEntity<>(null, createHeaders());
        try {

            // Passing a null response type tells RestTemplate not to read a body, which is why the
            // response is typed Void.
            ResponseEntity<Void> response = restTemplate.exchange(url,
                    logoutMethod, entity, (Class<Void>) null);
            if (response != null) {

                this.statusCode = response.getStatusCode().value();
                if (this.statusCode != 200) {
                    // result 2: error
                    this.result = 2;
                    return;
                }

                // result 1: success
                this.result = 1;
            }
            else {
                this.result = 2;
            }
        }
        catch (Exception e) {
            // Every failure, including 4xx replies, goes to handleError, and this branch does not
            // set result.
            this.handleError(e, "LogoutRestTask", false);
        }
    }
}
