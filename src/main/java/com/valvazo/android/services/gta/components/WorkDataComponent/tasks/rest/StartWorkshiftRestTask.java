/*
 * Starts a workshift by posting startRequest and reads the new workshift identifier from the
 * plain-text response. The caller sets startRequest before execute runs and afterwards reads
 * workshiftIdentifier along with the inherited result and statusCode. A 406 client error is
 * recorded as an ordinary failure with its status code kept. Other exceptions go to handleError.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

import unnamed.Logger;

public class StartWorkshiftRestTask extends RestTask
{
    /**
     * Output field. It is cleared on a 200 and then filled from the body with its double quotes
     * removed. Other paths leave it unchanged.
     */
    public String workshiftIdentifier;

    public Dto.StartWorkShift startRequest;

    public static final HttpMethod httpMethod = HttpMethod.POST;

    public StartWorkshiftRestTask(int taskId, Context context, TaskCallback callback)
    {
        super(taskId, context, callback);
    }

    @Override
    public final void execute()
    {
        // The same /workshifts path is used for listing workshifts; here the POST method selects
        // the start action.
        String url = buildEndpointUrl("/workshifts");

        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
        gsonHttpMessageConverter.setGson(GsonHelper.getGson());

        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(gsonHttpMessageConverter);

        try
        {
            HttpEntity<Object> requestEntity = new HttpEntity<Object>(startRequest, createHeaders());

            ResponseEntity<String> responseEntity = restTemplate.exchange(url, httpMethod, requestEntity, String.class);

            if(responseEntity != null)
            {
                statusCode = responseEntity.getStatusCode().value();

                if(statusCode == HttpStatus.OK.value())
                {
                    workshiftIdentifier = null;

                    if(responseEntity.getBody() != null)
                    {
                        result = 1;
                        // Strips every double quote so that a JSON string literal becomes the bare
                        // id, for example "\"ab12\"" becomes ab12.
                        workshiftIdentifier = responseEntity.getBody().replace("\"", "");
                    }
                    else
                    {
                        Logger.logError("StartWorkshiftRestTask", new Exception("Failed to create new work-shift identifier."));
                        result = 2;
                    }
                }
                else
                {
                    Logger.logError("StartWorkshiftRestTask", new Exception("Failed to create new workshift identifier. StatusCode: " + statusCode));
                    result = 2;
                }
            }
        }
        catch (Exception ex)
        {
            // Only HTTP client errors are examined for 406; any other exception is passed to
            // handleError.
            if(ex instanceof HttpClientErrorException)
            {
                HttpClientErrorException httpException = (HttpClientErrorException)ex;
                // This local shadows the inherited statusCode field, which is why the assignment
                // below writes this.statusCode explicitly.
                int statusCode = httpException.getStatusCode().value();

                // 406 is reported as a plain failure instead of going through the error handler
                if(statusCode == HttpStatus.NOT_ACCEPTABLE.value())
                {
                    result = 2;
                    // Storing 406 lets statusCode distinguish this refusal from the other
                    // failures, which also set result to 2.
                    this.statusCode = statusCode;
                }
                else
                {
                    // Any other client error status, such as 400 or 404, goes through the shared
                    // handler.
                    handleError(ex, "StartWorkshiftRestTask", true);
                }
            }
            else
            {
                handleError(ex, "StartWorkshiftRestTask", true);
            }
        }
    }
}
