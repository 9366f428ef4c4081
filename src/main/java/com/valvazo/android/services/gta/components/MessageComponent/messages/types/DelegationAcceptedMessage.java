/*
 * GenericMessage variant that sets type "DELEGATION_ACCEPTED" on construction and overrides
 * translateMessage to copy the same six Dto.Message fields into a new DelegationAcceptedMessage.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.MessageComponent.messages.GenericMessage;

import org.parceler.Parcel;

@Parcel
public class DelegationAcceptedMessage extends GenericMessage {
    public DelegationAcceptedMessage(){
        setType("DELEGATION_ACCEPTED");
    }

    @Override
    public GenericMessage translateMessage(Dto.Message message) {
        // Building this subclass keeps type "DELEGATION_ACCEPTED" on the result, while extras stay
        // null.
        GenericMessage localMessage = new DelegationAcceptedMessage();
        localMessage.set_id(message.getId());
        localMessage.setCreated(message.getCreated());
        localMessage.setExpires(message.getExpires());
        localMessage.setFromUser(message.getFrom());
        localMessage.setToUser(message.getTo());
        localMessage.setMessageText(message.getMessageText());
        return localMessage;
    }
}
