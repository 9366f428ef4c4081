/*
 * Gson factory that supplies an adapter for Date and its subclasses and leaves every other type to
 * other factories. For dates it keeps the adapter Gson would otherwise use and writes with it,
 * while reading parses string values with FirstAdapterFactory.format().
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

/**
 * Reads the server's UTC time stamps ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") as dates; a text that does
 * not parse gives null. Writing is left to the next adapter.
 */
public final class SecondAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!Date.class.isAssignableFrom(type.getRawType())) {
            // Null tells Gson that this factory does not handle the type, so Gson asks the next
            // factory.
            return null;
        }
        // getDelegateAdapter skips this factory, so write below never calls back into this
        // adapter.
        final TypeAdapter<T> next = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                next.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    // The null token has to be consumed here, or the reader would stay on it.
                    in.nextNull();
                    return null;
                }
                // nextString also returns a number token as text, and it throws
                // IllegalStateException for objects, arrays and booleans.
                String text = in.nextString();
                try {
                    return (T) FirstAdapterFactory.format().parse(text);
                } catch (ParseException e) {
                    return null;
                }
            }
        };
    }
}
