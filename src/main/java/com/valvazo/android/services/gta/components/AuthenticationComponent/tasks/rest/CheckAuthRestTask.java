/*
 * Checks with the server whether the current auth session is still valid by POSTing the request
 * DTO to /authcheck and decoding the reply with Gson. The caller sets request before execute runs.
 * Afterwards, result tells whether the call itself worked, and authResult gives the session
 * verdict, using the three values listed beside that field.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class CheckAuthRestTask  extends RestTask {

    /*
    /	FIELD
    */

    public static final HttpMethod authCheckMethod = HttpMethod.POST;

    public Dto.AuthCheckRequest request;

    // 0: request failed, 1: session valid, 2: session invalid
    public int authResult;


    /*
    /	CTOR
    */

    public CheckAuthRestTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }

    /*
    /	PUBLIC METHOD
    */

    @Override
    public final void execute() {
        String url = buildEndpointUrl("/authcheck");
        RestTemplate restTemplate = createRestTemplate();
        // The Gson converter lets exchange write the request DTO as JSON and read the reply body
        // into Dto.AuthCheckResponse.
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());

        HttpEntity<Dto.AuthCheckRequest> entity = new HttpEntity<>(request, createHeaders());
        try {
            ResponseEntity<Dto.AuthCheckResponse> response = restTemplate.exchange(url, authCheckMethod, entity, Dto.AuthCheckResponse.class);
            if (response != null) {

                this.statusCode = response.getStatusCode().value();
                // Any non-200 status, for example 204, counts as a failed request, so authResult
                // becomes 0 rather than a session verdict.
                if (this.statusCode != 200) {
                    // result 2: error
                    this.result = 2;
                    this.authResult = 0;
                    return;
                }

                // result 1: success
                this.result = 1;
                Dto.AuthCheckResponse body = response.getBody();

                // On a 200 reply the body's flag decides the verdict: 1 when the session id is
                // valid, 2 when it is not.
                if(body.getAuthSessionIdValid())
                {
                    this.authResult = 1;
                } else {
                    this.authResult = 2;
                }

            }
            else {
                this.result = 2;
                this.authResult = 0;
            }
        }
        catch (Exception e) {
            if(e instanceof HttpClientErrorException) {
                int statusCode = ((HttpClientErrorException)e).getStatusCode().value();
                // A 404 client error skips handleError and leaves result and authResult at
                // whatever values they held before execute.
                if(statusCode != 404) {
                    this.handleError(e, "LogoutRestTask", false);
                }
            }
            else
                this.handleError(e, "LogoutRestTask", false);
        }
    }

}
