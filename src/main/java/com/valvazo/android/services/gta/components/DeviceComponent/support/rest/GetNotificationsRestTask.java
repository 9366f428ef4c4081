/*
 * Posts a notifications request and, when the reply lists awareness commands, sends one follow-up
 * request that acknowledges the last of them. The caller fills the public request field before
 * execute and reads response, statusCode and result afterwards. The follow-up re-enters execute.
 * Because response is already set by then, the second pass only posts the acknowledgment and sets
 * result, so there is never more than one follow-up.
 */
package com.valvazo.android.services.gta.components.DeviceComponent.support.rest;

import android.content.Context;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import unnamed.Clock;

public class GetNotificationsRestTask extends RestTask
{
    public static final HttpMethod method = HttpMethod.POST;
    public Dto.GetNotificationsResponse_old response;
    /**
     * Must be set before execute; for the follow-up its awareness time, ack token and max count
     * are changed in place, so the caller sees those changes afterwards.
     */
    public Dto.GetNotifications_old request;



    public GetNotificationsRestTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }



    @Override
    public final void execute() {
        String endpointUrl = buildEndpointUrl("/notifications");

        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
        gsonHttpMessageConverter.setGson(GsonHelper.getGson());
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(gsonHttpMessageConverter);

        try
        {
            HttpEntity<Dto.GetNotifications_old> httpEntity = new HttpEntity<>(request, createHeaders());
            ResponseEntity<Dto.GetNotificationsResponse_old> responseEntity = restTemplate.exchange(endpointUrl, method, httpEntity, Dto.GetNotificationsResponse_old.class);
            if (responseEntity != null)
            {
                statusCode = responseEntity.getStatusCode().value();
                if (statusCode == 200)
                {
                    // Guards the second pass: the follow-up finds response already set, keeps the
                    // first reply and skips this whole block.
                    if (response == null)
                    {
                        response = responseEntity.getBody();
                        // Throws when the body carries no notification list
                        response.getNotifications().size();
                        if (response != null && response.getAwareness() != null)
                        {
                            Dto.AwarenessPong awarenessPong = response.getAwareness();
                            if (awarenessPong.getCommands() != null && !awarenessPong.getCommands().isEmpty())
                            {
                                // Example: for commands [c1, c2, c3] the ack token of c3 is sent,
                                // taken from the end of the list as received.
                                String latestAcknowledgmentToken = awarenessPong.getCommands().get(awarenessPong.getCommands().size() - 1).getAckToken();
                                request.getAwareness().setDeviceTime(Clock.now());
                                request.getAwareness().setAckToken(latestAcknowledgmentToken);
                                request.setMaxCount(0);
                                // The follow-up catches its own exceptions, so control returns
                                // here and the result 1 set below overwrites whatever result that
                                // call set.
                                execute();
                            }
                        }
                    }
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
        catch (Exception exception)
        {
            // Also reached when the body or its notification list is null, before any awareness
            // handling takes place.
            handleError(exception, "GetNotificationsRestTask", false);
        }
    }
}
