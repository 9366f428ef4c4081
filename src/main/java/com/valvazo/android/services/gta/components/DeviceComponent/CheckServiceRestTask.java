/*
 * Posts a CheckService DTO as JSON to the pairing service's serviceCheck endpoint and records the
 * outcome in the inherited result fields. A null response or a non-200 status gives result 2, and
 * HTTP 200 gives result 1. A 200 body can also carry a service-down message, which is copied to
 * errorMessage, and a replacement URL. The replacement URL is forwarded as a "change_instance_url"
 * request through a new DeviceManager. The caller must assign checkService before execute runs.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CheckServiceRestTask extends RestTask{

    /**
     * Request body, filled in by CheckServiceUrlAction before the task is dispatched.
     */
    public Dto.CheckService checkService;

    public final static HttpMethod httpMethod = HttpMethod.POST;

    public CheckServiceRestTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }

    @Override
    public final void execute() {
        RestTemplate restTemplate = createRestTemplate();
        // Adds Gson so that the request DTO and the CheckServiceResponse body can be converted to
        // and from JSON.
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());

        HttpEntity<Dto.CheckService> request = new HttpEntity<>(checkService, createHeaders());

        // The host can be overridden with the system property "gta.serviceCheckHost" (tests, local server).
        String serviceUrl = System.getProperty("gta.serviceCheckHost", "https://activation.service.example") + "/DevicePairingService/serviceCheck";

        try{
            ResponseEntity<Dto.CheckServiceResponse> response = restTemplate.exchange(serviceUrl, httpMethod, request, Dto.CheckServiceResponse.class);

            if (response == null){
                result = 2;
                return;
            }

            // Kept in the inherited field so callers can read the HTTP status along with result.
            statusCode = response.getStatusCode().value();

            if (statusCode == 200) {

                Dto.CheckServiceResponse searchResponse = response.getBody();

                // A service-down flag does not change the result: the call still ends with result
                // 1 and errorMessage set.
                if (searchResponse.isServiceDown()) {
                    errorMessage = searchResponse.getServiceDownMessage();
                }

                if (searchResponse.getNewServiceUrl() != null) {
                    BaseManager<DeviceManager.IDevice> devMgr = new DeviceManager(context);
                    String serviceUrl2 = searchResponse.getNewServiceUrl() + "/mobileservice/v1";
                    Bundle extras = new Bundle();
                    extras.putString("service_url", serviceUrl2);
                    devMgr.sendRequest(extras, "change_instance_url");
                }

                result = 1;
            }
            else {
                result = 2;
            }
        }
        catch(Exception ex) {
            ex.getMessage();
        }
    }
}
