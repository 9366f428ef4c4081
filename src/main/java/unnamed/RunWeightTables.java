/*
 * At class load, fills runWeightTable with one row for each of the first 2787 PDF417 symbol table
 * entries. Each row holds the lengths of eight runs of equal bits from that entry, each divided by
 * 17.
 */
package unnamed;

import java.lang.reflect.Array;

public abstract class RunWeightTables {
    public static final float[][] runWeightTable = ((float[][]) Array.newInstance(Float.TYPE, 2787, 8));

    static {
        for (int i = 0; i < 2787; i++) {
            int code = com.google.zxing.pdf417.PDF417Common.SYMBOL_TABLE[i];
            int currentBit = code & 1;
            for (int bit = 0; bit < 8; bit++) {
                float runCounter = 0.0f;
                int nextBit;
                // Count the length of the run of equal bits
                while (true) {
                    // Bits are consumed from the least significant end, so the first run found is
                    // the rightmost. Storing it at index 7 - bit restores left-to-right order; for
                    // example, a trailing run of two equal bits is stored in slot 7 as 2/17.
                    nextBit = code & 1;
                    if (nextBit != currentBit) {
                        break;
                    }
                    runCounter += 1.0f;
                    code >>= 1;
                }
                RunWeightTables.runWeightTable[i][7 - bit] = runCounter / 17.0f;
                currentBit = nextBit;
            }
        }
    }
}
