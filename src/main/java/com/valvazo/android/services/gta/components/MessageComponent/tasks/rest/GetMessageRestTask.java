/*
 * Fetches one message by id with a GET through Spring's RestTemplate, decoding the JSON body into
 * a Message with the shared Gson. Callers set messageId before execute. The outcome is left in the
 * inherited result and statusCode fields, with the decoded body in message.
 */
package com.valvazo.android.services.gta.components.MessageComponent.tasks.rest;

import android.content.Context;

import com.google.gson.Gson;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class GetMessageRestTask extends RestTask {
	public static final HttpMethod GET_METHOD = HttpMethod.GET;
	public Dto.GetMessageRequest request;

	// Response
	public Message message;
	// Parameters
	public String messageId;

	public GetMessageRestTask(int id, Context context, TaskCallback callback) {
		super(id, context, callback);
	}

	@Override
	public final void execute() {

		// messageId is concatenated as is, so a null id puts the text "null" into the path.
		final String url = buildEndpointUrl("/messages/" + messageId + "/getMessage");
		// Create the request
		final GsonHttpMessageConverter converter = new GsonHttpMessageConverter();
		final Gson gson = GsonHelper.getGson();
		converter.setGson(gson);
		RestTemplate restTemplate = createRestTemplate();
		// The Gson converter is appended after any converters createRestTemplate already
		// installed, followed by a plain string converter.
		restTemplate.getMessageConverters().add(converter);
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		try {
			// Send the request with the request headers
			HttpEntity requestEntity = new HttpEntity<>(null, createHeaders());
			// No body is sent. The entity only carries the headers from createHeaders.
			ResponseEntity<Message> responseEntity = restTemplate.exchange(url, GET_METHOD, requestEntity, Message.class);
			// Parse the response
			if (responseEntity != null) {
				statusCode = responseEntity.getStatusCode().value();
				// Only an exact 200 counts as success. Any other status sets result to 2 and
				// leaves message unchanged.
				if (statusCode != 200) {
					// error
					result = 2;
					return;
				} else {
					message = responseEntity.getBody();
				}
				// success
				result = 1;
			} else {
				result = 2;
			}
		} catch (Exception e) {
			// Exceptions from sending the request or decoding the body go to handleError instead
			// of setting result here.
			handleError(e, GetMessageRestTask.class.getSimpleName(), true);
		}
	}
}
