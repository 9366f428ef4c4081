/*
 * Holds one message's sender, recipient, text, id, extras string, creation and expiry dates and a
 * type string behind plain getters and setters. Parceler's @Parcel marks it for parcel copying,
 * and subclasses change only the starting type and sometimes the class that translateMessage
 * builds.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages;

import com.valvazo.android.services.Dto;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class GenericMessage {
    public static class Type {

    }

    private Date created;
    private Date expires;

    private String messageText;
    private String fromUser;
    private String toUser;
    private String _id;
    private String extras;

    /**
     * Starts as "GENERIC"; subclass constructors and parcel reads replace it.
     */
    private String type = "GENERIC";

    public Date getCreated() {
        return created;
    }

    public Date getExpires() {
        return expires;
    }

    public String getExtras() {
        return extras;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getToUser() {
        return toUser;
    }

    public String getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Only null counts as absent, so an empty extras string still returns true.
     */
    public boolean hasExtras() {
        return extras != null;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Builds a new object instead of filling this one, copying id, dates, sender, recipient and
     * text from the Dto.Message; extras stay null and type stays "GENERIC".
     */
    public GenericMessage translateMessage(Dto.Message message){
        GenericMessage localMessage = new GenericMessage();
        localMessage.set_id(message.getId());
        localMessage.setCreated(message.getCreated());
        localMessage.setExpires(message.getExpires());
        localMessage.setFromUser(message.getFrom());
        localMessage.setToUser(message.getTo());
        localMessage.setMessageText(message.getMessageText());
        return localMessage;
    }
}
