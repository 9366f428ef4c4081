/*
 * Sets a workshift's active flag. The id and flag from the intent go into an UpdateWorkShift DTO,
 * which is passed to the same WorkAreaRepository.updateWorkshiftComment call the comment update
 * uses. No comment is set on this DTO.
 */
package com.valvazo.android.services.gta.components.WorkshiftComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.WorkAreaRepository;

public final class UpdateWorkshiftActiveStateAction extends ComponentAction {

    public final WorkshiftComponent component;

    public UpdateWorkshiftActiveStateAction(WorkshiftComponent component) {
        super(component.handler, "update_workshift_active_state");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent data) {
        String workShiftId = data.getStringExtra("extra_workshift_id");
        // If the extra is missing, the flag defaults to false, so the shift is marked inactive.
        Boolean isActive = data.getBooleanExtra("extra_active", false);

        Dto.UpdateWorkShift updateWorkShift = new Dto.UpdateWorkShift();
        updateWorkShift.setWorkShiftId(workShiftId);
        updateWorkShift.setActive(isActive);

        WorkAreaRepository.updateWorkshiftComment(component.context, updateWorkShift);
    }

}
