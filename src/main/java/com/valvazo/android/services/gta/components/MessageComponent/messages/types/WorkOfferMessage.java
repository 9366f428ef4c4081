/*
 * Work-offer message subtype tagged "WORKOFFER". translateMessage copies the core fields of a
 * Dto.Message into a fresh instance and also stores an extras payload as JSON.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.MessageComponent.messages.GenericMessage;
import com.valvazo.android.services.gta.components.MessageComponent.messages.extras.WorkOrderExtras;
import com.valvazo.android.services.support.GsonHelper;

import org.parceler.Parcel;

@Parcel
public class WorkOfferMessage extends GenericMessage {
    public WorkOfferMessage() {
        setType("WORKOFFER");
    }

    @Override
    public GenericMessage translateMessage(Dto.Message tempMessage) {
        final GenericMessage message = new WorkOfferMessage();
        message.set_id(tempMessage.getId());
        message.setCreated(tempMessage.getCreated());
        message.setExpires(tempMessage.getExpires());
        message.setFromUser(tempMessage.getFrom());
        message.setToUser(tempMessage.getTo());
        message.setMessageText(tempMessage.getMessageText());
        // Set message Extras
        final WorkOfferMessageExtra extras = new WorkOfferMessageExtra();
        // The extras object is newly constructed, and nothing from tempMessage is copied into it.
        // The JSON therefore holds only what a new WorkOrderExtras starts with.
        message.setExtras(GsonHelper.toJson(extras));
        return message;
    }

    /**
     * Because this inner class is not static, each instance holds a reference to an enclosing
     * WorkOfferMessage.
     */
    public class WorkOfferMessageExtra extends WorkOrderExtras {
    }
}
