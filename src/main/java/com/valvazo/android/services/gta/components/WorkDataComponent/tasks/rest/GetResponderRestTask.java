/*
 * Posts a LoadResponder request to the responder endpoint of the work order named in that request.
 * The returned Dto.Responder is converted into a Responder entity. result becomes 1 only after a
 * 200 response and a successful conversion.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.data.helpers.DtoTranslationHelper;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class GetResponderRestTask extends RestTask {
    public static final HttpMethod method = HttpMethod.POST;

    public Dto.LoadResponder request;
    public Responder responder;

    public GetResponderRestTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }

    @Override
    public final void execute() {
        // request must be set before execute, because its work order id is read here, outside the
        // try block.
        String endpoint = "/workorders/" + this.request.getWorkOrderId() + "/responder";
        String url = buildEndpointUrl(endpoint);

        GsonHttpMessageConverter converter = new GsonHttpMessageConverter();
        converter.setGson(GsonHelper.getGson());
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(converter);
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        try {
            HttpHeaders headers = createHeaders();

            HttpEntity<Dto.LoadResponder> entity = new HttpEntity<>(this.request, headers);
            // The body is decoded by the Gson converter into the DTO type, not the entity.
            ResponseEntity<Dto.Responder> response = restTemplate.exchange(url, method, entity, Dto.Responder.class);

            if (response == null) {
                this.result = 2;
                return;
            }

            this.statusCode = response.getStatusCode().value();
            // A non-200 status sets result 2 and leaves responder as it was.
            if (this.statusCode != 200) {
                this.result = 2;
                return;
            }
            // Conversion happens inside the try block, so an exception thrown by
            // DtoTranslationHelper goes to handleError and result is not set to 1.
            this.responder = DtoTranslationHelper.responderFromDto(response.getBody());

            this.result = 1;
        } catch (Exception e) {
            handleError(e, "GetResponderRestTask", true);
        }
    }
}
