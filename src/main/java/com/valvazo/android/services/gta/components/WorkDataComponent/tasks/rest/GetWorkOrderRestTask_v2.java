/*
 * Posts a GetWorkOrder request to the getworkorder endpoint and decodes the body as a
 * Dto.WorkOrder. Its event reports go into WorkOrderCache, and it is converted into a WorkOrder
 * entity kept in workOrder. Callers set request before execute. result becomes 1 only after a 200
 * response, with caching and conversion both done.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.data.helpers.DtoTranslationHelper;
import com.valvazo.android.model.entities.WorkOrder;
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

import unnamed.WorkOrderCache;

public class GetWorkOrderRestTask_v2 extends RestTask {
    public static final HttpMethod method = HttpMethod.POST;

    //EXTRAS
    public Dto.GetWorkOrder request;
    public WorkOrder workOrder;

    public GetWorkOrderRestTask_v2(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }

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

            HttpEntity<Dto.GetWorkOrder> entity = new HttpEntity<>(this.request, headers);
            // The response is decoded into the DTO type so its event reports can be read before
            // conversion to the entity.
            ResponseEntity<Dto.WorkOrder> response = restTemplate.exchange(url, method, entity, Dto.WorkOrder.class);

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

            Dto.WorkOrder workOrder = response.getBody();

            // Event reports are cached only when present, copied into an ArrayList and passed with
            // Boolean.FALSE as the second argument.
            if(workOrder.getEventReports() != null){
                WorkOrderCache workOrderCache = WorkOrderCache.getInstance();
                // The cache write happens before conversion, so if workOrderFromDto throws, the
                // reports are already saved while result is left unset and the exception goes to
                // handleError.
                workOrderCache.saveEventReports(DtoTranslationHelper.copyToArrayList(workOrder.getEventReports()), Boolean.FALSE);
            }

            this.workOrder = DtoTranslationHelper.workOrderFromDto(response.getBody());

            this.result = 1;
        } catch (Exception e) {
            handleError(e, "GetWorkOrderRestTask_v2", true);
        }
    }
}
