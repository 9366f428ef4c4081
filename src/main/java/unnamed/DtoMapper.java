/*
 * Converts one transfer object into a local entity owned by a fixed parent id, as a Guava function
 * usable with Lists.transform. The int given at construction picks the input type: 0 is work-order
 * tasks through a translation helper, 1 is event report notes, 2 is material usages, and any other
 * value is events. Each event's actions are mapped in turn, with the new event as their parent.
 */
package unnamed;

import com.valvazo.android.data.helpers.DtoTranslationHelper;
import com.valvazo.android.model.entities.Event;
import com.valvazo.android.model.entities.EventReportNote;
import com.valvazo.android.model.entities.MaterialUsage;
import com.valvazo.android.services.Dto;

import java.util.ArrayList;
import java.util.UUID;

// Maps DTOs to entities of the given parent; the mode selects the DTO type.
public final class DtoMapper
        implements ValueMapper, com.google.common.base.Function
{

    /**
     * Mode read by apply to pick the DTO type; it is fixed at construction.
     */
    public final int weakRefCount;

    public final String parentId;



    public DtoMapper(final String _parentId,
                                   int   weakRefCount)
    {
        this.weakRefCount = weakRefCount;
        this.parentId= _parentId;
    }



    @Override
    public final Object apply ( final Object raw )
    {
        final String parentId = this.parentId;
        final Object mapped;


        int mode = this.weakRefCount;
        switch (mode) {
            case 0:
                // The helper builds the whole task, so this case returns at once instead of
                // setting mapped.
                return DtoTranslationHelper.workOrderTaskFromDto(parentId, (Dto.WorkOrderTask)raw);
            case 1:
                final Dto.EventReportNote dtoNote
                        = (Dto.EventReportNote) raw;
                // Note ids are copied from the DTO, unlike material usages, which get a new one
                // below.
                mapped = new EventReportNote(parentId);
                ((EventReportNote)mapped)
                .setId(  dtoNote.getId() );
                ((EventReportNote)mapped)
                .setAuthorId( dtoNote.getAuthorId() );
                ((EventReportNote)mapped)
                .setCreatedDate(  dtoNote.getCreatedDate() );
                ((EventReportNote)mapped)
                .setText(  dtoNote.getText() );

                break;
            case 2:
                final Dto.MaterialUsage materialUsage
                        = (Dto.MaterialUsage) raw;
                final MaterialUsage mu = new MaterialUsage(
                            parentId,
                            materialUsage.getMaterialId()
                    );
                mu.setQuantity(materialUsage.getQuantity() );

                // Usages get a fresh local id
                final UUID uuid = UUID.randomUUID();
                ((MaterialUsage)mu).setId( uuid.toString() );

                mapped = mu;
                break;
            default:
                // Every unmatched mode treats the input as an event, so any other DTO type fails
                // the cast with ClassCastException.
                final Dto.Event event = (Dto.Event)raw;
                final Event event_ent
                        = new Event(parentId, event.getEventTypeId() );
                event_ent.setId( event.getId() );
                event_ent.setOccurredDate( event.getOccurredDate() );

                // Lists.transform gives a lazy view, so copying into an ArrayList runs the action
                // mapping once now and detaches the result from the DTO's list.
                event_ent.setActions(
                        new ArrayList<>(com.google.common.collect.Lists.transform(
                                event.getActions(),
                                new EventActionMapper(event_ent, 0))) );
                mapped = event_ent;
                break;
        }

        return mapped;
    }

}
