/*
 * A Spring GsonHttpMessageConverter reads a base-data JSON body into a BaseDataResponse through an
 * in-memory HTTP input message and writes it back through an in-memory output message. The test
 * checks the timestamp, the alarm class and type, and the action type nested under its category,
 * including the id. It then reads the written JSON again to show that the round trip keeps the
 * data.
 */
package com.valvazo.android.services.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvazo.android.model.entities.ActionType;
import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@RunWith(RobolectricTestRunner.class)
public class BaseDataJsonTest {

    /**
     * The content type is application/json, which the converter uses for both reading and writing.
     */
    private static final MediaType JSON = new MediaType("application", "json");

    /**
     * The raw Class cast lets one helper take any type, since the converter's read is generic in
     * its class argument. Every getBody call returns a fresh stream over the same bytes.
     */
    private static Object read(GsonHttpMessageConverter converter, Class<?> type, String json) throws Exception {
        final HttpHeaders headers = new HttpHeaders();
        headers.setContentType(JSON);
        final byte[] body = json.getBytes(StandardCharsets.UTF_8);
        return converter.read((Class) type, new HttpInputMessage() {
            public InputStream getBody() {
                return new ByteArrayInputStream(body);
            }

            public HttpHeaders getHeaders() {
                return headers;
            }
        });
    }

    /**
     * The body is collected in a byte array and decoded as UTF-8, the same encoding the read
     * helper uses.
     */
    private static String write(GsonHttpMessageConverter converter, Object value) throws Exception {
        final HttpHeaders headers = new HttpHeaders();
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        converter.write(value, JSON, new HttpOutputMessage() {
            public OutputStream getBody() {
                return body;
            }

            public HttpHeaders getHeaders() {
                return headers;
            }
        });
        return body.toString("UTF-8");
    }

    @Test
    public void baseDataFromTheServerReadsIntoEntitiesAndWritesBack() throws Exception {
        GsonHttpMessageConverter converter = new GsonHttpMessageConverter();
        // The timestamp is a JSON string, and the action types sit inside their category, so this
        // also covers reading nested lists.
        String json = "{\"timestamp\":\"42\","
                + "\"alarmClasses\":[{\"id\":\"c1\",\"name\":\"Burglary\",\"status\":\"Active\"}],"
                + "\"alarmTypes\":[{\"id\":\"t1\",\"name\":\"Fire\"}],"
                + "\"actionCategories\":[{\"id\":\"cat1\",\"name\":\"Checks\","
                + "\"actionTypes\":[{\"id\":\"a1\",\"name\":\"Door\",\"actionCategoryId\":\"cat1\"}]}]}";

        BaseDataResponse response = (BaseDataResponse) read(converter, BaseDataResponse.class, json);

        assertEquals("42", response.getTimestamp());
        AlarmClass alarmClass = (AlarmClass) response.getAlarmClasses().get(0);
        assertEquals("c1", alarmClass.getId());
        assertEquals("Burglary", alarmClass.getName());
        assertEquals("t1", ((AlarmType) response.getAlarmTypes().get(0)).getId());
        // The server's "id" lands in the _id primary key through the field alias.
        ActionType actionType = (ActionType) ((com.valvazo.android.model.entities.ActionCategory)
                response.getActionCategories().get(0)).getActionTypes().get(0);
        assertEquals("a1", actionType.getId());

        String written = write(converter, response);
        // The written JSON is the assertion message, so a failure shows what was written. Writing
        // "id" back shows that the alias maps the field in both directions.
        assertTrue(written, written.contains("\"id\":\"a1\""));
        // Reading the written JSON again must give the same alarm class name.
        BaseDataResponse again = (BaseDataResponse) read(converter, BaseDataResponse.class, written);
        assertEquals("Burglary", ((AlarmClass) again.getAlarmClasses().get(0)).getName());
    }
}
