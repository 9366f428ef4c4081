/*
 * Registers a push token for this device by posting it, along with the stored device key, to the
 * pushtoken endpoint. The token is fixed at construction, while the device key is read from
 * AppSettings on each execute. A missing endpoint or token, any reply that arrives, and a 404
 * client error all end with result 1. Other failures go to handleError.
 */
package com.valvazo.android.services.gta.components.DeviceComponent.support.rest;

import android.content.Context;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

import unnamed.AppSettings;

public class UpdatePushTokenRestTask extends RestTask
{
    public static final HttpMethod method = HttpMethod.POST;
    /**
     * Built once in the constructor; execute overwrites its device key on each call.
     */
    public final Dto.UpdatePushToken request;



    public UpdatePushTokenRestTask(Context context, String pushToken)
    {
        // Passes id 0 and no callback to RestTask.
        super(0, context, null);
        Dto.UpdatePushToken updatePushToken = new Dto.UpdatePushToken();
        updatePushToken.setPushToken(pushToken);
        request = updatePushToken;
    }



    @Override
    public final void execute()
    {
        String endpointUrl = buildEndpointUrl("/notifications/pushtoken");

        String deviceKey = AppSettings.getInstance().getDeviceKey();
        request.setDeviceKey(deviceKey);

        // When either value is missing, no request is sent and result is still 1.
        if (endpointUrl != null && request.getPushToken() != null)
        {
            // Throws when either value is missing or too short
            request.getPushToken().substring(0, 5);
            // These checks sit outside the try, so a null device key, a token under five
            // characters or a key under six throws out of execute to its caller instead of
            // reaching handleError. Example: token abcd fails.
            request.getDeviceKey().substring(0, 6);

            GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
            gsonHttpMessageConverter.setGson(GsonHelper.getGson());
            RestTemplate restTemplate = createRestTemplate();
            restTemplate.getMessageConverters().add(gsonHttpMessageConverter);

            try
            {
                HttpEntity<Dto.UpdatePushToken> httpEntity = new HttpEntity<>(request, createHeaders());
                // No response type is given, so no body is read and only the status code is kept.
                ResponseEntity<Object> responseEntity = restTemplate.exchange(endpointUrl, method, httpEntity, (Class<Object>) null);
                if (responseEntity != null)
                {
                    statusCode = responseEntity.getStatusCode().value();
                    result = 1;
                }
                else
                {
                    result = 2;
                }
            }
            catch (HttpClientErrorException exception)
            {
                // Only 404 is tolerated; other client errors, such as 400 or 401, go to
                // handleError.
                if (!exception.getStatusCode().equals(HttpStatus.NOT_FOUND))
                {
                    handleError(exception, "UpdatePushTokenRestTask", false);
                }
                else
                {
                    // A 404 (not found) counts as success
                    result = 1;
                }
            }
            catch (Exception exception)
            {
                handleError(exception, "UpdatePushTokenRestTask", false);
            }
        }
        else
        {
            result = 1;
        }
    }
}
