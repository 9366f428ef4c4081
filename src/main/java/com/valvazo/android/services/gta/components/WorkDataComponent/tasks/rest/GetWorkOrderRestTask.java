/*
 * Posts to the getworkorder endpoint with no body. It then hands the decoded WorkOrder and the
 * logged-in user id to DtoTranslationHelper.prepareForSync. Nothing from the response is kept on
 * the task apart from statusCode and result.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import com.valvazo.android.data.helpers.DtoTranslationHelper;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import unnamed.AppSettings;

public class GetWorkOrderRestTask extends RestTask {
    public static final HttpMethod method = HttpMethod.POST;

    @Override
    public final void execute() {
        String endpoint = "/post/getworkorder";
        String url = buildEndpointUrl(endpoint);

        GsonHttpMessageConverter converter = new GsonHttpMessageConverter();
        converter.setGson(GsonHelper.getGson());

        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(converter);
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        try {
            HttpHeaders headers = createHeaders();

            // The POST carries only headers and a null body.
            HttpEntity<Object> entity = new HttpEntity<>(null, headers);
            ResponseEntity<WorkOrder> response = restTemplate.exchange(url, method, entity, WorkOrder.class);

            if (response == null) {
                this.result = 2;
                return;
            }

            int statusCode = response.getStatusCode().value();
            this.statusCode = statusCode;

            if (statusCode != 200) {
                this.result = 2;
                return;
            }

            // The user id is read only after the 200 check, at the moment the response is handled.
            String loggedInUserId = AppSettings.getInstance().getLoggedInUserId();
            // Any exception from prepareForSync is caught below and passed to handleError, leaving
            // result unset.
            DtoTranslationHelper.prepareForSync(response.getBody(), loggedInUserId);

            this.result = 1;
        } catch (Exception e) {
            handleError(e, "GetWorkOrderRestTask", true);
        }
    }

    /**
     * The only constructor is protected and passes id 0 with a null context and callback to
     * RestTask, so instances come from subclasses or this package.
     */
    protected GetWorkOrderRestTask() {
        super(0, null, null);
    }
}
