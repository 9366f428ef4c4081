/*
 * Decodes the five-digit UPC/EAN supplement that follows a barcode within a scanned row, using
 * ZXing types. decodeRow reads five digits after the extension start range and records which ones
 * were G-parity codes as a five-bit mask. It then looks the mask up in CHECK_DIGIT_PATTERNS to
 * find the implied check digit and verifies it against a weighted digit sum. On success it returns
 * a Result with the digits and two row points, and a SUGGESTED_PRICE entry when a price text can
 * be derived. counters and the buffer are reused on every call, so one instance must not decode
 * two rows at once.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

public final class UpcEanExtension5Reader {
    /**
     * The index is the check digit and the value is its parity mask; 24 is binary 11000, meaning
     * digits one and two are G-parity, which implies check digit 0.
     */
    public static final int[] CHECK_DIGIT_PATTERNS = new int[]{
        24, 20, 18, 17, 12, 6, 3, 10, 9, 5,
    };

    public final int[] counters;
    public final StringBuilder decodeRowStringBuffer;

    /**
     * Both branches allocate the same four-element counters and an empty buffer, so variant does
     * not change behaviour.
     */
    public UpcEanExtension5Reader(int variant) {
        switch (variant) {
            case 1:
                counters = new int[4];
                decodeRowStringBuffer = new StringBuilder();
                return;
            default:
                counters = new int[4];
                decodeRowStringBuffer = new StringBuilder();
                return;
        }
    }

    public com.google.zxing.Result decodeRow(final int rowNumber,
                             final com.google.zxing.common.BitArray row,
                             final int[] extensionStartRange) throws NotFoundException {
        final var result = this.decodeRowStringBuffer;
        // Buffer and counters carry over from the previous call, so they are cleared first.
        result.setLength(0);

        final var counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;

        final var end = row.size;

        var rowOffset = extensionStartRange[1];
        var checkParity = 0;

        for (var x = 0; x < 5 && rowOffset < end; x++) {
            // A code of 10 or more is treated below as G parity, and digit % 10 gives the printed
            // digit.
            final var digit = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_AND_G_PATTERNS);
            result.append((char) (digit % 10 + '0'));

            // The four counted run widths add up to the digit's width, which moves rowOffset to
            // its end.
            for (final var counter : counters) {
                rowOffset += counter;
            }

            if (digit >= 10) {
                checkParity |= 1 << (4 - x);
            }

            // Skips the separator: the next bar belongs to it, and the space after that bar starts
            // the next digit. After the fifth digit rowOffset stays at the end of that digit.
            if (x != 4) {
                rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
            }
        }

        // Fewer than five digits means the row ended too early.
        if (result.length() != 5) {
            throw NotFoundException.INSTANCE;
        }

        // The matching index is the check digit implied by the parity pattern.
        for (int i = 0; i < 10; ++i) {
            if (checkParity == CHECK_DIGIT_PATTERNS[i]) {
                final String raw = result.toString();
                int length = raw.length();
                int odd = 0;

                {
                    // Adds the second and fourth digits, which then weigh 3 and, after the later
                    // multiplication, 9 in total.
                    int i2 = length - 2;
                    while (i2 >= 0) {
                        odd += raw.charAt(i2) - '0';
                        i2 += -2;
                    }
                }

                int sum = odd * 3;

                {
                    int i2 = length - 1;
                    while (i2 >= 0) {
                        sum += raw.charAt(i2) - '0';
                        i2 += -2;
                    }
                }

                // For "52495": 9 * (2 + 9) + 3 * (5 + 4 + 5) = 141, so the check digit is 1, whose
                // mask 20 (10100) requires G parity on the first and third digits.
                final var checkDigit = (sum * 3) % 10;

                if (checkDigit != i) {
                    throw NotFoundException.INSTANCE;
                }

                final var resultString = result.toString();
                Map<ResultMetadataType, Object> map = null;

                if (resultString.length() == 5) {
                    final String value;

                    // The first digit picks the currency prefix, and the last four digits give
                    // whole units and two-digit cents: "52495" yields "$24.95".
                    switch (resultString.charAt(0)) {
                        case '0':
                            var str = "\u00a3";
                            value = str + Integer.parseInt(resultString.substring(1)) / 100
                                + '.'
                                + (Integer.parseInt(resultString.substring(1)) % 100 < 10
                                ? "0" + (Integer.parseInt(resultString.substring(1)) % 100)
                                : String.valueOf(Integer.parseInt(resultString.substring(1)) % 100));
                            break;
                        case '5':
                            str = "$";
                            value = str + Integer.parseInt(resultString.substring(1)) / 100
                                + '.'
                                + (Integer.parseInt(resultString.substring(1)) % 100 < 10
                                ? "0" + (Integer.parseInt(resultString.substring(1)) % 100)
                                : String.valueOf(Integer.parseInt(resultString.substring(1)) % 100));
                            break;
                        case '9':
                            // Three fixed codes map to fixed results, and 90000 produces no
                            // metadata at all.
                            if ("90000".equals(resultString)) {
                                value = null;
                            } else if ("99991".equals(resultString)) {
                                value = "0.00";
                            } else if ("99990".equals(resultString)) {
                                value = "Used";
                            } else {
                                str = "";
                                value = str + Integer.parseInt(resultString.substring(1)) / 100
                                    + '.'
                                    + (Integer.parseInt(resultString.substring(1)) % 100 < 10
                                    ? "0" + (Integer.parseInt(resultString.substring(1)) % 100)
                                    : String.valueOf(Integer.parseInt(resultString.substring(1)) % 100));
                            }
                            break;
                        default:
                            // No prefix here, and the cents are zero-padded: "10105" yields
                            // "1.05".
                            str = "";
                            value = str + Integer.parseInt(resultString.substring(1)) / 100
                                + '.'
                                + (Integer.parseInt(resultString.substring(1)) % 100 < 10
                                ? "0" + (Integer.parseInt(resultString.substring(1)) % 100)
                                : String.valueOf(Integer.parseInt(resultString.substring(1)) % 100));
                            break;
                    }

                    if (value != null) {
                        map = new EnumMap<>(ResultMetadataType.class);
                        map.put(ResultMetadataType.SUGGESTED_PRICE, value);
                    }
                }

                final var result2 = new com.google.zxing.Result(resultString,
                    null,
                    new ResultPoint[]{
                        new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
                        new ResultPoint(rowOffset, rowNumber),
                    },
                    BarcodeFormat.UPC_EAN_EXTENSION);

                if (map != null) {
                    result2.resultMetadata = map;
                }

                return result2;
            }
        }

        // Reached when the parity mask matches no entry.
        throw NotFoundException.INSTANCE;
    }
}
