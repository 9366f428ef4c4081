/*
 * Pairs the device with a pairing service by posting the token together with device details. On
 * success it stores the returned device key, account web URL and service URL in AppSettings and
 * posts a DeviceKeyChangedEvent on the bus. setTokenAndServiceUrl must run before execute, since
 * execute reads token and baseUrl. Error replies are mapped to localized messages in errorMessage,
 * with result 2.
 */
package com.valvazo.android.services.gta.components.DeviceComponent.support.rest;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.valvazo.android.R;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.DeviceKeyChangedEvent;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import unnamed.AppSettings;
import unnamed.IconFont;

public class PairDeviceRestTask extends RestTask
{
    public static final HttpMethod method = HttpMethod.POST;
    public Dto.PairDeviceResponse response;
    public String token;
    /**
     * Service URL with /v1 appended; it is both the request base and the value later saved as
     * ServiceUrl.
     */
    public String baseUrl;



    public PairDeviceRestTask(int id, Context context, TaskCallback callback)
    {
        super(id, context, callback);
    }



    @Override
    public final void execute()
    {
        Log.d("PairDeviceRestTask", "runCode: token received");
        Log.d("RestTask", "getDevicePairingRequestObject");

        Dto.PairDevice request = new Dto.PairDevice();
        request.setToken(token);
        // The hardware id is the ANDROID_ID secure setting prefixed with Android: and a space.
        request.setHwid("Android: " + Settings.Secure.getString(context.getContentResolver(), "android_id"));
        request.setAppVersion(IconFont.getVersionName(context));
        request.setMakeFromDevice();
        request.setModelFromDevice();
        request.setAndroidOs();
        // Example: a device on SDK level 33 reports API 33.
        request.setFirmware("API " + Build.VERSION.SDK_INT);

        GsonHelper.toJson(request);

        Log.d("RestTask", "runCode: " + request.getHwid());

        String url = buildUrl(baseUrl, "/devices/pair");

        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
        gsonHttpMessageConverter.setGson(GsonHelper.getGson());
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(gsonHttpMessageConverter);

        try
        {
            HttpEntity<Dto.PairDevice> httpEntity = new HttpEntity<>(request, createHeaders());
            ResponseEntity<Dto.PairDeviceResponse> responseEntity = restTemplate.exchange(url, method, httpEntity, Dto.PairDeviceResponse.class);
            if (responseEntity != null)
            {
                statusCode = responseEntity.getStatusCode().value();
                if (statusCode == 200)
                {
                    response = responseEntity.getBody();

                    // A 200 reply can still carry an error. It is checked before the device key,
                    // so no settings are written for a refused token.
                    if (response.getError() != null)
                    {
                        try
                        {
                            // A string that matches no constant makes valueOf throw. The finally
                            // still sets result 2, and the exception then reaches the outer catch
                            // and handleError without errorMessage being set.
                            Dto.PairDeviceError error = Dto.PairDeviceError.valueOf(response.getError());
                            switch (error)
                            {
                                case InvalidToken:
                                {
                                    errorMessage = context.getString(R.string.error_devicepairing_token_invalid);
                                    break;
                                }

                                case ExpiredToken:
                                {
                                    errorMessage = context.getString(R.string.error_devicepairing_token_expired);
                                    break;
                                }

                                case InvalidData:
                                {
                                    Log.w("PairDeviceRestTask", "runCode: InvalidData");
                                    errorMessage = context.getString(R.string.error_devicepairing_token_refused);
                                    break;
                                }

                                // Covers the remaining constants of the enum.
                                default:
                                {
                                    errorMessage = context.getString(R.string.error_devicepairing_token_refused);
                                    break;
                                }
                            }
                        }
                        finally
                        {
                            result = 2;
                        }
                        return;
                    }

                    // A null or empty key is rejected with a fixed English text instead of a
                    // string resource.
                    if (TextUtils.isEmpty(response.getDeviceKey()))
                    {
                        errorMessage = "Invalid service response";
                        result = 2;
                        return;
                    }

                    // Settings are written only after both checks pass, and the event carries the
                    // same key that was just stored.
                    AppSettings.getInstance().putString("AccountWebUrl", response.getAccountWebUrl());
                    AppSettings.getInstance().putString("DeviceKey", response.getDeviceKey());
                    RxBusProvider.bus.post(new DeviceKeyChangedEvent(response.getDeviceKey()));
                    // The stored service URL includes the /v1 suffix added in
                    // setTokenAndServiceUrl.
                    AppSettings.getInstance().putString("ServiceUrl", baseUrl);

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
        catch (Exception exception)
        {
            handleError(exception, "PairDeviceRestTask", false);
        }
    }



    /**
     * Example: service URL S gives baseUrl S/v1; a null serviceUrl gives null/v1.
     */
    public final void setTokenAndServiceUrl(String token, String serviceUrl)
    {
        this.token = token;
        this.baseUrl = serviceUrl + "/v1";
    }
}
