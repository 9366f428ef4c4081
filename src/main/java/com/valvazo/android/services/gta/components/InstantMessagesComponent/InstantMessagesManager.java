/*
 * Receives the responses that the instant-messages component sends back and turns each of three
 * command strings into one call on the registered IInstantMessages listener. onResponse first lets
 * BaseManager handle the bundle. It then matches the command, unwraps the payload stored under the
 * matching Extra key and passes it on. The command strings and keys must equal those used by the
 * sending actions, such as SendInstantMessageAction and InstantMessagesStatusAction.
 */
package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.services.support.BaseManager;

import org.parceler.Parcels;

public class InstantMessagesManager extends BaseManager<InstantMessagesManager.IInstantMessages>
{

    public InstantMessagesManager(final Context context)
    {
        super(context, "InstantMessagesManager");
    }

    @Override
    public void onResponse(final Bundle data, final String command)
    {
        super.onResponse(data, command);

        // The send confirmation carries the saved message, but the listener callback takes no
        // argument. The unwrapped message only decides whether onInstantMessageSent is called, so
        // a response without a message raises nothing.
        if ("im_send_instant_message".equals(command))
        {
            final InstantMessage instantMessage = Parcels.unwrap(data.getParcelable(Extra.EXTRA_INSTANT_MESSAGE));
            if (instantMessage != null)
            {
                listener.onInstantMessageSent();
            }
        } else if ("im_instant_message_updated".equals(command))
        {
            final InstantMessage instantMessage = Parcels.unwrap(data.getParcelable(Extra.EXTRA_INSTANT_MESSAGE));
            listener.onInstantMessageUpdated(instantMessage);
        } else if ("im_instant_messages_status".equals(command))
        {
            final InstantMessageStatus instantMessageStatus = Parcels.unwrap(data.getParcelable(Extra.EXTRA_INSTANT_MESSAGE_STATUS));
            listener.onInstantMessagesStatus(instantMessageStatus);
        }
    }

    /**
     * Bundle keys shared by the component actions and this manager. A sender and this reader must
     * use the same key, or unwrap finds no payload.
     */
    public static class Extra
    {
        public static final String EXTRA_INSTANT_MESSAGE        = "extra_instant_message";
        public static final String EXTRA_INSTANT_MESSAGE_STATUS = "extra_instant_message_status";
    }

    /**
     * Implemented by the listener registered on this manager. Each method answers one command
     * matched in onResponse.
     */
    public interface IInstantMessages
    {
        /**
         * @param instantMessage instant message.
         */
        void onInstantMessageUpdated(InstantMessage instantMessage);

        /**
         * @param instantMessageStatus instant message status.
         */
        void onInstantMessagesStatus(InstantMessageStatus instantMessageStatus);

        void onInstantMessageSent();
    }

    public static class Request
    {

    }

}
