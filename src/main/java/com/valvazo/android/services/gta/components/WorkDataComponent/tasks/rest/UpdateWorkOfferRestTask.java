/*
 * Sends a work offer update for a message and applies the server's answer to the locally stored
 * message. execute posts updateRequest to the message's updateWorkOffer path. On a 200 with a
 * body, that body is applied as the new status and a WorkOfferAcknowledgedEvent is posted. A
 * non-200 status, an empty body or any exception marks the local message "RESPONSE_FAILED"
 * instead, and no event is posted. applyWorkOfferStatus is static, so it can be called without a
 * task instance.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.App;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.event.eventbus.RxBus;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.WorkOfferAcknowledgedEvent;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.sql.SQLException;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import unnamed.ErrorReporter;
import unnamed.FcmTokenHandler;
import unnamed.Logger;
import unnamed.MessageStore;

public class UpdateWorkOfferRestTask extends RestTask
{
    public Dto.UpdateWorkOfferRequest updateRequest;

    public String messageId;

    public static final HttpMethod httpMethod = HttpMethod.POST;

    /**
     * Looks the message up by work offer id using messageId. "DENIED" deletes it through the
     * store's dao, and a SQLException there is only reported. Any other value is written as the
     * work offer status and saved. statusResponse must not be null because equals is called on it.
     */
    public static void applyWorkOfferStatus(String statusResponse, String messageId)
    {
        final Message message = MessageStore.getInstance().findByWorkOfferId(messageId);

        // The comparison is exact and case-sensitive, so "denied" is stored as a status rather
        // than deleting the message.
        if(statusResponse.equals("DENIED"))
        {
            MessageStore.getInstance();

            try
            {
                MessageStore.dao.delete(message);
            }
            catch (SQLException ex)
            {
                ErrorReporter.reportException(ex);
            }
        }
        else
        {
            message.setWorkOfferStatus(statusResponse);
            MessageStore.getInstance().save(message);
        }
    }

    public UpdateWorkOfferRestTask(int taskId, Context context, TaskCallback callback)
    {
        super(taskId, context, callback);
    }

    @Override
    public final void execute()
    {
        App context     = App.instance;
        // messageId is concatenated raw into the path, so "7" gives /messages/7/updateWorkOffer.
        String url      = buildEndpointUrl("/messages/" + messageId + "/updateWorkOffer");

        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
        gsonHttpMessageConverter.setGson(GsonHelper.getGson());

        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(gsonHttpMessageConverter);

        try
        {
            HttpEntity<Object> requestEntity = new HttpEntity<Object>(updateRequest, createHeaders());

            ResponseEntity<String> responseEntity = restTemplate.exchange(url, httpMethod, requestEntity, String.class);

            if(responseEntity != null)
            {
                statusCode = responseEntity.getStatusCode().value();

                if(statusCode == HttpStatus.OK.value())
                {
                    if(responseEntity.getBody() != null)
                    {
                        // The raw body string becomes the status. Because the store is updated
                        // before the event is posted, it already reflects the answer when the
                        // event goes out.
                        applyWorkOfferStatus(responseEntity.getBody(), messageId);

                        RxBus bus = RxBusProvider.bus;
                        WorkOfferAcknowledgedEvent workOfferAcknowledgedEvent = new WorkOfferAcknowledgedEvent(messageId);
                        bus.post(workOfferAcknowledgedEvent);

                        result = 1;
                    }
                    else
                    {
                        Logger.logError("UpdateWorkOfferRestTask", new Exception("Failed to create new workoffer status."));
                        result = 2;
                        // The failure status is applied after result is set, so an exception
                        // thrown while saving still leaves result at 2.
                        applyWorkOfferStatus("RESPONSE_FAILED", messageId);
                    }
                }
                else
                {
                    Logger.logError("UpdateWorkOfferRestTask", new Exception("Failed to create new workoffer status. StatusCode: " + statusCode));
                    result = 2;
                    applyWorkOfferStatus("RESPONSE_FAILED", messageId);
                }
            }
        }
        catch (Exception ex)
        {
            // The message is marked failed before the handler runs, so the local status is updated
            // whatever handleError then does.
            applyWorkOfferStatus("RESPONSE_FAILED", messageId);
            handleError(ex, "UpdateWorkOfferRestTask", true);
        }
    }
}
