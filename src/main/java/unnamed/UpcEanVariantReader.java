/*
 * Reads one of four UPC/EAN formats chosen by a variant number: n reports EAN-13 for 0, UPC-E for
 * 1, EAN-8 for 2, and UPC-A for anything else. Variants 0 to 2 decode the middle digits in j with
 * a reused four-slot counter array. Variant 3 wraps a variant-0 reader and converts its results
 * through toUpcA. The static tables turn six-bit masks built in j back into digits, and g widens
 * UPC-E text before the superclass check.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

public final class UpcEanVariantReader extends UpcEanReader {
    /**
     * Ten six-bit masks for variant 0; the index of the entry equal to j's mask becomes the
     * leading digit.
     */
    public static final int[] NUMSYS_PATTERNS;
    public static final int[] GUARD_PATTERN;
    /**
     * Two rows of ten masks for variant 1: the matching row gives the first digit and the column
     * gives the last.
     */
    public static final int[][] PARITY_PATTERNS;
    /**
     * Either the int[4] counter buffer reused by j or, for variant 3, the wrapped variant-0
     * reader.
     */
    public final Object delegate;
    public final int variant;

    public UpcEanVariantReader(int n) {
        this.variant = n;
        switch(n) {
            case 1: {
                int[] counters = new int[4];
                this.delegate = counters;
                break;
            }
            case 2: {
                int[] counters = new int[4];
                this.delegate = counters;
                break;
            }
            // Only variant 3 stores a reader here; the default branch covers 0 and any unlisted
            // value.
            case 3: {
                Object reader = new UpcEanVariantReader(0);
                this.delegate = reader;
                break;
            }
            default: {
                int[] counters = new int[4];
                this.delegate = counters;
                break;
            }
        }

    }

    /**
     * Accepts only text whose first character is '0' and drops it, so "0123456789012" becomes
     * "123456789012". The new result keeps r.c, passes null as its second field and is tagged
     * UPC_A; any other first character raises FormatException.
     */
    public static com.google.zxing.Result toUpcA(com.google.zxing.Result r) throws FormatException {
        String text = r.a;
        if (text.charAt(0) == '0') {
            return new com.google.zxing.Result(text.substring(1), null, r.c, BarcodeFormat.UPC_A);
        } else {
            throw FormatException.getFormatInstance();
        }
    }

    @Override
    public final BarcodeFormat n() {
        int n = this.variant;
        BarcodeFormat result;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    result = BarcodeFormat.UPC_A;
                } else {
                    result = BarcodeFormat.EAN_8;
                }
            } else {
                result = BarcodeFormat.UPC_E;
            }
        } else {
            result = BarcodeFormat.EAN_13;
        }
        return result;
    }

    @Override
    public int[] i(com.google.zxing.common.BitArray row, int rowOffset) throws NotFoundException {
        int[] result;
        // Only variant 1 changes the start search, calling l with GUARD_PATTERN and a fresh
        // six-slot array; the others use the superclass.
        if (this.variant == 1) {
            int[] counters = new int[6];
            result = l(row, rowOffset, true, GUARD_PATTERN, counters);
        } else {
            result = super.i(row, rowOffset);
        }
        return result;
    }

    @Override
    public final int j(com.google.zxing.common.BitArray row, int[] startGuardRange, StringBuilder result) throws NotFoundException {
        Object obj = this.delegate;
        switch(this.variant) {
            case 0: {
                int[] counters = (int[]) obj;
                // The shared counters are zeroed so that no values from an earlier call remain
                // before the first h call.
                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;
                int rowOffset1 = row.e;
                int offset = startGuardRange[1];
                int lgPatternFound = 0;
                // Six digits are read. After each one, offset moves past the sum of the four
                // counters, and the loop stops early once offset reaches row.e.
                for (int x = 0; x < 6 && offset < rowOffset1; ++x) {
                    int bestMatch = h(row, counters, offset, g);
                    result.append((char) (bestMatch % 10 + '0'));
                    for (int counter : counters) {
                        offset += counter;
                    }

                    // A value of 10 or more sets bit 5 - x, so the first digit sets bit 5 and the
                    // sixth sets bit 0.
                    if (bestMatch >= 10) {
                        lgPatternFound |= 1 << 5 - x;
                    }
                }

                // Example: if only digits 2, 4 and 5 give 10 or more, the mask is 8 + 2 + 1 = 11,
                // which equals NUMSYS_PATTERNS[1], so '1' is put in front. With no match,
                // NotFoundException.n is thrown.
                for (int d = 0; d < 10; ++d) {
                    if (lgPatternFound == UpcEanVariantReader.NUMSYS_PATTERNS[d]) {
                        result.insert(0, (char) (d + 48));
                        // After the middle pattern found by l with e, six more digits are read
                        // with f instead of g, and no mask is built.
                        int[] endRange = l(row, offset, true, e, new int[5]);
                        int rowOffset = endRange[1];

                        for (int x = 0; x < 6 && rowOffset < rowOffset1; ++x) {
                            result.append((char) (h(row, counters, rowOffset, f) + 48));
                            for (int counter : counters) {
                                rowOffset += counter;
                            }
                        }

                        return rowOffset;
                    }
                }

                throw NotFoundException.n;
            }
            case 1: {
                int[] counters = (int[]) obj;
                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;
                int rowOffset1 = row.e;
                int offset = startGuardRange[1];
                int lgPatternFound = 0;

                for (int x = 0; x < 6 && offset < rowOffset1; ++x) {
                    int bestMatch = h(row, counters, offset, g);
                    result.append((char) (bestMatch % 10 + 48));
                    for (int counter : counters) {
                        offset += counter;
                    }

                    if (bestMatch >= 10) {
                        lgPatternFound |= 1 << 5 - x;
                    }
                }

                // Row 0 is searched before row 1. Example: a mask of 7 (digits 3, 4 and 5) is
                // absent from row 0 but equals PARITY_PATTERNS[1][0]. That puts '1' in front and
                // appends '0', so six digits become eight.
                for (int numSys = 0; numSys <= 1; ++numSys) {
                    for (int d = 0; d < 10; ++d) {
                        if (lgPatternFound == UpcEanVariantReader.PARITY_PATTERNS[numSys][d]) {
                            result.insert(0, (char) (numSys + 48));
                            result.append((char) (d + 48));
                            // Returns right after the sixth digit, with no middle-pattern search.
                            return offset;
                        }
                    }
                }

                throw NotFoundException.n;
            }
            case 2: {
                int[] counters = (int[]) obj;
                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;
                int rowOffset1 = row.e;
                int offset = startGuardRange[1];

                // Reads four digits, then the middle pattern, then four more digits, all with f;
                // there is no mask, so nothing is inserted.
                for (int x = 0; x < 4 && offset < rowOffset1; ++x) {
                    result.append((char) (h(row, counters, offset, f) + 48));
                    for (int counter : counters) {
                        offset += counter;
                    }
                }

                int[] endRange = l(row, offset, true, e, new int[5]);
                offset = endRange[1];

                for (int x = 0; x < 4 && offset < rowOffset1; ++x) {
                    result.append((char) (h(row, counters, offset, f) + 48));
                    for (int counter : counters) {
                        offset += counter;
                    }
                }

                return offset;
            }
            default: {
                // Reached by variant 3, whose delegate is the variant-0 reader that does the
                // decoding.
                return ((UpcEanVariantReader) obj).j(row, startGuardRange, result);
            }
        }
    }

    @Override
    public com.google.zxing.Result a(ResultSink sink, Map hints) throws FormatException, NotFoundException {
        com.google.zxing.Result r;
        // Variant 3 runs the wrapped reader and passes the result through toUpcA, so text not
        // starting with '0' fails with FormatException. Every other variant uses the superclass.
        switch (this.variant) {
            case 0: {
                r = super.a(sink, (Map)hints);
                return r;
            }
            case 3: {
                return toUpcA(((UpcEanVariantReader)this.delegate).a(sink, (Map)hints));
            }
            default: {
                r = super.a(sink, (Map)hints);
                return r;

            }
        }
    }

    @Override
    public com.google.zxing.Result b(int rowNumber, com.google.zxing.common.BitArray row, Map hints) throws ChecksumException, FormatException, NotFoundException {
        com.google.zxing.Result r;
        // Same split as a, for a single row.
        switch (this.variant) {
            case 0: {
                r = super.b(rowNumber, row, hints);
                return r;
            }
            case 3: {
                return toUpcA(((UpcEanVariantReader)this.delegate).b(rowNumber, row, (Map)hints));
            }
            default: {
                r = super.b(rowNumber, row, (Map)hints);
                return r;

            }
        }
    }

    @Override
    public boolean g(String s) throws FormatException {
        // Only variant 1 text is rewritten. It needs at least 8 characters: s[0] and s[7] stay at
        // the ends and s[1..6] is expanded.
        if (this.variant != 1) {
            return super.g(s);
        }
        boolean result;
        // expand the UPC-E digits to their UPC-A form before the checksum test
        char[] middle = new char[6];
        s.getChars(1, 7, middle, 0);
        StringBuilder sb = new StringBuilder(12);
        sb.append(s.charAt(0));
        char lastChar = middle[5];
        // The sixth middle digit picks the layout, and each layout yields 12 characters. Example:
        // "01234565" gives middle "123456" with last digit '6', so the default branch builds "0" +
        // "12345" + "0000" + "6" + "5" = "012345000065".
        switch(lastChar) {
            // For '0', '1' or '2', the first two middle digits come first, then that digit, four
            // zeros, and middle digits 3 to 5.
            case 48:
            case 49:
            case 50:
                sb.append(middle, 0, 2);
                sb.append(lastChar);
                sb.append("0000");
                sb.append(middle, 2, 3);
                break;
            case 51:
                sb.append(middle, 0, 3);
                sb.append("00000");
                sb.append(middle, 3, 2);
                break;
            case 52:
                sb.append(middle, 0, 4);
                sb.append("00000");
                sb.append(middle[4]);
                break;
            default:
                sb.append(middle, 0, 5);
                sb.append("0000");
                sb.append(lastChar);
        }

        sb.append(s.charAt(7));
        result = super.g(sb.toString());
        return result;
    }

    @Override
    public com.google.zxing.Result k(int rowNumber, com.google.zxing.common.BitArray row, int[] startGuardRange, Map hints) throws ChecksumException, FormatException, NotFoundException {
        switch (this.variant) {
            // Same UPC-A conversion, for results built from an already known start guard.
            case 3: {
                return toUpcA(((UpcEanVariantReader)this.delegate).k(rowNumber, row, startGuardRange, hints));
            }
            default: {
                return super.k(rowNumber, row, startGuardRange, hints);
            }
        }
    }

    static {
        int[] version = new int[]{0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
        NUMSYS_PATTERNS = version;
        GUARD_PATTERN = new int[]{1, 1, 1, 1, 1, 1};
        PARITY_PATTERNS = new int[][]{new int[]{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, new int[]{7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};
    }
}
