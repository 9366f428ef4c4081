/*
 * Runs a GET for a work order's notes through a RestTemplate with Gson and string converters
 * added, and keeps the decoded body in notes. A null response or any status other than 200 sets
 * result to 2; otherwise notes is set from the body and result to 1, and exceptions go to
 * handleError.
 */
package com.valvazo.android.services.gta.components.WorkOrderNotesComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Loads the notes of a work order from the server.
 */
public class GetWorkOrderNotesRestTask extends RestTask {

    public static final HttpMethod HTTP_METHOD = HttpMethod.GET;

    public String workOrderId;

    public String workOrderNoteId;

    public List<WorkOrderNote> notes;

    public GetWorkOrderNotesRestTask(int key, Context context, TaskCallback callback) {
        super(key, context, callback);
    }

    @Override
    public final void execute() {

        // RestTemplate fills the {workOrderId} placeholder from the last argument of exchange, so
        // an id of 42 yields buildEndpointUrl("/workorders/") followed by 42/notes.
        String url = buildEndpointUrl("/workorders/") + "{workOrderId}/notes";

        // Message converters
        GsonHttpMessageConverter gsonMessageConverter = new GsonHttpMessageConverter();
        gsonMessageConverter.setGson(GsonHelper.getGson());

        // Build Request
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(gsonMessageConverter);
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        try {
            HttpEntity<?> entity = new HttpEntity<>(createHeaders());
            ResponseEntity<WorkOrderNote[]> response = restTemplate.exchange(url, HTTP_METHOD, entity, WorkOrderNote[].class, workOrderId);

            if (response == null) {
                result = 2;
                return;
            }

            statusCode = response.getStatusCode().value();
            // Only exactly 200 counts, so a 204 or any other 2xx status is treated as a failure.
            if (statusCode != 200) {
                result = 2;
                return;
            }

            // This local shadows the result field, which is why the success code below is written
            // through this.result.
            WorkOrderNote[] result = response.getBody();

            if (result != null) {
                // Arrays.asList gives a fixed-size list backed by the array, which can be sorted,
                // as GetWorkOrderNotesAction does, but not grown.
                notes = Arrays.asList(result);
            } else {
                notes = null;
            }

            this.result = 1;
        } catch (Exception e) {
            handleError(e, "GetWorkOrderNotesRestTask", true);
        }
    }
}
