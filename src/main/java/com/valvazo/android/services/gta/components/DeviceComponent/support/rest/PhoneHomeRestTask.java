/*
 * Sends an awareness ping to the phonehome endpoint and keeps the pong. When the pong lists
 * commands, execute runs once more with the ping updated to acknowledge the last command. The
 * caller sets ping before execute and reads pong, statusCode and result afterwards. A 400 reply
 * caused by a ping without a device key is only logged.
 */
package com.valvazo.android.services.gta.components.DeviceComponent.support.rest;

import android.content.Context;
import android.util.Log;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

import unnamed.Clock;

public class PhoneHomeRestTask extends RestTask {
    public static final HttpMethod method = HttpMethod.POST;
    public Dto.AwarenessPing ping;
    public Dto.AwarenessPong pong;



    public PhoneHomeRestTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }



    @Override
    public final void execute() {
        String endpointUrl = buildEndpointUrl("/phonehome");

        // Without an endpoint URL no request is made.
        if (endpointUrl == null)
        {
            result = 2;
            return;
        }

        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
        gsonHttpMessageConverter.setGson(GsonHelper.getGson());
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(gsonHttpMessageConverter);

        try
        {
            HttpEntity<Dto.AwarenessPing> httpEntity = new HttpEntity<>(ping, createHeaders());
            ResponseEntity<Dto.AwarenessPong> responseEntity = restTemplate.exchange(endpointUrl, method, httpEntity, Dto.AwarenessPong.class);
            if (responseEntity != null)
            {
                statusCode = responseEntity.getStatusCode().value();
                if (statusCode == 200)
                {
                    // On the follow-up pass pong is already set, so the second reply is discarded
                    // and no further follow-up is made. A null first body leaves pong null and
                    // sends no acknowledgment.
                    if (pong == null)
                    {
                        pong = responseEntity.getBody();
                        if (pong != null && pong.getCommands() != null && !pong.getCommands().isEmpty())
                        {
                            String latestAcknowledgmentToken = pong.getCommands().get(pong.getCommands().size() - 1).getAckToken();
                            ping.setDeviceTime(Clock.now());
                            ping.setAckToken(latestAcknowledgmentToken);
                            // The follow-up catches its own exceptions, so control returns here
                            // and result 1 is set afterwards.
                            execute();
                        }
                    }
                    result = 1;
                }
                else
                {
                    result = 2;
                }
            }
            else
            {
                result = 2;
            }
        }
        catch (HttpClientErrorException exception)
        {
            String deviceKey = ping.getDeviceKey();
            // Matches only a 400 whose status text is exactly ArgumentNullException while the ping
            // has a null or empty device key; any other client error goes to handleError.
            if (exception.getStatusCode().value() == 400 && exception.getStatusText().equals("ArgumentNullException") && (deviceKey == null || deviceKey.isEmpty()))
            {
                // This branch skips handleError and leaves result unchanged.
                Log.w("PhoneHomeRestTask", "AwarenessPing failed because of lacking DeviceKey");
            }
            else
            {
                handleError(exception, "PhoneHomeRestTask", false);
            }
        }
        catch (Exception exception)
        {
            handleError(exception, "PhoneHomeRestTask", false);
        }
    }
}
