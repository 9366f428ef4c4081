/*
 * Fetches the message list with GET /messages, optionally filtered by workshift, and saves each
 * returned Message into the MessageStore singleton. Before each save it fills a missing creation
 * date, marks a sent or received work offer as RECEIVED, and keeps the notified flag from any
 * stored copy of the same id.
 */
package com.valvazo.android.services.gta.components.MessageComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.ArrayList;

import org.springframework.http.HttpMethod;

import unnamed.Clock;
import unnamed.MessageStore;
import unnamed.StringUtils2;

public class GetMessagesRestTask extends GenericRestTask<Dto.GetMessagesRequest, Message[]> {
    private static final HttpMethod GET_METHOD = HttpMethod.GET;
    public String workshiftId;

    public GetMessagesRestTask(Context context, HttpMethod method, int id, TaskCallback callback) {
        super(context, method, id, callback);
    }

    @Override
    public final Class responseType() {
        return Message[].class;
    }

    @Override
    public final String url() {
        // With workshiftId "w1" the URL is the /messages endpoint followed by "?workshiftId=w1".
        // With null, no query is added.
        String url = buildEndpointUrl("/messages");
        if (workshiftId != null) {
            url = StringUtils2.builderOf(url, "?workshiftId=").append(workshiftId).toString();
        }
        return url;
    }

    @Override
    public final void onResponse(Message[] messages) {
        ArrayList<Message> workOrderMessages = new ArrayList<>();
        for (Message message : messages) {
            MessageStore store = MessageStore.getInstance();
            // The stored copy must be looked up before the save below, because saving replaces it
            // and its notified flag would be lost.
            Message old = store.findById(message.getId());
            if (message.getCreated() == null) {
                // Default the creation date to now
                message.setCreated(Clock.now());
            }
            // Check if the received message is a work order message
            if (message.getWorkOfferId() != null) {
                // Status SENT or RECEIVED becomes RECEIVED. Any other status, and any message
                // without a work offer id, keeps its status.
                if ("SENT".equals(message.getWorkOfferStatus()) || "RECEIVED".equals(message.getWorkOfferStatus())) {
                    message.setWorkOfferStatus("RECEIVED");
                    workOrderMessages.add(message);
                }
            }
            if (old != null) {
                message.setHasBeenNotified(old.hasBeenNotified());
            }
            // Save the message
            MessageStore.getInstance().save(message);
        }
    }
}
