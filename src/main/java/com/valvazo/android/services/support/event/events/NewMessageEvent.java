/*
 * Immutable event: the constructor assigns both strings once to public final fields, and neither
 * is checked for null.
 */
package com.valvazo.android.services.support.event.events;

/**
 * Posted on the bus when a message has been stored; carries its id and type.
 */
public class NewMessageEvent {
    public NewMessageEvent(String messageId, String messageType) {
        this.messageId = messageId;
        this.messageType = messageType;
    }

    public final String messageId;
    public final String messageType;
}
