package unnamed;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer.GridStyle;

import java.util.LinkedHashMap;

/**
 * Holds the grid, label and title paints and their styles. Defaults come from the theme's small
 * text appearance.
 */
public final class GridLabelPainter {

    public final Paint gridPaint;
    public final Paint labelPaint;
    public final Paint titlePaint;
    public Integer viewportHolder;
    public Integer gridStyle;
    public Integer gridColor;
    public Integer axisColor;
    public Integer labelSpacing;
    public Integer labelMargin;
    public final int numHorizontalLabels;
    public final int numVerticalLabels;
    public final boolean drawXLabels;
    public final boolean drawYLabels;
    public final GraphView graphView;
    public final ResultSink viewportSettings;
    public final GridLabelStyles styles;
    public boolean hasStyledDefaults;
    public LinkedHashMap customLabels;
    public LinkedHashMap xLabelsCache;
    public LinkedHashMap yLabelsCache;

    public GridLabelPainter(GraphView graphView) {
        this.graphView = graphView;
        ResultSink s = new ResultSink(26);
        this.viewportSettings = s;
        this.viewportSettings.viewport = graphView.getViewport();
        styles = new GridLabelStyles();
        TypedValue typeVal4GetTextAppearanceAttrRes = new TypedValue();
        this.graphView.getContext().getTheme().resolveAttribute(android.R.attr.textAppearanceSmall, typeVal4GetTextAppearanceAttrRes, true);
        int textColor;
        int gridColor;
        int textSize;
        int labelMargin;

        // use the small text appearance to get some default attributes
        try {
            // The getColor and getDimensionPixelSize indices below follow this array's order.
            // Reordering it breaks them.
            TypedArray a = this.graphView.getContext().obtainStyledAttributes(typeVal4GetTextAppearanceAttrRes.data,
                    new int[]{
                        android.R.attr.textColorPrimary,// 0
                        android.R.attr.textColorSecondary,// 1
                        android.R.attr.textSize,// 2
                        android.R.attr.horizontalGap});// 3

            textColor = a.getColor(0, Color.BLACK);
            gridColor = a.getColor(1, Color.GRAY);
            textSize = a.getDimensionPixelSize(2, 20);
            labelMargin = a.getDimensionPixelSize(3, 20);
            a.recycle();

        } catch (Exception ex) {
            textColor = Color.BLACK;
            gridColor = Color.GRAY;
            textSize = 20;
            labelMargin = 20;
        }

        // get styles
        this.styles.verticalLabelsColor = textColor;
        this.styles.horizontalLabelsColor = textColor;
        this.styles.titleColor = textColor;
        this.styles.gridColor = gridColor;
        this.styles.textSize = textSize;
        this.styles.labelsSpace = labelMargin;
        // Integer division, so 20px text gives 4px padding and 14px gives 2px.
        this.styles.padding = (int) textSize / 5;
        this.styles.verticalLabelsAlign = Paint.Align.RIGHT;
        this.styles.horizontalLabelsAlign = Paint.Align.LEFT;
        this.styles.highlightZeroLines = true;
        this.styles.horizontalLabelsVisible = true;
        this.styles.verticalLabelsVisible = true;
        this.styles.gridStyle = GridStyle.BOTH;

        // paint objects creation
        this.gridPaint = new Paint();
        this.gridPaint.setColor(this.styles.gridColor);
        // A width of 0 draws hairlines one pixel wide at any scale.
        this.gridPaint.setStrokeWidth(0.0F);
        this.labelPaint = new Paint();
        this.labelPaint.setTextSize(this.styles.textSize);
        this.labelPaint.setAntiAlias(true);
        this.titlePaint = new Paint();
        this.titlePaint.setTextSize(this.styles.textSize);
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        this.numHorizontalLabels = 5;
        this.numVerticalLabels = 5;
        this.drawXLabels = true;
        this.drawYLabels = true;
    }

    // Rounds to 1, 2, 5 or 10 times a power of ten.
    public static double roundToNiceNumber(double value, boolean roundUp) {
        // Scales value into [1, 10) and counts the exponent. Example: 37 becomes 3.7 with exponent
        // 1. Value must be non-zero and finite, because 0 never reaches 1 and infinity never drops
        // below 10.
        int exponent = 0;
        while (Math.abs(value) >= 10.0) {
            value /= 10.0;
            exponent++;
        }
        while (Math.abs(value) < 1.0) {
            value *= 10.0;
            exponent--;
        }
        // Rounding up, 3.7 becomes 5, giving 50. Rounding down, 3.7 (at most 4.9) becomes 2,
        // giving 20.
        if (roundUp) {
            if (value != 1.0) {
                if (value <= 2.0) {
                    value = 2.0;
                } else if (value <= 5.0) {
                    value = 5.0;
                } else if (value < 10.0) {
                    value = 10.0;
                }
            }
        } else if (value != 1.0) {
            if (value <= 4.9) {
                value = 2.0;
            } else if (value <= 9.9) {
                value = 5.0;
            } else if (value < 15.0) {
                value = 10.0;
            }
        }
        return Math.pow(10.0, exponent) * value;
    }
}
