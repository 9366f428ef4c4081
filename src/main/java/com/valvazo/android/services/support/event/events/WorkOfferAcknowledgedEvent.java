/*
 * Announces that a work offer was acknowledged, naming it by id. toString opens with {Workoffer:
 * and hands the id and the closing text to StringUtils.concat.
 */
package com.valvazo.android.services.support.event.events;

import unnamed.StringUtils;

public class WorkOfferAcknowledgedEvent {
    public final String workofferId;

    public WorkOfferAcknowledgedEvent(String workofferId) {
        this.workofferId = workofferId;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append("{Workoffer: ");
        return StringUtils.concat(builder, this.workofferId, " is acknowledged}");
    }
}
