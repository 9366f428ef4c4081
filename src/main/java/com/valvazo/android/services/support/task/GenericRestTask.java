/*
 * Runs one HTTP call through Spring's RestTemplate. Subclasses supply the URL and response class,
 * set requestBody, and may override onResponse. execute builds the template and JSON headers from
 * RestTask, exchanges the request, and sets result to 1 for status 200 or 2 otherwise, which
 * Task.run turns into the success or failure callback. Exceptions go to RestTask.handleError,
 * which also marks failure.
 */
package com.valvazo.android.services.support.task;

import android.content.Context;

import com.valvazo.android.services.support.GsonHelper;

import java.util.Objects;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import unnamed.ViewModelErrors;

public abstract class GenericRestTask<Request, Response> extends RestTask {
    /**
     * requestBody is sent as the JSON body and may be null; responseBody keeps the body of the
     * last 200 response.
     */
    public Object requestBody;
    public Object responseBody;
    public final HttpMethod method;
    
    /**
     * Class that Gson converts a 200 body into; it is also the type handed to onResponse.
     */
    public abstract Class<Response> responseType();
    
    public abstract String url();

    public GenericRestTask(Context context, HttpMethod method, int taskId, TaskCallback callback) {
        super(taskId, context, callback);
        
        if (context == null) {
            ViewModelErrors.throwNullError("Context must not be null");
            // Reached only if throwNullError returns; throw null raises a NullPointerException, so
            // the constructor never finishes with a null argument.
            throw null;
        }
        if (method == null) {
            ViewModelErrors.throwNullError("HTTP-method must not be null");
            throw null;
        }

        this.method = method;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void execute() {
        // url() is read twice, once for this null check and once for the exchange.
        String tag = this.url();

        // A null url returns without touching result, which stays 0 from Task.run, so neither
        // callback fires.
        if (tag == null) return;

        GsonHttpMessageConverter http = new GsonHttpMessageConverter();
        http.setGson(GsonHelper.getGson());
        RestTemplate restTemplate = this.createRestTemplate();
        // The Gson converter uses the shared GsonHelper instance and is appended after any
        // converters the template already holds; the String converter comes last.
        restTemplate.getMessageConverters().add(http);
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        try {
            Objects.toString(requestBody);

            //request object
            HttpEntity<Object> requestEntity = new HttpEntity<>(requestBody, createHeaders());

            //http request and response
            ResponseEntity<Response> response = restTemplate.exchange(url(), method, requestEntity, responseType());


            // RestTemplate's default error handling throws for 4xx and 5xx, so only other codes,
            // such as a 204, reach the else branch here.
            if (response != null) {
                this.statusCode = response.getStatusCode().value();

                // Only exactly 200 counts as success; a 201 sets result to 2 and onResponse is not
                // called.
                if (statusCode == 200) {
                    Response body = response.getBody();
                    responseBody = body;
                    onResponse(body);
                    // result is set after onResponse returns, so an exception thrown there goes to
                    // handleError and the task fails.
                    result = 1;
                } else {
                    result = 2;
                }
            } else {
                result = 2;
            }
        } catch (Exception e) {
            // handleError already sets result to 2; the runtime class name becomes the log tag.
            handleError(e, this.getClass().getSimpleName(), true);
            return;
        }
    }

    /**
     * Hook that receives a 200 body on the thread running execute, before the task is marked
     * successful; it is empty by default.
     */
    public void onResponse(Response response) {

    }
}
