/*
 * Posts a reply to a role request attached to a message and keeps the server's raw text answer in
 * replyResponse. The caller sets messageId and replyRequest before execute runs. replyRequest is
 * serialised as the body by the Gson converter. A 200 with a body sets result to 1. A 200 without
 * a body, or any other status, logs an error and sets result to 2.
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
import org.springframework.web.client.RestTemplate;

import unnamed.Logger;

public class ReplyToChiefReqRestTask extends RestTask
{
    public Dto.ReplyRoleRequest replyRequest;

    /**
     * Joined into the path without encoding, so "42" gives /messages/42/ReplyRoleRequest and a
     * null id becomes the literal text "null".
     */
    public String messageId;

    public String replyResponse;

    public static final HttpMethod httpMethod = HttpMethod.POST;

    public ReplyToChiefReqRestTask(int taskId, Context context, TaskCallback callback)
    {
        super(taskId, context, callback);
    }

    @Override
    public final void execute()
    {
        String url = buildEndpointUrl("/messages/" + messageId + "/ReplyRoleRequest");

        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();

        gsonHttpMessageConverter.setGson(GsonHelper.getGson());

        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(gsonHttpMessageConverter);

        try
        {
            HttpEntity<Object> requestEntity = new HttpEntity<Object>(replyRequest, createHeaders());

            // The reply is read as a plain String, so no JSON mapping is applied to it.
            ResponseEntity<String> responseEntity = restTemplate.exchange(url, httpMethod, requestEntity, String.class);

            if(responseEntity != null)
            {
                statusCode = responseEntity.getStatusCode().value();

                if(statusCode == HttpStatus.OK.value())
                {
                    // Cleared first so that an answer from an earlier run cannot survive a 200
                    // that has no body.
                    replyResponse = null;

                    if(responseEntity.getBody() != null)
                    {
                        result = 1;
                        replyResponse = responseEntity.getBody();
                    }
                    else
                    {
                        Logger.logError("ReplyToChiefReqRestTask", new Exception("Failed to reply to chief request"));
                        result = 2;
                    }
                }
                else
                {
                    Logger.logError("ReplyToChiefReqRestTask", new Exception("Failed to reply to chief request. StatusCode: " + statusCode));
                    result = 2;
                }
            }
        }
        catch (Exception ex)
        {
            // Exceptions from the request go to the shared handler, and result is not assigned
            // here.
            handleError(ex, "ReplyToChiefReqRestTask", true);
        }
    }
}
