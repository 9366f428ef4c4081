/*
 * Posts an AskForRoleRequest to the AskForRole endpoint of one message and keeps the raw response
 * body as text. Callers set messageId and request before execute. Afterwards statusCode, result
 * and responseBody carry the outcome, and result is 1 only for a 200 response that has a body.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import unnamed.Logger;

public class AskForChiefRestTask extends RestTask {
    public static final HttpMethod method = HttpMethod.POST;

    public String messageId;
    public Dto.AskForRoleRequest request;
    public String responseBody;

    public AskForChiefRestTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }

    @Override
    public final void execute() {
        // messageId is concatenated as-is, so "m1" gives "/messages/m1/AskForRole" before
        // buildEndpointUrl turns it into the full url.
        String endpoint = "/messages/" + this.messageId + "/AskForRole";
        String url = buildEndpointUrl(endpoint);

        // The converter uses the shared GsonHelper instance, so the request body is serialized
        // with the app's Gson settings. It is appended after the template's existing converters.
        GsonHttpMessageConverter converter = new GsonHttpMessageConverter();
        converter.setGson(GsonHelper.getGson());
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(converter);

        try {
            HttpHeaders headers = createHeaders();

            HttpEntity<Dto.AskForRoleRequest> entity = new HttpEntity<>(this.request, headers);
            ResponseEntity<String> response = restTemplate.exchange(url, method, entity, String.class);

            // A null response returns without setting result or statusCode.
            if (response == null) {
                return;
            }

            this.statusCode = response.getStatusCode().value();
            if (this.statusCode != 200) {
                Logger.error("AskForChiefRestTask", new Exception("Failed to ask for chief. StatusCode: " + this.statusCode));
                this.result = 2;
                return;
            }

            // Cleared before the body check so a missing body leaves responseBody null.
            this.responseBody = null;
            if (response.getBody() != null) {
                this.result = 1;
                this.responseBody = response.getBody();
            } else {
                Logger.error("AskForChiefRestTask", new Exception("Failed to ask for chief"));
                this.result = 2;
            }
        } catch (Exception e) {
            handleError(e, "AskForChiefRestTask", true);
        }
    }
}
