/*
 * A form-encoded request body built from parallel lists of names and values, written as given with
 * no further encoding. writeAll serves both writing and measuring. contentLength runs it into a
 * scratch buffer and returns the byte count, while writeTo writes into the sink's buffer and
 * returns 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

public final class pm0 extends RequestBody {
	public static final MediaType CONTENT_TYPE = MediaType.get("application/x-www-form-urlencoded");

	public final List encodedNames;
	public final List encodedValues;

	public pm0(ArrayList<String> encodedNames, ArrayList<String> encodedValues) {
		this.encodedNames = okhttp3.internal.Util.toImmutableList(encodedNames);
		this.encodedValues = okhttp3.internal.Util.toImmutableList(encodedValues);
	}

	public final long writeAll(BufferedSink sink, boolean countBytes) {
		Buffer buffer;
		if (countBytes) {
			buffer = new Buffer();
		} else {
			buffer = sink.buffer();
		}

		// Values are indexed up to the size of the names list, so the values list needs at least
		// as many entries; two pairs with one-character names and values give 3 + 1 + 3 = 7 bytes.
		for (int i = 0, size = encodedNames.size(); i < size; i++) {
			if (i > 0) buffer.writeByte(38);
			buffer.writeUtf8((String) encodedNames.get(i));
			buffer.writeByte(61);
			buffer.writeUtf8((String) encodedValues.get(i));
		}

		if (countBytes) {
			long byteCount = buffer.size();
			buffer.clear();
			return byteCount;
		}

		return 0;
	}

	@Override public final MediaType contentType() {
		return CONTENT_TYPE;
	}

	@Override public final long contentLength() {
		return writeAll(null, true);
	}

	@Override public final void writeTo(BufferedSink sink) {
		writeAll(sink, false);
	}
}
