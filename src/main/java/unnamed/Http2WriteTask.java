package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class Http2WriteTask extends NamedItem {
    public final Http2Session writer;
    public final int streamId;
    public final int payloadSize;

    public Http2WriteTask(
            final String name,
            final Http2Session connection,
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
        Http2Session connection = this.writer;

        try {
            // An I/O failure here closes the whole connection, with PROTOCOL_ERROR given as both
            // codes.
            connection.frameWriter.ping(streamId, payloadSize, true);
        } catch (IOException e) {
            ErrorCode code = ErrorCode.PROTOCOL_ERROR;
            connection.close(code, code, e);
        }

        // Returns -1 whether or not the ping succeeded.
        return -1L;
    }
}
