/*
 * Read-only holder for one batch of reference data: several lists of model entities, a list of
 * workflow schemes and a timestamp string. The fields are protected and there are no setters, so
 * only subclasses, code in this package or reflection-based deserialization can fill them. Each
 * getter hands back the stored list itself, so callers share that list.
 */
package com.valvazo.android.services.dto;

import com.valvazo.android.model.entities.ActionCategory;
import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmSender;
import com.valvazo.android.model.entities.AlarmType;
import com.valvazo.android.model.entities.EventCategory;
import com.valvazo.android.model.entities.Material;
import com.valvazo.android.model.entities.ReportIssuePreset;

import java.util.List;

public class BaseDataResponse {

    protected List<ActionCategory> actionCategories;
    protected List<AlarmClass> alarmClasses;
    protected List<AlarmSender> alarmSenders;
    protected List<AlarmType> alarmTypes;
    protected List<EventCategory> eventCategories;
    protected List<Material> materials;
    protected List<ReportIssuePreset> reportIssuePresets;
    protected String timestamp;
    /**
     * Each scheme is a nested WorkFlowSchemeResponse that carries its own states and transitions.
     */
    protected List<WorkFlowSchemeResponse> workFlowSchemes;

    /**
     * The getters return raw List, so callers get elements without a compile-time type and must
     * cast them to the entity type.
     */
    public final List getActionCategories() {
        return this.actionCategories;
    }

    public final List getAlarmClasses() {
        return this.alarmClasses;
    }

    public final List getAlarmSenders() {
        return this.alarmSenders;
    }

    public final List getAlarmTypes() {
        return this.alarmTypes;
    }

    public final List getEventCategories() {
        return this.eventCategories;
    }

    public final List getMaterials() {
        return this.materials;
    }

    public final List getReportIssuePresets() {
        return this.reportIssuePresets;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final List getWorkFlowSchemes() {
        return this.workFlowSchemes;
    }
}
