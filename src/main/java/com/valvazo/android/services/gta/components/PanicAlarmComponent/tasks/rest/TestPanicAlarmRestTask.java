/*
 * Sends a panic alarm test for one work shift as a JSON POST and keeps the date the server
 * returns. The caller must set request before execute, which reads its work shift id to build the
 * address. After execute runs, the caller can read result, statusCode and testDate from the task.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent.tasks.rest;

import android.content.Context;

import com.google.gson.Gson;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.Date;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class TestPanicAlarmRestTask
    extends RestTask
{
    /**
     * Every call uses POST, and the body is the request serialized by the Gson converter added in
     * execute.
     */
    final static public HttpMethod httpMethod = HttpMethod.POST;
    public Dto.PanicAlarmTest request;
    public Date testDate;

    public TestPanicAlarmRestTask(int requestId, Context context, TaskCallback callback) {
        super(requestId, context, callback);
    }

    @Override
    public final void execute() {

        // Construct API Address
        String address = buildEndpointUrl("/workshifts/");
        // With a work shift id of 42, the address becomes the endpoint base for "/workshifts/"
        // followed by "42/panicalarmtest".
        address += request.getWorkShiftId();
        address += "/panicalarmtest";

        // Create GsonHttpMessageConverter for automatic json parsing
        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
        Gson gson = GsonHelper.getGson();
        gsonHttpMessageConverter.setGson(gson);

        // Create rest template with messageConverters
        RestTemplate template = createRestTemplate();
        // The Gson converter uses the shared Gson from GsonHelper, so the Date in the body is
        // parsed with those settings.
        template.getMessageConverters().add(gsonHttpMessageConverter);
        template.getMessageConverters().add(new StringHttpMessageConverter());

        try {
            HttpEntity<Dto.PanicAlarmTest> entity = new HttpEntity<>(request, createHeaders());
            ResponseEntity<Date> response = template.exchange(address, httpMethod, entity, Date.class);

            if (response == null) {
                result = 2;
                return;
            }

            statusCode = response.getStatusCode().value();

            // Any status other than 200, even another success code, sets result to 2 and leaves
            // testDate unset.
            if (statusCode != 200) {
                result = 2;
                return;
            }

            // result is 1 only after a 200 response, and testDate holds the parsed body.
            testDate = response.getBody();
            result = 1;
        } catch (Exception e) {
            // Any exception thrown while building or sending the call is passed to handleError
            // instead of propagating.
            handleError(e, "TestPanicAlarmRestTask", true);
        }
    }
}
