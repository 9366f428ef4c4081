/*
 * GenericMessage variant whose constructor sets type "CHAT" and whose translateMessage copies the
 * same six Dto.Message fields as the base version, but into a new ChatMessage.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.MessageComponent.messages.GenericMessage;

import org.parceler.Parcel;

@Parcel
public class ChatMessage extends GenericMessage {
    public ChatMessage(){
        setType("CHAT");
    }

    @Override
    public GenericMessage translateMessage(Dto.Message message) {
        // Declared as GenericMessage but built as ChatMessage, so the result carries type "CHAT"
        // and extras stay null.
        GenericMessage localMessage = new ChatMessage();
        localMessage.set_id(message.getId());
        localMessage.setCreated(message.getCreated());
        localMessage.setExpires(message.getExpires());
        localMessage.setFromUser(message.getFrom());
        localMessage.setToUser(message.getTo());
        localMessage.setMessageText(message.getMessageText());
        return localMessage;    }
}
