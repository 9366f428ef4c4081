/*
 * Asks for acknowledgement of a work order, recording whether the request is repeated and whether
 * the user accepted it.
 */
package com.valvazo.android.services.support.event.events;

import unnamed.StringUtils;

public class WorkOrderNeedsAcknowledgementEvent {
    public final String workorderId;
    public final boolean repeated;
    public final boolean userAccepted;


    public WorkOrderNeedsAcknowledgementEvent(String workorderId, boolean repeated, boolean userAccepted) {
        this.workorderId = workorderId;
        this.repeated = repeated;
        this.userAccepted = userAccepted;
    }

    @Override
    public final String toString() {
        // No space separates acknowledgement. from User, so id 9, not accepted, gives {Workorder
        // with workOrderId 9 needs acknowledgement.User accepted workorder: false before the
        // suffix.
        StringBuilder builder = (new StringBuilder()).append("{Workorder with workOrderId ")
                .append(this.workorderId)
                .append(" needs acknowledgement.")
                .append("User accepted workorder: ")
                .append(this.userAccepted);
        // The suffix is added only when repeated is true.
        String suffix = this.repeated ? " (Repeated because of app restart.)" : "";
        return StringUtils.concat(builder, suffix, "}");
    }
}
