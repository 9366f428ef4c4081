/*
 * Fetches the event packages of one work area with a GET request and stores the decoded array in
 * eventPackages. Callers set workAreaId before execute. statusCode and result report the outcome,
 * and result is 1 only for a 200 response.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.services.dto.DtoEventPackage;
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

public class GetEventPackagesRestTask extends RestTask {
    public static final HttpMethod method = HttpMethod.GET;

    public String workAreaId;
    public DtoEventPackage[] eventPackages;

    public GetEventPackagesRestTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }

    @Override
    public final void execute() {
        String endpoint = "/workareas/" + workAreaId + "/eventpackages";
        String baseUrl = buildEndpointUrl(endpoint);

        GsonHttpMessageConverter converter = new GsonHttpMessageConverter();
        converter.setGson(GsonHelper.getGson());
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(converter);
        // The String converter is added after the Gson one, behind the template's existing
        // converters.
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        try {
            HttpHeaders headers = createHeaders();

            // A GET here carries no body, so the entity only carries the headers.
            HttpEntity<Object> entity = new HttpEntity<>(null, headers);
            ResponseEntity<DtoEventPackage[]> response = restTemplate.exchange(baseUrl, method, entity, DtoEventPackage[].class);

            // A null response sets result 2 and leaves statusCode unchanged.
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

            // The body is stored as returned, so a 200 response without a body gives a null
            // eventPackages with result 1.
            this.eventPackages = response.getBody();

            this.result = 1;
        } catch (Exception e) {
            // Unlike the other tasks in this package, this one passes false as the last
            // handleError argument.
            handleError(e, "GetEventPackagesRestTask", false);
        }
    }
}
