/*
 * Exposes a rectangle inside a row-major luminance byte array to ZXing as an image the size of the
 * crop; every read is shifted by top * dataWidth + left.
 */
package unnamed;

public final class CroppedLuminanceSource extends com.google.zxing.LuminanceSource {

    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // Only the right and bottom edges are checked: with dataWidth 640, left 600 and width 100
        // reach 700, so the crop is rejected.
        if (width + left > dataWidth || height + top > dataHeight) {
            ViewModelErrors.fail("Crop rectangle does not fit within image data.");
            throw null;
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public final byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        int dataWidth = this.dataWidth;
        // A crop covering the whole image returns the backing array itself, so writes to the
        // result reach the source data.
        if (width == dataWidth && height == this.dataHeight) {
            return this.data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = (this.top * dataWidth) + this.left;
        // Full-width rows are contiguous, so one copy is enough: top 10 in a 640-wide image starts
        // the copy at 6400.
        if (width == dataWidth) {
            System.arraycopy(this.data, inputOffset, matrix, 0, area);
            return matrix;
        }
        for (int y = 0; y < height; y++) {
            System.arraycopy(this.data, inputOffset, matrix, y * width, width);
            // The source advances by a full image row while the destination advances by one crop
            // row.
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {
        if (y >= 0 && y < getHeight()) {
            int width = getWidth();
            // The caller's buffer is reused when it is long enough; otherwise a new one is made.
            if (row == null || row.length < width) {
                row = new byte[width];
            }
            System.arraycopy(this.data, ((this.top + y) * this.dataWidth) + this.left, row, 0, width);
            return row;
        }
        ViewModelErrors.fail(StringUtils2.format(y, "Requested row is outside the image: "));
        return null;
    }
}
