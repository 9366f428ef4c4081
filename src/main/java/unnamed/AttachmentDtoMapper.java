/*
 * Builds upload DTOs from local entities: one describing an attachment's file, read through a
 * ContentResolver, and one describing a work order. Both methods are static and keep no state, so
 * each call fills a fresh DTO from its arguments and returns it.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.util.Log;

import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.dto.CreateUserFile;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

public abstract class AttachmentDtoMapper {
    /**
     * Used for both latitude and longitude, so every file DTO built here carries 0 for each.
     */
    public static final int DEFAULT_VALUE = 0;

    public static CreateUserFile createUserFileDto(Attachment att, ContentResolver cr) {
        // When MediaUtils.fileExists reports no file, a warning is logged and null is returned, so
        // callers must handle a missing DTO.
        if(!MediaUtils.fileExists(cr, att.getFileUri())) {
            Log.w("qb0", "getCreateUserFileDto(): Tried to create a dto for a non-existing file");
            return null;
        }

        CreateUserFile dto = new CreateUserFile();
        dto.setId(att.getUserFileId());
        dto.setDescription(att.getDescription());
        // A null location id leaves the DTO field unset; a malformed one makes UUID.fromString
        // throw IllegalArgumentException.
        if (att.getClientLocationId() != null)
            dto.setClientLocationId(UUID.fromString(att.getClientLocationId()));

        // ContentResolver.getType returns null when the provider does not know the MIME type, and
        // that null is stored as is.
        dto.setContentType(cr.getType(att.getFileUri()));

        // Size and display name come from two separate queries, each moved to its first row and
        // read by its OpenableColumns column.
        Cursor cursor = cr.query(att.getFileUri(), null, null, null, null);
        cursor.moveToFirst();
        long l = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
        cursor.close();

        dto.setFileSize(l);
        cursor = cr.query(att.getFileUri(), null, null, null, null);
        cursor.moveToFirst();
        String string = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        cursor.close();

        dto.setFileName(string);
        dto.setFileUriString(att.getFileUri().toString());
        dto.setLatitude(BigDecimal.valueOf(DEFAULT_VALUE));
        dto.setLongitude(BigDecimal.valueOf(DEFAULT_VALUE));

        return dto;
    }

    public static Dto.CreateWorkOrder createWorkOrderDto(WorkOrder workOrder) {
        Dto.CreateWorkOrder dto = new Dto.CreateWorkOrder();
        dto.setId(workOrder.getId());

        // Optional ids are copied only when non-null, so otherwise the DTO keeps whatever default
        // it was created with.
        if (workOrder.getWorkShiftId() != null)
            dto.setWorkShiftId(workOrder.getWorkShiftId());

        if (workOrder.getAssignedTo() != null)
            dto.setAssignedTo(workOrder.getAssignedTo());

        dto.setComment(workOrder.getComment());
        dto.setName(workOrder.getName());

        if (workOrder.getWorkFlowSchemeId() != null)
            dto.setWorkFlowSchemeId(workOrder.getWorkFlowSchemeId());

        if (workOrder.getAlarmResponse() != null) {
            AlarmResponse alarmResponse = workOrder.getAlarmResponse();
            Dto.AlarmResponse alarmResponseDto = new Dto.AlarmResponse();
            alarmResponseDto.setId(alarmResponse.getId());
            // The nested alarm response carries its own id plus this work order's id, tying it
            // back to its parent.
            alarmResponseDto.setWorkOrderId(workOrder.getId());
            dto.setAlarmResponse(alarmResponseDto);
        }

        // One Date taken at call time fills all four window bounds, so the window collapses to the
        // current moment and the four fields share the same Date object.
        Date curDate = new Date();
        dto.setFromEarliest(curDate);
        dto.setFromLatest(curDate);
        dto.setToEarliest(curDate);
        dto.setToLatest(curDate);

        return dto;
    }

}
