/*
 * Maps a whole file read-only into memory, or writes a byte buffer over a file's contents. Each
 * method closes its RandomAccessFile and channel quietly when done. On any failure, each closes
 * whatever it had opened before rethrowing the original error.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class MappedFiles {

    public static final int zero = 0;

    private static final AtomicReference DEFAULT_FILE = new AtomicReference();

    public static MappedByteBuffer mapFile(File file) throws IOException {
        RandomAccessFile raf = null;
        FileChannel channel = null;

        try {
            // File.length() gives 0 for a missing file as well as an empty one, so both end in the
            // "unsuitable" error. Sizes above Integer.MAX_VALUE are rejected because a mapped
            // buffer is indexed by int.
            long len = file.length();
            if (len > Integer.MAX_VALUE) {
                throw new IOException("File too large to map into memory");
            }
            if (len == 0) {
                throw new IOException("File unsuitable for memory mapping");
            }

            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            // load() pulls the mapped pages into memory up front, and the mapping stays valid
            // after the channel and file are closed below.
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, zero, len).load();

            try {
                channel.close();
            } catch (IOException ignored) {}
            try {
                raf.close();
            } catch (IOException ignored) {}

            return buffer;
        } catch (Throwable e) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }

            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
            throw e;
        }
    }

    public static void writeBuffer(ByteBuffer buffer, File file) throws IOException {
        FileChannel channel = null;
        RandomAccessFile raf = null;

        // Writing always starts at position 0, whatever the buffer's current position, and runs to
        // its limit.
        buffer.position(0);
        try {
            raf = new RandomAccessFile(file, "rw");
            channel = raf.getChannel();
            channel.write(buffer);
            // Truncating at the end of the new data drops leftover bytes, so a 10-byte buffer
            // written over a 100-byte file leaves exactly 10 bytes. force(false) flushes the
            // content without metadata.
            channel.truncate(channel.position());
            channel.force(false);
            channel.close();
            raf.close();
        } catch (Throwable e) {
            if (channel != null)
                try { channel.close(); } catch (IOException ignored) {}
            if (raf != null)
                try { raf.close(); } catch (IOException ignored) {}
            throw e;
        }
        try { channel.close(); } catch (IOException ignored) {}
        try { raf.close(); } catch (IOException ignored) {}
    }
}
