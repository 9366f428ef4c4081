/*
 * Reads and writes JSON text through the serializer classes. Decoding runs an ObjectDecoder over a
 * JsonReader and then requires that only whitespace follows the decoded value. Encoding runs an
 * ObjectEncoder into a writer whose char buffer is borrowed from the shared CharArrayPool.
 * DEFAULT_INSTANCE is a ready-made instance with the default configuration and an empty registry
 * map.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.AbstractCollection;
import kotlin.collections.ArrayDeque;

import kotlinx.serialization.json.internal.WriteMode;

public final class JsonSerializer {

    public static final JsonSerializer DEFAULT_INSTANCE = new JsonSerializer();
    public final HtmlTextRenderer cache;
    public final MapConfig emptyConfig;
    public final ClassRegistry registry;

    public JsonSerializer() {
        HtmlTextRenderer cache = new HtmlTextRenderer(24);
        MapConfig emptyConfig = DefaultConfig.DEFAULT_CONFIG;
        this.cache = cache;
        this.emptyConfig = emptyConfig;
        ClassRegistry registry = new ClassRegistry();
        registry.entries = new ConcurrentHashMap<>(16);
        this.registry = registry;
    }

    public final Object decodeFromString(ValueSerializer serializer, String string) {
        JsonReader reader = new JsonReader(string);
        Object decodedObject = new ObjectDecoder(this, WriteMode.OBJ, reader, serializer.getDescriptor()).decode(serializer);
        // Skip trailing whitespace; token class 10 marks the end of the input
        String source = (String) reader.source;
        int position = reader.position;
        byte tokenClass;
        // For the input {"a":1} followed by two spaces, decoding stops at index 7, the loop skips
        // both spaces, reaches length 9 and yields the end class. With a trailing x instead, the
        // class of x is not 10 and the check below fails.
        while (true) {
            if (position == -1 || position >= source.length()) {
                reader.position = source.length();
                tokenClass = 10;
                break;
            }
            int next = position + 1;
            char charAt = source.charAt(position);
            if (charAt != ' ' && charAt != '\n' && charAt != '\r' && charAt != '\t') {
                reader.position = next;
                tokenClass = JsonTokens.charToTokenClass(charAt);
                break;
            }
            position = next;
        }
        if (tokenClass != 10) {
            // The position was already advanced past the offending character, so position - 1
            // points at it in the message.
            JsonReader.fail(reader, "Expected EOF after parsing, but had " + string.charAt(reader.position - 1) + " instead", 0, 6);
            throw null;
        }
        return decodedObject;
    }

    public final String encodeToString(ValueSerializer serializer, Object value) {
        DialogAndBufferHelper jsonWriter = new DialogAndBufferHelper(5);
        CharArrayPool pool = CharArrayPool.INSTANCE;
        char[] pooledArray;
        // The pool is shared, so taking the last array and lowering charsTotal by its length
        // happen under a single lock to keep the total in step with the arrays held.
        synchronized (pool) {
            ArrayDeque arrays = pool.arrays;
            boolean empty = arrays.isEmpty();
            pooledArray = null;
            char[] lastArray = (char[]) (empty ? null : arrays.removeLast());
            if (lastArray != null) {
                pool.charsTotal -= lastArray.length;
                pooledArray = lastArray;
            }
        }
        jsonWriter.buffer = pooledArray == null ? new char[128] : pooledArray;
        try {
            WriteMode writeMode = WriteMode.OBJ;
            ObjectEncoder[] modeReuseCache = new ObjectEncoder[((AbstractCollection) WriteMode.q).a()];
            JsonComposer composer = new JsonComposer(jsonWriter);
            new ObjectEncoder(composer, this, writeMode, modeReuseCache).encode(serializer, value);
            return jsonWriter.toString();
        } finally {
            jsonWriter.recycle();
        }
    }
}
