/*
 * A Guava Function whose constructor-fixed kind selects which DTO type the input is cast to and
 * which entity is built from it. Callers hand it to list transforms. The cast is unchecked, so a
 * wrong kind for the element type throws ClassCastException. For event reports, each child list is
 * mapped through DtoMapper with the report's id and then copied into a new ArrayList.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.valvazo.android.data.helpers.DtoTranslationHelper;
import com.valvazo.android.data.responses.EventReportResponse;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.services.Dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps one received DTO to its entity, chosen by kind: 0 a responder, 1 a work order note, any
 * other an event report with its events, notes and materials.
 */
public final class DtoMappingFunction implements Function {

    // Selects which DTO type is mapped.
    public final int kind;

    /**
     * Kind 0 means responders and kind 1 work order notes; e.g. kind 2 or 5 both map event
     * reports.
     */
    public DtoMappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object raw) {
        switch (this.kind) {
            case 0:
                // Responders are built by DtoTranslationHelper, not field by field here.
                return DtoTranslationHelper.responderFromDto((Dto.Responder) raw);
            case 1: {
                Dto.WorkOrderNote noteDto = (Dto.WorkOrderNote) raw;
                // The id goes in through the constructor; every other field is copied by a setter.
                WorkOrderNote note = new WorkOrderNote(noteDto.getId());
                note.setWorkOrderId(noteDto.getWorkOrderId());
                note.setUserId(noteDto.getUserId());
                note.setText(noteDto.getText());
                note.setCreatedDate(noteDto.getCreatedDate());
                note.setDisplayName(noteDto.getDisplayName());
                return note;
            }
            default: {
                EventReportResponse response = (EventReportResponse) raw;
                EventReport report = new EventReport();
                // The response id becomes the report's _id and is also passed to each child
                // mapper, which ties the notes, materials and events to this report.
                report.set_id(response.getId());
                report.setWorkOrderId(response.getWorkOrderId());
                report.setClientLocationId(response.getClientLocationId());
                report.setLatitude(response.getLatitude());
                report.setLongitude(response.getLongitude());
                // Children are owned by the report: DtoMapper 1 maps notes, 2 materials, 3 events.
                report.setNotes(map(response.getNotes(), new DtoMapper(response.getId(), 1)));
                report.setMaterials(map(response.getMaterials(), new DtoMapper(response.getId(), 2)));
                report.setEvents(map(response.getEvents(), new DtoMapper(response.getId(), 3)));
                return report;
            }
        }
    }

    // A missing list maps to an empty one.
    private static ArrayList map(List input, DtoMapper mapper) {
        // Lists.transform returns a lazy view that reapplies the mapper on every read. Copying it
        // into an ArrayList runs each mapping exactly once and detaches the result from the input
        // list.
        return input == null ? new ArrayList<>(0) : new ArrayList<>(Lists.transform(input, mapper));
    }
}
