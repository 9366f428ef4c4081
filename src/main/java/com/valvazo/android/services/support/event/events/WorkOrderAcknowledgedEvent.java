/*
 * Reports that a work order was acknowledged, keeping its id and the time of acknowledgement.
 * toString shows only the id and leaves acknowledgedAt out.
 */
package com.valvazo.android.services.support.event.events;

import java.util.Date;

import unnamed.StringUtils;

public class WorkOrderAcknowledgedEvent {
    public final String workorderId;
    /**
     * The Date passed in is stored as given, with no copy made here.
     */
    public final Date acknowledgedAt;


    public WorkOrderAcknowledgedEvent(String workorderId, Date acknowledgedAt) {
        this.workorderId = workorderId;
        this.acknowledgedAt = acknowledgedAt;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append("{Workorder: ");
        return StringUtils.concat(builder, this.workorderId, " is acknowledged}");
    }
}
