/*
 * Lets a DataStore persist SessionData as JSON text. Reading decodes the whole stream with the
 * shared codec, writing encodes the value and writes its bytes, and the default value is built
 * from the factory.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import kotlin.text.Charsets;

public final class SessionDataSerializer implements androidx.datastore.core.Serializer {

    public final SessionValueFactory factory;

    public SessionDataSerializer(SessionValueFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object getDefaultValue() {
        // The factory is given null, and the two remaining fields start as null.
        return new SessionData(factory.create(null), null, null);
    }

    @Override
    public final Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException {
        try {
            JsonCodec jsonSerializer = JsonCodec.DEFAULT_INSTANCE;
            byte[] bytes = ByteStreamsKt.a((FileInputStream) inputStream);
            return (SessionData) jsonSerializer.decode(SessionData.Companion.serializer(), new String(bytes, Charsets.b));
        } catch (Exception exception) {
            throw new CorruptionException("Cannot parse session data", exception);
        }
    }

    @Override
    public final Object writeTo(Object sessionData, OutputStream outputStream, Continuation continuation) throws IOException {
        SessionData sessionData2 = (SessionData) sessionData;
        JsonCodec jsonSerializer = JsonCodec.DEFAULT_INSTANCE;
        String string = jsonSerializer.encode(SessionData.Companion.serializer(), sessionData2);
        byte[] bytes = string.getBytes(Charsets.b);
        ((FileOutputStream)((StreamWrapper)outputStream).delegate).write(bytes);
        return Unit.a;
    }
}
