/*
 * Downloads the workshift list with a GET request, converts the responses into Workshift entities
 * and stores them in a database transaction. A 200 followed by a successful transaction sets
 * result to 1. A non-200 status, a null response or a failed transaction logs an error and sets
 * result to 2. Exceptions from the request or the conversion go to handleError.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.App;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;
import com.j256.ormlite.misc.TransactionManager;

import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import unnamed.DatabaseCallable;
import unnamed.DatabaseProvider;
import unnamed.Logger;
import unnamed.WorkAreaRepository;

public class GetWorkshiftsRestTask extends RestTask
{
    public static final HttpMethod httpMethod = HttpMethod.GET;

    public GetWorkshiftsRestTask(int taskId, Context context, TaskCallback callback)
    {
        super(taskId, context, callback);
    }

    @Override
    public final void execute()
    {
        App app                 = App.instance;
        // The {embed} placeholder is filled from the last argument of exchange. RestTemplate
        // therefore encodes the braces and colons of the expression rather than putting them raw
        // into the query.
        String url              = buildEndpointUrl("/workshifts") + "?embed={embed}";

        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
        gsonHttpMessageConverter.setGson(GsonHelper.getGson());

        RestTemplate restTemplate   = createRestTemplate();
        restTemplate.getMessageConverters().add(gsonHttpMessageConverter);
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        try
        {
            // Sends no body; the entity carries only the headers from createHeaders.
            HttpEntity<Object> requestEntity = new HttpEntity<Object>(null, createHeaders());

            // The embed expression asks the server to inline the workArea and ixteVikUser
            // objects in each workshift.
            ResponseEntity<Dto.WorkShiftResponse[]> responseEntity = restTemplate.exchange(url, httpMethod, requestEntity, Dto.WorkShiftResponse[].class, "{workArea:{},groupTalkUser:{}}");

            if(responseEntity != null)
            {
                statusCode = responseEntity.getStatusCode().value();

                if(statusCode == HttpStatus.OK.value())
                {
                    Dto.WorkShiftResponse[] workshiftResponses = responseEntity.getBody();

                    WorkAreaRepository.getInstance();
                    // Exceptions from this conversion are not caught by the inner try, so they
                    // reach the outer catch and handleError.
                    List<Workshift> workshifts = Workshift.fromWorkshiftResponses(workshiftResponses);

                    // Stores the workshifts inside a single database transaction
                    try
                    {
                        TransactionManager.callInTransaction(DatabaseProvider.getInstance().getConnectionSource(), new DatabaseCallable(workshifts, 2));
                    }
                    catch (Exception e)
                    {
                        Logger.logError("cq2", e);
                        result = 2;
                        return;
                    }

                    result = 1;
                }
                else
                {
                    // The logged message includes the code, for example "Failed to download
                    // workshifts. StatusCode: 204".
                    Logger.logError("GetWorkshiftsRestTask", new Exception("Failed to download workshifts. StatusCode: " + statusCode));
                    result = 2;
                }
            }
            else
            {
                Logger.logError("GetWorkshiftsRestTask", new Exception("Failed to download workshifts. No responseEntity"));
                result = 2;
            }
        }
        catch (Exception ex)
        {
            handleError(ex, "GetWorkshiftsRestTask", true);
        }
    }
}
