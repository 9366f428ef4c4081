/*
 * Lazily created singleton that renders 96 by 96 ARGB bitmaps for map markers. Each method fills a
 * circle in the given colour, then drawGlyph writes the icon code over it in white using the icon
 * font. Marker and cluster bitmaps share drawGlyph but size and place the glyph differently.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

/**
 * Draws the map marker bitmaps: a round badge in the given colour with the icon-font glyph in
 * white; a selected marker gets a white ring, a cluster badge also shows its item count.
 */
public final class MarkerIconFactory {
    /**
     * Pixel size of every bitmap; all radii, text sizes and offsets below are scaled from it.
     */
    public static final int SIZE = 96;
    public static MarkerIconFactory instance;

    public static synchronized MarkerIconFactory getInstance() {
        if (instance == null) {
            instance = new MarkerIconFactory();
        }
        return instance;
    }

    public Bitmap createMarkerBitmap(String iconCode, int color, boolean selected) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float radius = SIZE / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (selected) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(radius, radius, radius, paint);
            // A selected marker first fills the full 48 px circle white. The colour circle then
            // shrinks by SIZE/12 = 8 px to radius 40, which leaves an 8 px white ring.
            radius -= SIZE / 12f;
        }
        paint.setColor(color);
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, radius, paint);
        // The glyph's text size is half the bitmap, 48 px, centred on the middle.
        drawGlyph(canvas, iconCode, SIZE / 2f, SIZE / 2f, SIZE / 2f);
        return bitmap;
    }

    public Bitmap createClusterBitmap(int color, int size, String iconCode) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
        // The cluster glyph is smaller (32 px) and sits higher, centred at y 38.4, to leave room
        // for the count.
        drawGlyph(canvas, iconCode, SIZE / 2f, SIZE * 0.4f, SIZE / 3f);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(SIZE / 4f);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        // The count is drawn bold at 24 px with its baseline at y 81.6, below the glyph.
        canvas.drawText(String.valueOf(size), SIZE / 2f, SIZE * 0.85f, text);
        return bitmap;
    }

    public void drawGlyph(Canvas canvas, String iconCode, float x, float y, float textSize) {
        if (iconCode == null) {
            return;
        }
        Paint glyph = new Paint(Paint.ANTI_ALIAS_FLAG);
        glyph.setColor(Color.WHITE);
        glyph.setTextAlign(Paint.Align.CENTER);
        glyph.setTextSize(textSize);
        // Without the icon font, the default typeface draws the code as plain text.
        if (GTAIconView.getFontIconRegular() != null) {
            glyph.setTypeface(GTAIconView.getFontIconRegular());
        }
        // Centres the glyph vertically on y.
        canvas.drawText(iconCode, x, y - (glyph.descent() + glyph.ascent()) / 2f, glyph);
    }
}
