/*
 * A Gson TypeAdapterFactory that handles only Date and its subclasses. For them it returns an
 * adapter that formats values itself on write and passes reads to the adapter Gson would otherwise
 * use. That adapter is found with getDelegateAdapter, which skips this factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes dates as the server's UTC time stamps ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); reading is left
 * to the next adapter.
 */
public final class FirstAdapterFactory implements TypeAdapterFactory {

    static SimpleDateFormat format() {
        // SimpleDateFormat is not thread-safe, so each use builds its own.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!Date.class.isAssignableFrom(type.getRawType())) {
            // Returning null makes Gson try its other factories for every type that is not a date.
            return null;
        }
        final TypeAdapter<T> next = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    // The time is always written in UTC; for example, 1500 ms past midnight UTC
                    // gets the time part 00:00:01.500 and the Z suffix, whatever the device's time
                    // zone.
                    out.value(format().format((Date) value));
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return next.read(in);
            }
        };
    }
}
