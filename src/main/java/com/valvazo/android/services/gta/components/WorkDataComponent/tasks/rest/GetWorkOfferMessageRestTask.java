/*
 * Fetches the work offer for one message id with a GET request and keeps the decoded Message in
 * message. Callers set messageId before execute. statusCode and result report the outcome, and
 * result is 1 only for a 200 response.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.model.entities.Message;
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

public class GetWorkOfferMessageRestTask extends RestTask {
    public static final HttpMethod method = HttpMethod.GET;

    public String messageId;
    public Dto.GetWorkOfferMessageRequest request;
    public Message message;

    public GetWorkOfferMessageRestTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }

    @Override
    public final void execute() {
        // For example, messageId "m1" gives "/messages/m1/getWorkOffer".
        String endpoint = "/messages/" + this.messageId + "/getWorkOffer";
        String url = buildEndpointUrl(endpoint);

        GsonHttpMessageConverter converter = new GsonHttpMessageConverter();
        converter.setGson(GsonHelper.getGson());
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(converter);
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        try {
            HttpHeaders headers = createHeaders();

            // No body is sent, only the headers.
            HttpEntity<Object> entity = new HttpEntity<>(null, headers);
            ResponseEntity<Message> response = restTemplate.exchange(url, method, entity, Message.class);

            // A null response sets result 2 and leaves statusCode unchanged.
            if (response == null) {
                this.result = 2;
                return;
            }

            this.statusCode = response.getStatusCode().value();

            if (this.statusCode != 200) {
                this.result = 2;
                return;
            }
            // The decoded Message is stored directly with no translation step.
            this.message = response.getBody();

            this.result = 1;
        } catch (Exception e) {
            handleError(e, "GetWorkOfferMessageRestTask", true);
        }
    }
}
