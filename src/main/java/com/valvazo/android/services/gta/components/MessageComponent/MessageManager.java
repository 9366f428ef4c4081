/*
 * Client side of the message requests. addMessage and updateWorkOffer pack their arguments into
 * Bundles under the extra keys the matching actions read, and send them by action name. onResponse
 * turns the "message_content_change" and "update_workoffer" responses into calls on the IMessage
 * listener, passing only the success flag.
 */
package com.valvazo.android.services.gta.components.MessageComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.support.BaseManager;

import org.parceler.Parcels;

public class MessageManager extends BaseManager<MessageManager.IMessage>
{
    public MessageManager(Context context)
    {
        super(context, MessageManager.class.getSimpleName());
    }

    public final void addMessage(Message message)
    {

        Bundle bundle = new Bundle();
        // The message is wrapped with Parcels so that AddMessageAction can unwrap it from the same
        // extra key.
        bundle.putParcelable("extra_message", Parcels.wrap(message));
        sendRequest(bundle, "add_message");
    }

    public final void updateWorkOffer(String workOrderId, int maximum, String workOfferId, String workshiftId,
                                      String responseResult, String workOfferSendId)
    {

        Bundle bundle = new Bundle();
        bundle.putString("extra_workorder_id", workOrderId);
        // Stored as an int under the key that UpdateWorkOfferAction reads with getIntExtra, which
        // falls back to 1 only when the key is absent.
        bundle.putInt("extra_maximum_responders", maximum);
        bundle.putString("extra_workoffer_id", workOfferId);
        bundle.putString("extra_workshift_id", workshiftId);
        bundle.putString("extra_workoffer_response", responseResult);
        bundle.putString("extra_workoffer_sender_id", workOfferSendId);
        sendRequest(bundle, "update_workoffer");
    }

    @Override
    public final void onResponse(Bundle bundle, final String action)
    {
        // The base handling runs first for every response; responses with other action names reach
        // only it.
        super.onResponse(bundle, action);

        if ("message_content_change".equals(action))
        {
            // A missing success extra reads as false.
            boolean wasSuccessful = bundle.getBoolean("extra_success", false);

            listener.onMessageContentChanged(wasSuccessful);
        }
        else if ("update_workoffer".equals(action))
        {
            boolean wasSuccessful = bundle.getBoolean("extra_success", false);
            String message = bundle.getString("extra_message");

            listener.onWorkOfferUpdated(wasSuccessful);
        }
    }

    public static class Request
    {
    }

    public static class Extra
    {
    }

    /**
     * Callbacks the registered listener implements; both receive only whether the operation
     * succeeded.
     */
    public interface IMessage
    {
        void onMessageContentChanged(boolean wasSuccessful);

        void onWorkOfferUpdated(boolean wasSuccessful);
    }
}
