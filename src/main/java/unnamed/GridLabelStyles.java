/*
 * A plain holder of public graph style fields with no defaults: until a caller sets them, numbers
 * are zero, booleans false and references null.
 */
package unnamed;

import android.graphics.Paint;

import com.jjoe64.graphview.GridLabelRenderer.GridStyle;

/**
 * Colours, sizes, alignment and visibility of a graph's grid, labels and titles.
 */
public final class GridLabelStyles {
    public float textSize;
    public Paint.Align verticalLabelsAlign;
    public Paint.Align horizontalLabelsAlign;
    public int verticalLabelsColor;
    public int horizontalLabelsColor;
    public int titleColor;
    public int gridColor;
    public boolean highlightZeroLines;
    public int padding;
    public int labelsSpace;
    public boolean horizontalLabelsVisible;
    public boolean verticalLabelsVisible;
    /**
     * GraphView's GridStyle value, which picks the grid lines the renderer draws.
     */
    public GridStyle gridStyle;
}
