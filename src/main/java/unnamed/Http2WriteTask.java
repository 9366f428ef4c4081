/*
 * Named task that writes an HTTP/2 PING frame with the ack flag set, using streamId and
 * payloadSize as the frame's two payload integers. If the write throws, the whole connection is
 * closed with PROTOCOL_ERROR.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class Http2WriteTask extends NamedItem {
    public final okhttp3.internal.http2.Http2Connection writer;
    public final int streamId;
    public final int payloadSize;

    public Http2WriteTask(
            final String name,
            final okhttp3.internal.http2.Http2Connection connection,
            final int streamId,
            final int payloadSize
    ) {
        super(name, true);
        this.writer = connection;
        this.streamId = streamId;
        this.payloadSize = payloadSize;
    }

    @Override
    public final long computeValue() {
        okhttp3.internal.http2.Http2Connection connection = this.writer;

        try {
            connection.getWriter().ping(true, streamId, payloadSize);
        } catch (IOException e) {
            ErrorCode code = ErrorCode.PROTOCOL_ERROR;
            // PROTOCOL_ERROR is passed as both the connection and the stream error code, along
            // with the IOException as the cause.
            connection.close$okhttp(code, code, e);
        }

        // Returns -1 whether the write succeeded or failed.
        return -1L;
    }
}
