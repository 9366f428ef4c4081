package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

/**
 * Encapsulates logic that can detect an Aztec Code in an image, even if the Aztec Code
 *  is rotated or skewed, or partially obscured.
 */
public final class AztecDetector {

    /**
     * Twelve orientation marks, three per side, in the order detect reads them. The index of the
     * matching pattern becomes rotation, and a match allows up to two differing bits.
     */
    public static final int[] ROTATION_PATTERNS = {
        0x0ee0,  // 00001110 11100000
        0x01dc,  // 00000001 11011100
        0x083b,  // 00001000 00111011
        0x0707   // 00000111 00000111
    };

    public boolean compact;
    public int nbLayers;
    public int nbDatablocks;
    public int nbCenterLayers;
    public int rotation;
    public final com.google.zxing.common.BitMatrix image;

    public AztecDetector(com.google.zxing.common.BitMatrix image) {
        this.image = image;
    }

    /**
     * Expand the square represented by the corner points by pushing out equally in all directions
     *
     * @param cornerpoints the corners of the square, which has the bull's eye at its center
     * @param oldSide the original length of the side of the square in the target bit matrix
     * @param newSide the new length of the size of the square in the target bit matrix
     * @return the corners of the expanded square
     */
    public static com.google.zxing.ResultPoint[] expandQuad(com.google.zxing.ResultPoint[] cornerpoints, float oldSide, float newSide) {
        com.google.zxing.ResultPoint[] all_corners = new com.google.zxing.ResultPoint[4];

        // Corners 0/2 and 1/3 are opposite, so each pair is pushed out along its own diagonal from
        // that diagonal's midpoint. The factor is halved because bias spans the whole diagonal.
        // With oldSide 7 and newSide 10, each corner ends up 10/7 as far from the midpoint.
        float ratio = newSide / (2 * oldSide);

        float bias = cornerpoints[0].getX() - cornerpoints[2].getX();
        float dependent = cornerpoints[0].getY() - cornerpoints[2].getY();
        float xtop = (cornerpoints[0].getX() + cornerpoints[2].getX()) / 2.0f;
        float ytop = (cornerpoints[0].getY() + cornerpoints[2].getY()) / 2.0f;

        all_corners[0] = new com.google.zxing.ResultPoint(xtop + ratio * bias, ytop + ratio * dependent);
        all_corners[2] = new com.google.zxing.ResultPoint(xtop - ratio * bias, ytop - ratio * dependent);

        bias = cornerpoints[1].getX() - cornerpoints[3].getX();
        dependent = cornerpoints[1].getY() - cornerpoints[3].getY();
        xtop = (cornerpoints[1].getX() + cornerpoints[3].getX()) / 2.0f;
        ytop = (cornerpoints[1].getY() + cornerpoints[3].getY()) / 2.0f;

        all_corners[1] = new com.google.zxing.ResultPoint(xtop + ratio * bias, ytop + ratio * dependent);
        all_corners[3] = new com.google.zxing.ResultPoint(xtop - ratio * bias, ytop - ratio * dependent);

        return all_corners;
    }

    /**
     * <p>Detects an Aztec Code in an image.</p>
     *
     * @param isMirror if true, image is a mirror-image of original
     * @return {@link  AztecDetectorResult} encapsulating results of detecting an Aztec Code
     * @throws NotFoundException if no Aztec Code can be found
     */
    public final AztecDetectorResult detect(boolean isMirror) throws NotFoundException {
        com.google.zxing.common.BitMatrix image = this.image;

        // 1. Get the center of the aztec matrix
        com.google.zxing.ResultPoint pointA;
        com.google.zxing.ResultPoint pointB;
        com.google.zxing.ResultPoint pointC;
        com.google.zxing.ResultPoint pointD;

        try {
            com.google.zxing.ResultPoint[] point = new com.google.zxing.common.detector.WhiteRectangleDetector(image).detect();
            pointA = point[0];
            pointB = point[1];
            pointC = point[2];
            pointD = point[3];
        } catch (NotFoundException e) {
            // Fall back on the edges found around the middle of the image
            int halfWidth = image.getWidth() / 2;
            int halfHeight = image.getHeight() / 2;

            // Each walk starts 7 pixels diagonally off the image center and follows light pixels
            // outward to the last one before a dark pixel.
            pointA = findEdge(new Span(halfWidth + 7, halfHeight - 7, 1), false, 1, -1).unbox();
            pointB = findEdge(new Span(halfWidth + 7, halfHeight + 7, 1), false, 1, 1).unbox();
            pointC = findEdge(new Span(halfWidth - 7, halfHeight + 7, 1), false, -1, 1).unbox();
            pointD = findEdge(new Span(halfWidth - 7, halfHeight - 7, 1), false, -1, -1).unbox();
        }

        // This is the first center estimate. The second corner search is centered here, so a
        // symbol away from the image middle can still be located.
        int cx = MathUtils.round((pointA.getX() + pointD.getX() + pointB.getX() + pointC.getX()) / 4.0f);
        int cy = MathUtils.round((pointA.getY() + pointD.getY() + pointB.getY() + pointC.getY()) / 4.0f);

        try {
            com.google.zxing.ResultPoint[] point = new com.google.zxing.common.detector.WhiteRectangleDetector(image, 15, cx, cy).detect();
            pointA = point[0];
            pointB = point[1];
            pointC = point[2];
            pointD = point[3];
        } catch (NotFoundException e) {
            pointA = findEdge(new Span(cx + 7, cy - 7, 1), false, 1, -1).unbox();
            pointB = findEdge(new Span(cx + 7, cy + 7, 1), false, 1, 1).unbox();
            pointC = findEdge(new Span(cx - 7, cy + 7, 1), false, -1, 1).unbox();
            pointD = findEdge(new Span(cx - 7, cy - 7, 1), false, -1, -1).unbox();
        }

        // Recalculate the center as the average of the points found before.
        int x = MathUtils.round((pointA.getX() + pointD.getX() + pointB.getX() + pointC.getX()) / 4.0f);
        int y = MathUtils.round((pointA.getY() + pointD.getY() + pointB.getY() + pointC.getY()) / 4.0f);
        Span pCenter = new Span(x, y, 1);

        // 2. Get the center points of the four diagonal points just outside the bull's eye
        //  [topRight, bottomRight, bottomLeft, topLeft]
        Span pina = pCenter;
        Span pinb = pCenter;
        Span pinc = pCenter;
        Span pind = pCenter;

        // The center module is dark, so the first walk follows dark pixels; the color then
        // alternates with each ring.
        boolean color = true;

        this.nbCenterLayers = 1;

        // At most 9 rings are probed, and rings 1 and 2 are accepted without checks. The loop
        // stops at the first ring that fails, leaving nbCenterLayers one more than the number of
        // accepted rings.
        while (this.nbCenterLayers < 9) {
            Span swapcheck = findEdge(pina, color, 1, -1); //topRight
            Span lastNext = findEdge(pinb, color, 1, 1); //bottomRight
            Span lastParam = findEdge(pinc, color, -1, 1); //bottomLeft
            Span outItem = findEdge(pind, color, -1, -1); //topLeft

            //d      a
            //
            //c      b

            if (this.nbCenterLayers > 2) {
                // The distance between opposite corners should grow by (n + 2) / n from one ring
                // to the next. A ratio more than 25% off ends the search.
                int outerDx = outItem.position - swapcheck.position;
                int outerDy = outItem.length - swapcheck.length;
                float outerDistance = (float) Math.sqrt(outerDy * outerDy + outerDx * outerDx) * this.nbCenterLayers;
                int innerDx = pind.position - pina.position;
                int innerDy = pind.length - pina.length;
                double q = outerDistance / ((float) Math.sqrt(innerDy * innerDy + innerDx * innerDx) * (this.nbCenterLayers + 2));
                if (q < 0.75 || q > 1.25) {
                    break;
                }

                // The ring must have one color all the way round
                Span swapcheck_2 = new Span(swapcheck.position - 3, swapcheck.length + 3, 1);
                Span lastNext_2 = new Span(lastNext.position - 3, lastNext.length - 3, 1);
                Span lastParam_2 = new Span(lastParam.position + 3, lastParam.length - 3, 1);
                Span outItem_2 = new Span(outItem.position + 3, outItem.length + 3, 1);

                int lastParam_bias = checkTransitions(outItem_2, swapcheck_2);
                // All four sides must return the same non-zero result. A side that changes color,
                // or that differs from the others, ends the search.
                if (lastParam_bias == 0
                        || checkTransitions(swapcheck_2, lastNext_2) != lastParam_bias
                        || checkTransitions(lastNext_2, lastParam_2) != lastParam_bias
                        || checkTransitions(lastParam_2, outItem_2) != lastParam_bias) {
                    break;
                }
            }

            pina = swapcheck;
            pinb = lastNext;
            pinc = lastParam;
            pind = outItem;

            color = !color;
            this.nbCenterLayers++;
        }

        // Only 5 (compact) or 7 (full) are accepted; any other count means no bull's eye was
        // found.
        if (this.nbCenterLayers != 5 && this.nbCenterLayers != 7) {
            throw NotFoundException.getNotFoundInstance();
        }

        this.compact = this.nbCenterLayers == 5;

        // Expand the square by .5 pixel in each direction so that we're on the border
        // between the white square and the black square
        com.google.zxing.ResultPoint[] compact_corners = new com.google.zxing.ResultPoint[] {
                new com.google.zxing.ResultPoint(pina.position + 0.5f, pina.length - 0.5f),
                new com.google.zxing.ResultPoint(pinb.position + 0.5f, pinb.length + 0.5f),
                new com.google.zxing.ResultPoint(pinc.position - 0.5f, pinc.length + 0.5f),
                new com.google.zxing.ResultPoint(pind.position - 0.5f, pind.length - 0.5f)
        };

        // Expand the square so that its corners are the centers of the points
        // just outside the bull's eye.
        com.google.zxing.ResultPoint[] corners = expandQuad(compact_corners, 2 * this.nbCenterLayers - 3, 2 * this.nbCenterLayers);

        // Swapping corners 0 and 2 reverses the traversal direction, so the sides of a mirrored
        // symbol are read in the same order.
        if (isMirror) {
            com.google.zxing.ResultPoint temp = corners[0];
            corners[0] = corners[2];
            corners[2] = temp;
        }

        // 3. Get the size of the matrix and other parameters from the bull's eye
        if (!this.isPointInImage(corners[0]) || !this.isPointInImage(corners[1]) || !this.isPointInImage(corners[2]) || !this.isPointInImage(corners[3])) {
            throw NotFoundException.getNotFoundInstance();
        }

        int[] topNote = new int[4];
        // Bits per side: 10 for compact, 14 for full.
        int bottomNote = 2 * this.nbCenterLayers;

        topNote[0] = this.readBits(corners[0], corners[1], bottomNote);
        topNote[1] = this.readBits(corners[1], corners[2], bottomNote);
        topNote[2] = this.readBits(corners[2], corners[3], bottomNote);
        topNote[3] = this.readBits(corners[3], corners[0], bottomNote);

        // Collect the orientation marks at the ends of each side and rotate
        // the result right by one bit before comparing it with the patterns.
        int noteWrap = 0;
        int noteShift;

        for (int i = 0; i < 4; i++) {
            noteShift = topNote[i];
            // Keeps the first two bits and the last bit of each side; with 10 bits per side these
            // are bits 9, 8 and 0. The four triples fill 12 bits, with side 0 highest.
            noteWrap = (noteWrap << 3) + ((noteShift >> (bottomNote - 2) << 1) + (noteShift & 0x01));
        }

        noteWrap = ((noteWrap & 0x01) << 11) + (noteWrap >> 1);

        int rotationIndex = -1;
        for (int i = 0; i < 4; i++) {
            // bitCount of the XOR counts the differing marks. The first pattern with at most two
            // differences wins.
            if (Integer.bitCount(ROTATION_PATTERNS[i] ^ noteWrap) <= 2) {
                rotationIndex = i;
                break;
            }
        }

        if (rotationIndex == -1) {
            throw NotFoundException.getNotFoundInstance();
        }
        this.rotation = rotationIndex;

        // This is a long because a full symbol yields 4 × 10 = 40 bits.
        long bitWrap = 0;
        int bitOut;
        int bits_total;
        int data_total;

        for (int i = 0; i < 4; i++) {

            // Sides are taken starting from the one at index rotation, so the bits come out in the
            // same order whatever the orientation.
            bitOut = topNote[(this.rotation + i) % 4];

            if (this.compact) {
                bitWrap <<= 7;
                // Compact: bits 1 to 7 of each side, leaving out the marks at bits 0, 8 and 9.
                bitWrap += (bitOut >> 1) & 0x7f;
            } else {
                bitWrap <<= 10;
                // Full: bits 1 to 5 and 7 to 11, leaving out bit 6 and the marks at bits 0, 12 and
                // 13.
                bitWrap += ((bitOut >> 2) & (0x1f << 5)) + ((bitOut >> 1) & 0x1f);
            }

        }

        if (this.compact) {
            bits_total = 7;
            data_total = 2;
        } else {
            bits_total = 10;
            data_total = 4;
        }

        int[] bitValues = new int[bits_total];

        // Splits the bits into 4-bit words, most significant word first: 7 words for compact, 10
        // for full.
        for (int i = bitValues.length - 1; i >= 0; i--) {
            bitValues[i] = (int) bitWrap & 0xf;
            bitWrap >>= 4;
        }

        try {
            // Corrects the words in place using bits_total − data_total check words. An
            // uncorrectable read is reported as no symbol found.
            ReedSolomonDecoder rs = new ReedSolomonDecoder(com.google.zxing.common.reedsolomon.GenericGF.AZTEC_PARAM);
            rs.decode(bitValues, bits_total - data_total);
        } catch (ReedSolomonException e) {
            throw NotFoundException.getNotFoundInstance();
        }

        int debugData = 0;

        for (int i = 0; i < data_total; i++) {
            // Joins the first data words: 8 bits for compact, 16 for full.
            debugData = (debugData << 4) + bitValues[i];
        }

        if (this.compact) {
            // Compact: the top 2 bits hold layers − 1 and the low 6 bits hold datablocks − 1, so
            // 0x45 gives 2 layers and 6 datablocks.
            this.nbLayers = (debugData >> 6) + 1;
            this.nbDatablocks = (debugData & 0x3f) + 1;
        } else {
            // Full: the top 5 bits hold layers − 1 and the low 11 bits hold datablocks − 1.
            this.nbLayers = (debugData >> 11) + 1;
            this.nbDatablocks = (debugData & 0x7ff) + 1;
        }

        // 4. Sample the grid
        com.google.zxing.ResultPoint cornerA = corners[this.rotation % 4];
        com.google.zxing.ResultPoint cornerB = corners[(this.rotation + 1) % 4];
        com.google.zxing.ResultPoint cornerC = corners[(this.rotation + 2) % 4];
        com.google.zxing.ResultPoint cornerD = corners[(this.rotation + 3) % 4];

        int dimension = getDimension();
        float doubleCenter = dimension / 2.0f;
        // The bull's eye square is 2 × nbCenterLayers modules wide and centered in the grid. For
        // compact with 1 layer the dimension is 15, so the square runs from 2.5 to 12.5.
        float low = doubleCenter - this.nbCenterLayers;
        float high = doubleCenter + this.nbCenterLayers;

        com.google.zxing.common.BitMatrix bits = com.google.zxing.common.GridSampler.getInstance().sampleGrid(
                image,
                dimension,
                dimension,
                PerspectiveTransform.quadrilateralToQuadrilateral(
                        low, low,
                        high, low,
                        high, high,
                        low, high,
                        cornerA.getX(), cornerA.getY(),
                        cornerB.getX(), cornerB.getY(),
                        cornerC.getX(), cornerC.getY(),
                        cornerD.getX(), cornerD.getY()
                )
        );

        // 5. Get the corners of the whole symbol.
        com.google.zxing.ResultPoint[] matrixCorners = expandQuad(
                corners,
                2 * this.nbCenterLayers,
                this.getDimension()
        );

        return new AztecDetectorResult(
                bits,
                matrixCorners,
                this.compact,
                this.nbDatablocks,
                this.nbLayers
        );
    }

    /**
     * Tells the color of the line between two points: 0 if it changes color,
     * 1 if it keeps the color of the first point, -1 otherwise.
     *
     * @param a First point
     * @param b Second point
     */
    public final int checkTransitions(
            Span a,
            Span b
    ) {

        // Here position is x and length is y. The loop steps one pixel at a time along the line
        // and counts pixels whose color differs from the start point.
        int startX = a.position;
        int startY = a.length;
        int stopX = b.position;
        int stopY = b.length;

        float dx = (float) Math.sqrt((startX - stopX) * (startX - stopX) + (startY - stopY) * (startY - stopY));
        float deltax = (float) (stopX - startX) / dx;
        float deltay = (float) (stopY - startY) / dx;

        float px = startX;
        float py = startY;
        com.google.zxing.common.BitMatrix img = this.image;
        boolean isFirst = img.get(startX, startY);

        int current = 0;

        for (int i = 0, n = (int) Math.ceil(dx); i < n; i++) {
            px += deltax;
            py += deltay;
            if (img.get(MathUtils.round(px), MathUtils.round(py)) != isFirst) {
                current++;
            }
        }

        float transi = (current / dx);
        // Between 10% and 90% differing pixels counts as a change of color.
        if (transi > 0.1F && transi < 0.9F) {
            return 0;
        }

        // Whatever the start color, 1 means the line is mostly dark and -1 means it is mostly
        // light.
        return (transi <= 0.1F) == isFirst ? 1 : -1;

    }

    /**
     * Gets the size of the given Aztec code
     *
     * @return the size of the Aztec code
     */
    public final int getDimension() {
        // Compact is 11 + 4 per layer. Full is 15 + 4 per layer, plus 2 for each started group of
        // 8 layers past the fourth. Full sizes: 4 layers gives 31, 5 gives 37 and 12 gives 67.
        return this.compact ? 11 + 4 * this.nbLayers : (this.nbLayers <= 4
                ? 15 + 4 * this.nbLayers
                : 15 + ((this.nbLayers - 4) / 8 + 1) * 2 + 4 * this.nbLayers
        );
    }

    /**
     * Finds a horizontal or vertical line of consistent color, starting at p1 and continuing in the supplied direction until a color change, and returns p2 in the same row/column as p1 the last point of the same color in that direction
     *
     * @param start The point to start at
     * @param color0 A boolean representing the "color". The color is treated as dark if "true" and light if "false"
     * @param distanceFromX The number of horizontal points to traverse
     * @param distanceFromY The number of vertical points to traverse
     * @return a {@link Span} representing the last point of the same color before a change in color
     */
    public final Span findEdge(
            Span start,
            boolean color0,
            int distanceFromX,
            int distanceFromY
    ) {

        // First walks diagonally while pixels match color0, steps back to the last match, then
        // walks horizontally and finally vertically. If the first diagonal step already fails, the
        // horizontal walk starts at the start point itself.
        int stop = start.position + distanceFromX;
        int color1 = start.length;

        while(this.isValid(stop, color1 += distanceFromY) && this.image.get(stop, color1) == color0) {
            stop += distanceFromX;
        }

        color1 -= distanceFromY;
        stop -= distanceFromX;

        while(this.isValid(stop, color1) && this.image.get(stop, color1) == color0) {
            stop += distanceFromX;
        }

        // Steps back to the last matching pixel of the horizontal walk.
        stop -= distanceFromX;

        while(this.isValid(stop, color1) && this.image.get(stop, color1) == color0) {
            color1 += distanceFromY;
        }

        // The vertical walk overshoots by one, hence the step back.
        return new Span(
                stop,
                color1 - distanceFromY,
                1
        );
    }

    public final boolean isValid(int x, int y) {
        return x >= 0 && x < this.image.getWidth() && y > 0 && y < this.image.getHeight();
    }

    public final boolean isPointInImage(ResultPoint p) {
        return this.isValid(MathUtils.round(p.getX()), MathUtils.round(p.getY()));
    }

    /**
     * Reads sumFlags bits along a line between start and end, starting right at start.
     *
     * @param start point on the inside of the bullseye matrix.
     * @param end   point on the outside of the matrix.
     * @param sumFlags number of bits to read.
     */
    public final int readBits(com.google.zxing.ResultPoint start, com.google.zxing.ResultPoint end, int sumFlags) {

        // Samples are evenly spaced from start toward end: the first at start itself, the last one
        // step short of end. The first sample lands in the most significant bit. With sumFlags 10
        // the step is a tenth of the distance.
        int result = 0;

        float xDiff = start.getX() - end.getX();
        float yDiff = start.getY() - end.getY();

        float distanceBetweenPoint = (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);

        float lineDistance = distanceBetweenPoint / sumFlags;

        float deltaX = lineDistance * (end.getX() - start.getX()) / distanceBetweenPoint;
        float deltaY = lineDistance * (end.getY() - start.getY()) / distanceBetweenPoint;
        float startX = start.getX();
        float startY = start.getY();

        for (int i = 0; i < sumFlags; i ++) {
            int px = MathUtils.round(startX + i * deltaX);
            int py = MathUtils.round(startY + i * deltaY);

            if (this.image.get(px, py)) {
                result |= 1 << (sumFlags - i - 1);
            }
        }

        return result;

    }
}
