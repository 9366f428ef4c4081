/*
 * Looks up a pairing token on the pairing service and turns the reply into a result code and, on
 * failure, a localized error message. The caller sets the public token field, calls execute, then
 * reads result, response and getErrorMessage. execute builds the query URL, adds a Gson converter
 * to the template from createRestTemplate and performs a GET. The error field of the reply then
 * chooses between result 1 and result 2.
 */
package com.valvazo.android.services.gta.components.DeviceComponent.support.rest;

import android.content.Context;

import com.valvazo.android.R;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import com.google.gson.Gson;
import unnamed.Logger;

public class FindInstanceRestTask extends RestTask
{
    /**
     * Must be set before execute; a null token is sent as the text null in the query.
     */
    public String token;
    /**
     * Set only on paths that also set result 2, and returned by getErrorMessage.
     */
    public String errorMessage4;
    public Dto.FindInstanceResponse response;



    public FindInstanceRestTask(int id, Context context, TaskCallback callback)
    {
        super(id, context, callback);
    }



    @Override
    public final void execute()
    {
        Context context = this.context;

        // The token is appended as it is, so it must already be safe to place in a query string.
        // The host can be overridden with the system property "gta.pairingHost" (tests, local server).
        String url = System.getProperty("gta.pairingHost", "https://activation.pairing.example") + "/DevicePairingService/findinstance?token=" + token;
        RestTemplate restTemplate = createRestTemplate();

        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
        gsonHttpMessageConverter.setGson(new Gson());
        restTemplate.getMessageConverters().add(gsonHttpMessageConverter);

        try
        {
            response = restTemplate.getForObject(url, Dto.FindInstanceResponse.class);
            if (response != null)
            {
                // A missing error becomes the empty string, so the switch never receives null and
                // falls to default. Example: error ExpiredToken gives result 2 with the
                // expired-token message, while a null error or any unlisted text gives result 1
                // with no message.
                switch (response.getError() == null ? "" : response.getError())
                {
                    case "ExpiredToken":
                    {
                        errorMessage4 = context.getResources().getString(R.string.error_devicepairing_token_expired);
                        result = 2;
                        break;
                    }

                    case "TokenNotFound":
                    {
                        errorMessage4 = context.getResources().getString(R.string.error_devicepairing_token_invalid);
                        result = 2;
                        break;
                    }

                    default:
                    {
                        result = 1;
                        break;
                    }
                }
            }
            else
            {
                // A reply with no body is handled like a failed call: it is logged, given the
                // generic pairing-failed message and result 2.
                Logger.logError("FindInstanceRestTask", new RuntimeException("Failed to find instance service URL"));
                errorMessage4 = context.getString(R.string.error_devicepairing_failed);
                result = 2;
            }
        }
        catch (Exception exception)
        {
            Logger.logError("FindInstanceRestTask", new RuntimeException("Failed to find instance service URL"));
            errorMessage4 = context.getString(R.string.error_devicepairing_failed);
            result = 2;
            // The real exception goes only to handleError; the logged RuntimeException carries
            // just a fixed text.
            handleError(exception, "FindInstanceRestTask", false);
        }
    }



    @Override
    public final String getErrorMessage()
    {
        return errorMessage4;
    }
}
