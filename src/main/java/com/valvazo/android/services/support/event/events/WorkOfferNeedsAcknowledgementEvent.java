/*
 * Asks for acknowledgement of a work offer, with flags for a repeated request and for acceptance.
 */
package com.valvazo.android.services.support.event.events;

import unnamed.StringUtils;

public class WorkOfferNeedsAcknowledgementEvent {
    public final String workofferId;
    public final boolean repeated;
    public final boolean accepted;


    public WorkOfferNeedsAcknowledgementEvent(String workOfferId, boolean repeated, boolean accepted) {
        this.workofferId = workOfferId;
        this.repeated = repeated;
        this.accepted = accepted;
    }

    @Override
    public final String toString() {
        // No space is added between Workoffer and the id, so for id 7 the builder holds
        // {Workoffer7 needs acknowledgement.
        StringBuilder builder = (new StringBuilder()).append("{Workoffer")
                .append(this.workofferId)
                .append(" needs acknowledgement.");
        // Only repeated changes the text; accepted never appears in toString.
        String suffix = this.repeated ? " (Repeated because of app restart.)" : "";
        return StringUtils.concat(builder, suffix, "}");
    }
}
