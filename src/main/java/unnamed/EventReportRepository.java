/*
 * Loads, saves and syncs event reports kept in WorkOrderCache, and publishes each outcome on
 * resultData as a LoadingResult, ErrorResult or SuccessResult. loadEventReport and saveEventReport
 * only read or write the cache. syncEventReport marks the report finished and synced, stores it,
 * and then queues outgoing changes through changesManager. Those changes are one create_user_file
 * change per mappable attachment, followed by a single event_report change built from the report's
 * events, notes, materials and attachments. A report missing from the cache yields an ErrorResult
 * wrapping a NullPointerException, not a thrown exception.
 */
package unnamed;

import android.content.ContentResolver;
import android.util.Log;

import com.valvazo.android.model.entities.Action;
import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.Event;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.EventReportNote;
import com.valvazo.android.model.entities.MaterialUsage;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.dto.CreateUserFile;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public final class EventReportRepository implements Repository {

    public final ActivityManager activityManager;
    public final ChangesManager changesManager;
    public final String tag;
    /**
     * Holds the latest result of whichever operation ran last, since every public method writes to
     * it.
     */
    public final MutableListLiveData resultData;
    public final ContentResolver contentResolver;

    public EventReportRepository(ActivityManager activityManager, ChangesManager changesManager, ContentResolver contentResolver) {
        this.activityManager = activityManager;
        this.changesManager = changesManager;
        this.contentResolver = contentResolver;
        // Log tag used by syncEventReport.
        this.tag = EventReportRepository.class.getSimpleName();
        this.resultData = new MutableListLiveData();
    }

    /**
     * Publishes a loading state first and then either the cached report or an error;
     * WorkOrderCache is the only source consulted.
     */
    public void loadEventReport(String eventReportId) {
        // Calling getClass throws NullPointerException for a null id before any state is
        // published.
        eventReportId.getClass();
        resultData.setValue(LoadingResult.INSTANCE);
        WorkOrderCache.getInstance();
        EventReport eventReport = WorkOrderCache.findEventReport(eventReportId);
        if (eventReport == null) {
            // A missing id is reported through resultData rather than thrown to the caller.
            resultData.postValue(new ErrorResult(new NullPointerException()));
            return;
        }
        resultData.postValue(new SuccessResult(eventReport));
    }

    /**
     * Order matters: the report is updated and stored in the cache before any change is queued.
     * The create_user_file changes are queued before the event_report change that lists the same
     * attachments.
     */
    public void syncEventReport(String eventReportId) {

        eventReportId.getClass();
        String tag = this.tag;

        Log.v(tag, "syncEventReport");
        WorkOrderCache.getInstance();
        EventReport eventReport = WorkOrderCache.findEventReport(eventReportId);

        if (eventReport == null) {
            String errorMessage = "EventReport with id " + eventReportId + " is null";
            Log.v(tag, errorMessage);
            resultData.setValue(new ErrorResult(new NullPointerException(errorMessage)));
            return;
        }

        // These flags and the fresh modified date reach the cache together through
        // storeEventReport below.
        eventReport.setCreationFinished(true);
        // The returned list replaces the report's attachments, so the later DTO loop over
        // getAttachments reads this same list.
        List<Attachment> attachmentsAdded = Attachment.addAttachmentIds(eventReport.getAttachments());
        eventReport.setAttachments(attachmentsAdded);
        eventReport.setModifiedDate(Clock.now());
        eventReport.setBeenSynced(true);
        WorkOrderCache.getInstance();
        WorkOrderCache.storeEventReport(eventReport, false);

        // Activity is reported only for reports tied to a client location.
        if (eventReport.getClientLocationId() != null) {
            activityManager.reportActivity(4
            );
        }

        // Store create_user_file calls for attachments
        if (attachmentsAdded != null) {
            for (Attachment attachment : attachmentsAdded) {
                CreateUserFile createUserFile = AttachmentDtoMapper.createUserFileDto(attachment, contentResolver);
                // Attachments that the mapper cannot turn into a CreateUserFile are skipped and
                // are not treated as errors.
                if (createUserFile == null) {
                    continue;
                }
                changesManager.storeChangeData(createUserFile, "create_user_file", false);
            }
        }

        Dto.WriteEventReport writeEventReport = new Dto.WriteEventReport();

        //generate an id to event report if it doesn't have one
        if (eventReport.getId() == null) {
            // A random UUID string becomes the id, so the DTO always carries an event report id.
            eventReport.setId(UUID.randomUUID().toString());
        }

        writeEventReport.setEventReportId(eventReport.getId());
        writeEventReport.setClientLocationId(eventReport.getClientLocationId());
        writeEventReport.setCreatedDate(eventReport.getCreatedDate());
        writeEventReport.setWorkOrderId(eventReport.getWorkOrderId());
        // Coordinates are copied only when the service protocol is above 400; otherwise the DTO
        // leaves them unset.
        if (AppSettings.getInstance().isServiceProtocolAbove400()) {
            writeEventReport.setLatitude(eventReport.getLatitude());
            writeEventReport.setLongitude(eventReport.getLongitude());
        }

        ArrayList<Dto.Event> eventList = new ArrayList<>();

        for (Event event : eventReport.getEvents()) {
            Dto.Event eventDto = new Dto.Event();
            eventDto.setId(event.getId());
            eventDto.setEventTypeId(event.getEventTypeId());
            eventDto.setOccurredDate(event.getOccurredDate());
            ArrayList<Dto.Action> actionList = new ArrayList<>();
            // Only the action type id of each action is carried into the DTO.
            for (Action action : event.getActions()) {
                Dto.Action actionDto = new Dto.Action();
                actionDto.setActionTypeId(action.getActionTypeId());
                actionList.add(actionDto);
            }
            eventDto.setActions(actionList);
            eventList.add(eventDto);
        }
        writeEventReport.setEvents(eventList);

        ArrayList<Dto.EventReportNote> noteList = new ArrayList<>();
        for (EventReportNote note : eventReport.getNotes()) {
            Dto.EventReportNote noteDto = new Dto.EventReportNote();
            noteDto.setId(note.getId());
            noteDto.setAuthorId(note.getAuthorId());
            noteDto.setText(note.getText());
            noteDto.setCreatedDate(note.getCreatedDate());
            noteList.add(noteDto);
        }
        writeEventReport.setNotes(noteList);

        ArrayList<Dto.MaterialUsage> materialUsageList = new ArrayList<>();
        for (MaterialUsage materialUsage : eventReport.getMaterials()) {
            Dto.MaterialUsage materialUsageDto = new Dto.MaterialUsage();
            materialUsageDto.setMaterialId(materialUsage.getMaterialId());
            materialUsageDto.setQuantity(materialUsage.getQuantity());
            materialUsageList.add(materialUsageDto);
        }
        writeEventReport.setMaterials(materialUsageList);

        ArrayList<Dto.Attachment> attachmentList = new ArrayList<>();
        for (Attachment attachment : eventReport.getAttachments()) {
            Dto.Attachment attachmentDto = new Dto.Attachment();
            // Each attachment needs a non-null user file id here, because toString is called on it
            // directly.
            attachmentDto.setUserFileId(attachment.getUserFileId().toString());
            attachmentDto.setDescription(attachment.getDescription());
            attachmentList.add(attachmentDto);
        }
        writeEventReport.setAttachments(attachmentList);

        // This change is queued with true, unlike the create_user_file changes above, which pass
        // false.
        changesManager.storeChangeData(writeEventReport, "event_report", true);

        // Success carries the updated report, including any id generated above.
        resultData.setValue(new SuccessResult<>(eventReport));

    }

    /**
     * Stamps the modified date and fills in a missing occurred date on the first event only, then
     * writes the report to the cache and posts it as a success.
     */
    public void saveEventReport(EventReport eventReport) {
        eventReport.getClass();
        eventReport.setModifiedDate(Clock.now());

        Collection<Event> events = eventReport.getEvents();
        // A null event collection throws NullPointerException here.
        events.getClass();
        if (!events.isEmpty()) {
            // Later events keep a null occurred date; only the first one is defaulted to now.
            Event firstEvent = eventReport.getEvents().get(0);
            if (firstEvent.getOccurredDate() == null) {
                firstEvent.setOccurredDate(Clock.now());
            }
        }

        WorkOrderCache.getInstance();
        WorkOrderCache.storeEventReport(eventReport, false);

        SuccessResult<EventReport> result = new SuccessResult<>(eventReport);
        resultData.postValue(result);
    }
}
