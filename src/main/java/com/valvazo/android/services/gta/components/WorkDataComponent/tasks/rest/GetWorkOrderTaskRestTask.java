/*
 * Fetches a single work order task with a GET request and keeps the decoded body in workOrderTask.
 * The caller sets workOrderTaskId before execute runs, and that id is substituted into the URL
 * template. Results are reported through the inherited statusCode and result fields, and any
 * exception is passed to handleError.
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
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class GetWorkOrderTaskRestTask extends RestTask
{
    /**
     * Holds the decoded body only after an HTTP 200. On every other path it keeps whatever value
     * it had before.
     */
    public Dto.WorkOrderTask workOrderTask;

    public static final HttpMethod httpMethod = HttpMethod.GET;

    public GetWorkOrderTaskRestTask(int taskId, Context context, TaskCallback callback)
    {
        super(taskId, context, callback);
    }

    /**
     * Must be set before execute runs. It fills the {workOrderTaskId} placeholder, so "abc" gives
     * .../workordertasks/abc.
     */
    public String workOrderTaskId;

    @Override
    public final void execute()
    {
        // The placeholder stays literal here. exchange expands it from its trailing
        // workOrderTaskId argument.
        String url =  buildEndpointUrl("/workordertasks/") + "{workOrderTaskId}";

        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
        gsonHttpMessageConverter.setGson(GsonHelper.getGson());

        RestTemplate restTemplate = createRestTemplate();
        // The converters are added to the ones createRestTemplate already registered. The Gson
        // converter uses the app's shared Gson settings to decode Dto.WorkOrderTask.
        restTemplate.getMessageConverters().add(gsonHttpMessageConverter);
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        try
        {
            HttpEntity<Object> requestEntity = new HttpEntity<Object>(createHeaders());

            ResponseEntity<Dto.WorkOrderTask> responseEntity = restTemplate.exchange(url, httpMethod, requestEntity, Dto.WorkOrderTask.class, workOrderTaskId);

            if(responseEntity != null)
            {
                statusCode = responseEntity.getStatusCode().value();

                // Only a 200 stores the body. Any other status reaching this point, such as 204,
                // leaves workOrderTask untouched and sets result to 2.
                if(statusCode == HttpStatus.OK.value())
                {
                    workOrderTask = responseEntity.getBody();
                    result = 1;
                }
                else
                {
                    result = 2;
                }
            }
            else
            {
                result = 2;
            }
        }
        catch(Exception ex)
        {
            // Exceptions thrown while building or sending the request end up here, and this method
            // assigns neither statusCode nor result for them.
            handleError(ex, "GetWorkOrderTaskRestTask", true);
        }
    }
}
