/*
 * Base for readers that decode a barcode from single pixel rows. decode runs
 * decodeRowsWithRetries, which samples rows outward from the image middle, tries each row forward
 * and mirrored, and passes it to the subclass's decodeRow. If nothing is found and TRY_HARDER is
 * set, the scan repeats on a counter-clockwise rotated image, and the result is mapped back. The
 * static helpers measure runs of equal pixels and score them against a pattern of relative widths,
 * for use by decodeRow implementations.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public abstract class OneDReader implements com.google.zxing.Reader {
    /**
     * Lower scores mean a closer match, and POSITIVE_INFINITY means a rejection. pattern must be
     * at least as long as counters.
     */
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int i;
        int numCounters = counters.length;
        int total = 0;
        int totalPattern = 0;
        for (i = 0; i < numCounters; i++) {
            total += counters[i];
            totalPattern += pattern[i];
        }
        // Fewer pixels than pattern units would mean a run narrower than one pixel per unit, so
        // the match is rejected.
        if (total < totalPattern) {
            return Float.POSITIVE_INFINITY;
        }
        // This gives pixels per pattern unit. For example, counters {2,4,2} against pattern
        // {1,2,1} give 8/4 = 2 and a scaled pattern of {2,4,2}. Every variance is then 0, so the
        // score is 0.
        float unitBarWidth = ((float) total) / ((float) totalPattern);
        // The per-run limit is given in pattern units and is converted to pixels here. A single
        // run that is off by more than this rejects the whole match.
        maxIndividualVariance *= unitBarWidth;
        float totalVariance = 0.0f;
        for (i = 0; i < numCounters; i++) {
            int counter = counters[i];
            float scaledPattern = ((float) pattern[i]) * unitBarWidth;
            float variance = ((float) counter) > scaledPattern ? ((float) counter) - scaledPattern : scaledPattern - ((float) counter);
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // Dividing by the total pixel count makes scores comparable across barcode sizes.
        return totalVariance / ((float) total);
    }

    /**
     * Fills counters with the lengths of consecutive same-colour runs starting at start, one run
     * per counter.
     */
    public static void recordPattern(int start, com.google.zxing.common.BitArray row, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        int counterPosition = 0;
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        // isWhite starts as the opposite of the start pixel. The XOR below is therefore true while
        // pixel i keeps the current run's colour, and false at each colour change.
        boolean isWhite = !row.get(start);
        int i = start;
        while (i < end) {
            if (row.get(i) ^ isWhite) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                counterPosition++;
                if (counterPosition == numCounters) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        if (counterPosition != numCounters) {
            // The only partial case accepted is a row that ends inside the final run. For example,
            // three counters over pixels 1,1,0,1 up to the row end give {2,1,1}, with
            // counterPosition 2 and i == end.
            if (counterPosition != numCounters - 1 || i != end) {
                throw NotFoundException.getNotFoundInstance();
            }
        }
    }

    /**
     * Records the counters.length runs that lie immediately left of the run containing start.
     */
    public static void recordPatternInReverse(int start, com.google.zxing.common.BitArray row, int[] counters) throws NotFoundException {
        int numTransitionsLeft = counters.length;
        boolean last = row.get(start);
        // The loop needs counters.length + 1 colour changes, which leaves start on the last pixel
        // beyond those runs. For example, two counters over W,B,B,W,W,B from start 5 stop at 0,
        // and recording from 1 gives {2,2}. If pixel 0 is reached first, the method throws.
        while (start > 0 && numTransitionsLeft >= 0) {
            start--;
            if (row.get(start) != last) {
                numTransitionsLeft--;
                last ^= true;
            }
        }
        if (numTransitionsLeft >= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        recordPattern(start + 1, row, counters);
    }

    @Override // BarcodeReader2
    public com.google.zxing.Result decode(com.google.zxing.BinaryBitmap image, Map map) throws FormatException, NotFoundException {
        com.google.zxing.BinaryBitmap factory = image;
        try {
            return decodeRowsWithRetries(image, map);
        } catch (NotFoundException e) {
            // Only a not-found failure triggers the rotated retry. The original exception is
            // rethrown unless TRY_HARDER is present and the bitmap supports rotation.
            if (map == null || !map.containsKey(DecodeHintType.TRY_HARDER) || !factory.isRotateSupported()) {
                throw e;
            }
            com.google.zxing.BinaryBitmap rotatedData = factory.rotateCounterClockwise();
            com.google.zxing.BinaryBitmap newBitmap = rotatedData;
            com.google.zxing.Result result = decodeRowsWithRetries(newBitmap, map);
            Map metadata = result.getResultMetadata();
            ResultMetadataType resultMetadataType = ResultMetadataType.ORIENTATION;
            // The rotation adds 270 degrees to any orientation found on the rotated image, mod
            // 360. For example, a mirrored-row hit there reports 180, which becomes 90.
            int orientation = 270;
            if (metadata != null && metadata.containsKey(resultMetadataType)) {
                orientation = (orientation + ((Integer) metadata.get(resultMetadataType)).intValue()) % 360;
            }
            result.putMetadata(resultMetadataType, orientation);
            ResultPoint[] points = result.getResultPoints();
            if (points != null) {
                int height = rotatedData.getHeight();
                for (int i = 0; i < points.length; i++) {
                    ResultPoint point = points[i];
                    // Maps a point (x, y) in the rotated image back to (height - y - 1, x) in the
                    // original image.
                    points[i] = new ResultPoint((((float) height) - point.getY()) - 1.0f, point.getX());
                }
            }
            return result;
        }
    }

    public final com.google.zxing.Result decodeRowsWithRetries(com.google.zxing.BinaryBitmap image, Map map) throws NotFoundException {
        Map hints = map;
        com.google.zxing.BinaryBitmap source = image;
        int width = source.getWidth();
        int height = source.getHeight();
        com.google.zxing.common.BitArray row = new com.google.zxing.common.BitArray(width);
        boolean tryHarder = false;
        int middle = height >> 1;
        if (hints != null && hints.containsKey(DecodeHintType.TRY_HARDER)) {
            tryHarder = true;
        }
        // For example, height 480 gives a step of 15 over at most 15 rows, or with TRY_HARDER a
        // step of 1 over up to 480 rows. max keeps the step at least 1 for images that are short.
        int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
        int maxLines = tryHarder ? height : 15;
        for (int x = 0; x < maxLines; x++) {
            // Alternate rows above and below the middle, moving further out each time
            int rowStepsAboveOrBelow = (x + 1) >> 1;
            if ((x & 1) != 0) {
                rowStepsAboveOrBelow = -rowStepsAboveOrBelow;
            }
            // With middle 240 and step 15, the rows visited are 240, 225, 255, 210, 270 and so on.
            // The first row outside the image ends the whole scan.
            int rowNumber = (rowStepsAboveOrBelow * rowStep) + middle;
            if (rowNumber < 0 || rowNumber >= height) {
                break;
            }
            try {
                // One BitArray is reused for every row. A row that getBlackRow cannot supply is
                // skipped.
                row = image.getBlackRow(rowNumber, row);
            } catch (NotFoundException e) {
                continue;
            }
            for (int attempt = 0; attempt < 2; attempt++) {
                if (attempt == 1) {
                    // Reverses the row in place so the second attempt reads it right to left.
                    row.reverse();
                    if (hints != null) {
                        DecodeHintType key = DecodeHintType.NEED_RESULT_POINT_CALLBACK;
                        if (hints.containsKey(key)) {
                            // The callback hint is removed from a copy, so the caller's map is
                            // left intact. hints keeps pointing at the copy, so later rows run
                            // without the callback.
                            EnumMap hints2 = new EnumMap<>(DecodeHintType.class);
                            hints2.putAll(hints);
                            hints2.remove(key);
                            hints = hints2;
                        }
                    }
                }
                try {
                    com.google.zxing.Result result = decodeRow(rowNumber, row, hints);
                    if (attempt == 1) {
                        result.putMetadata(ResultMetadataType.ORIENTATION, 180);
                        ResultPoint[] points = result.getResultPoints();
                        if (points != null) {
                            float widthF = (float) width;
                            ResultPoint p = points[0];
                            // Only the first two points are mirrored, each x becoming width - x -
                            // 1, so any point array returned here must hold at least two entries.
                            points[0] = new ResultPoint((widthF - p.getX()) - 1.0f, p.getY());
                            ResultPoint p1 = points[1];
                            points[1] = new ResultPoint((widthF - p1.getX()) - 1.0f, p1.getY());
                        }
                    }
                    return result;
                } catch (ReaderException e) {
                    // try the next attempt
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override // BarcodeReader2
    public void reset() {
    }

    /**
     * A subclass decodes one binarised row and signals failure by throwing a ReaderException,
     * which the scan catches before moving on.
     */
    public abstract com.google.zxing.Result decodeRow(int rowNumber, com.google.zxing.common.BitArray row, Map hints) throws ChecksumException, FormatException, NotFoundException;
}
