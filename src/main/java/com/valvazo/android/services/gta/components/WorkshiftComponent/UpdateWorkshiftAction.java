/*
 * Saves a new comment for a workshift. The id and comment from the intent go into an
 * UpdateWorkShift DTO, which WorkAreaRepository.updateWorkshiftComment applies with the
 * component's context. Nothing is dispatched and no response is sent back.
 */
package com.valvazo.android.services.gta.components.WorkshiftComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.WorkAreaRepository;

public final class UpdateWorkshiftAction extends ComponentAction {

    public final WorkshiftComponent component;

    public UpdateWorkshiftAction(WorkshiftComponent component) {
        super(component.handler, "update_workshift");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent data) {
        String workShiftId = data.getStringExtra("extra_workshift_id");
        String comment = data.getStringExtra("extra_comment");

        Dto.UpdateWorkShift updateWorkShift = new Dto.UpdateWorkShift();
        updateWorkShift.setWorkShiftId(workShiftId);
        updateWorkShift.setComment(comment);

        WorkAreaRepository.updateWorkshiftComment(component.context, updateWorkShift);
    }

}
