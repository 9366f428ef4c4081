/*
 * Holds a message-info object, an info string and an object array, and decodes an int of flags
 * from the string's leading characters, which syntax() then maps to 1, 2 or 3.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzml;

public final class RawMessageInfo {
    public final zzml messageInfo;
    public final Object[] objects;
    public final String info;

    public final int flags;

    public RawMessageInfo(zzml messageInfo, String info, Object[] objects) {
        this.messageInfo = messageInfo;
        this.info = info;
        this.objects = objects;

        // Flags are spread over leading chars >= 0xD800, 13 bits per char
        int i = 0;
        char c = info.charAt(i);
        if (c < '\ud800') {
            this.flags = c;
            return;
        }
        // Each char at or above 0xD800 adds its low 13 bits, and the first char below 0xD800 ends
        // the run and supplies the top bits; e.g. 0xE000 then 0x0001 give 1 << 13 = 8192. An empty
        // info string throws from charAt.
        int result = c & 0x1fff;
        int shift = 13;
        while ((c = info.charAt(++i)) >= '\ud800') {
            result |= (c & 0x1fff) << shift;
            shift += 13;
        }
        this.flags = result | (c << shift);
    }

    /**
     * Bit 0 yields 1 whatever bit 2 holds; otherwise bit 2 yields 3, and neither bit yields 2.
     */
    public final int syntax() {
        int i = this.flags;
        if ((i & 0x1) != 0) {
            return 1;
        }
        if ((i & 0x4) == 4) {
            return 3;
        }
        return 2;
    }
}
