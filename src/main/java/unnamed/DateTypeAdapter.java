/*
 * Reads and writes dates as UTC strings in a fixed millisecond pattern when a serializer or
 * deserializer is configured. Otherwise it hands each direction to a delegate adapter that Gson
 * finds past skipPast. The delegate is looked up lazily and cached in a volatile field that read,
 * write and getSerializationDelegate share, so racing threads may each look it up but each ends up
 * with a usable adapter. The serializer and deserializer objects are only checked for null and
 * never invoked; their presence only switches on the built-in date formatting.
 */
package unnamed;

import android.net.ParseException;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends com.google.gson.internal.bind.SerializationDelegatingTypeAdapter {
    public final JsonSerializer serializer;
    public final com.google.gson.JsonDeserializer deserializer;
    public final Gson gson;
    public final TypeToken typeToken;
    public final com.google.gson.TypeAdapterFactory skipPast;
    public final boolean nullSafe;
    public volatile com.google.gson.TypeAdapter delegate;

    public DateTypeAdapter(JsonSerializer serializer, com.google.gson.JsonDeserializer deserializer, Gson gson, TypeToken typeToken, com.google.gson.TypeAdapterFactory skipPast, boolean nullSafe) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
        this.nullSafe = nullSafe;
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader jsonIn) throws IOException {
        // With no deserializer, reading skips the date format entirely and the delegate decides
        // the result.
        if (this.deserializer == null) {
            com.google.gson.TypeAdapter typeAdapter = this.delegate;
            if (typeAdapter == null) {
                typeAdapter = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
                this.delegate = typeAdapter;
            }
            return typeAdapter.read(jsonIn);
        }
        // An empty document reads as JSON null; truncated content is a syntax error.
        boolean isEmpty = true;
        com.google.gson.JsonElement jsonElement;
        try {
            // peek reads the first token, so an EOFException that arrives before isEmpty is
            // cleared means the stream held no content at all.
            jsonIn.peek();
            isEmpty = false;
            jsonElement = (com.google.gson.JsonElement) TypeAdapters.JSON_ELEMENT.read(jsonIn);
        } catch (EOFException e) {
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            jsonElement = JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // Only with nullSafe set does a JSON null read as null; otherwise it goes on to
        // getAsString below.
        if (this.nullSafe && jsonElement instanceof JsonNull) {
            return null;
        }
        this.typeToken.getType();
        String string = jsonElement.getAsString();
        // A new SimpleDateFormat on each call keeps that non-thread-safe class from being shared.
        // The pattern needs milliseconds and a literal Z, and the text is read as UTC.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            // Text that does not match the pattern from its start, for example text without the
            // millisecond part, throws java.text.ParseException. That exception is printed and
            // date stays null, so bad input reads as null instead of failing.
            date = simpleDateFormat.parse(string);
        } catch (ParseException ignored) {
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter jsonOut, Object value) throws IOException {
        if (this.serializer == null) {
            com.google.gson.TypeAdapter typeAdapter = this.delegate;
            if (typeAdapter == null) {
                typeAdapter = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
                this.delegate = typeAdapter;
            }
            typeAdapter.write(jsonOut, value);
        } else if (!this.nullSafe || value != null) {
            this.typeToken.getType();
            Date date = (Date) value;
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            com.google.gson.JsonPrimitive jsonPrimitive;
            if (date == null) {
                jsonPrimitive = null;
            } else {
                jsonPrimitive = new com.google.gson.JsonPrimitive(simpleDateFormat.format(date));
            }
            com.google.gson.TypeAdapterFactory classFactory = TypeAdapters.CLASS_FACTORY;
            com.google.gson.internal.Streams.write(jsonPrimitive, jsonOut);
        } else {
            jsonOut.nullValue();
        }
    }

    @Override
    public final com.google.gson.TypeAdapter getSerializationDelegate() {
        // A present serializer means this adapter does its own writing, so it serves as its own
        // serialization delegate.
        if (this.serializer != null) {
            return this;
        }
        com.google.gson.TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter != null) {
            return typeAdapter;
        }
        return this.delegate = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
    }
}
