package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds a 32-character uppercase hex id. The first 20 hex digits come from ten big-endian bytes:
 * four of epoch seconds, two of the millisecond remainder, two of a process-wide counter and two
 * of the process id. The first 12 characters of SEED follow them.
 */
public final class TimeBasedUid {

    /**
     * Computed once per class load, so ids from different loads differ in their tail even when
     * every other field matches.
     */
    public static final String SEED = com.google.firebase.crashlytics.internal.common.CommonUtils.sha1(UUID.randomUUID().toString() + System.currentTimeMillis());
    public static final AtomicLong counter = new AtomicLong(0);
    public final String uid;

    public TimeBasedUid() {
        Date date = new Date();
        long time = date.getTime();
        long seconds = time / 1000;
        // For a time of 5123 ms, seconds is 5 and millis is 123, giving the bytes 00 00 00 05 and
        // 00 7B.
        long millis = time % 1000;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt((int) seconds);
        // ByteBuffer is big-endian by default, so the bytes already written are most significant
        // first; the int cast above keeps only the low 32 bits.
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] secondBytes = buffer.array();
        byte sec0 = secondBytes[0];
        byte sec1 = secondBytes[1];
        byte sec2 = secondBytes[2];
        byte sec3 = secondBytes[3];
        byte[] millisBytes = toShortBytes(millis);
        byte ms0 = millisBytes[0];
        byte ms1 = millisBytes[1];
        // The atomic increment gives each instance in the process its own value, though only the
        // low 16 bits are kept.
        byte[] counterBytes = toShortBytes(counter.incrementAndGet());
        byte count0 = counterBytes[0];
        byte count1 = counterBytes[1];
        byte[] pidBytes = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        byte pid0 = pidBytes[0];
        byte pid1 = pidBytes[1];
        String hex = com.google.firebase.crashlytics.internal.common.CommonUtils.hexify(new byte[]{sec0, sec1, sec2, sec3, ms0, ms1, count0, count1, pid0, pid1});
        // The three substrings rejoin into all 20 hex digits with no separator before the seed is
        // appended.
        this.uid = String.format(Locale.US, "%s%s%s%s", hex.substring(0, 12), hex.substring(12, 16), hex.subSequence(16, 20), SEED.substring(0, 12)).toUpperCase(Locale.US);
    }

    /**
     * Keeps the low 16 bits in big-endian order: 65537 gives 00 01.
     */
    public static byte[] toShortBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) value);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.uid;
    }
}
