/*
 * GenericMessage variant that sets type "DELEGATION_DENIED" on construction and overrides
 * translateMessage to copy the same six Dto.Message fields into a new DelegationDeniedMessage.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.MessageComponent.messages.GenericMessage;

import org.parceler.Parcel;

@Parcel
public class DelegationDeniedMessage extends GenericMessage {
    public DelegationDeniedMessage(){
        setType("DELEGATION_DENIED");
    }

    @Override
    public GenericMessage translateMessage(Dto.Message message) {
        // Creating this subclass keeps type "DELEGATION_DENIED" on the result; extras are left
        // null.
        GenericMessage localMessage = new DelegationDeniedMessage();
        localMessage.set_id(message.getId());
        localMessage.setCreated(message.getCreated());
        localMessage.setExpires(message.getExpires());
        localMessage.setFromUser(message.getFrom());
        localMessage.setToUser(message.getTo());
        localMessage.setMessageText(message.getMessageText());
        return localMessage;
    }
}
