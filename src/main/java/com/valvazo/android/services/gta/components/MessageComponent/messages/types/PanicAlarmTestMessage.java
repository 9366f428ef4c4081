/*
 * Message subtype whose constructor sets the type "PANIC_ALARM_TEST". translateMessage copies the
 * id, timestamps, sender, recipient and text of a Dto.Message into a new instance and leaves
 * extras unset.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.MessageComponent.messages.GenericMessage;

import org.parceler.Parcel;

@Parcel
public class PanicAlarmTestMessage extends GenericMessage {
    public PanicAlarmTestMessage() {
        setType("PANIC_ALARM_TEST");
    }

    @Override
    public GenericMessage translateMessage(Dto.Message tempMessage) {
        // A new object is filled and returned, so the receiver only selects which subtype is
        // built.
        final GenericMessage message = new PanicAlarmTestMessage();
        message.set_id(tempMessage.getId());
        message.setCreated(tempMessage.getCreated());
        message.setExpires(tempMessage.getExpires());
        message.setFromUser(tempMessage.getFrom());
        message.setToUser(tempMessage.getTo());
        message.setMessageText(tempMessage.getMessageText());
        return message;
    }
}
