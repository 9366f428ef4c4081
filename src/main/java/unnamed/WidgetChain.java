/*
 * Collects one line of widgets for a flow-style layout and then constrains them. addWidget
 * measures each widget and keeps running sizes. distributeSpace gives spare main-axis space to
 * match-constraint widgets and measures again. connectWidgets chains the widgets along the line
 * and aligns them across it. Orientation 0 runs widgets left to right with heights on the cross
 * axis, and any other orientation stacks them top to bottom. Widgets are read from
 * container.widgets, count entries from firstIndex, stopping at container.widgetCount.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;

public final class WidgetChain {
    public final LayoutContainer container;
    /**
     * The widget with the largest cross-axis size so far (height in a horizontal line, width in a
     * vertical one). connectWidgets aligns the other widgets to it.
     */
    public ConstraintWidget firstWidget;
    public int firstSize;
    public int totalWidth;
    public int totalHeight;
    /**
     * Offset into container.widgets where this line begins; every loop reads widgets[firstIndex +
     * i] and stops at widgetCount.
     */
    public int firstIndex;
    public int count;
    /**
     * How many added widgets have MATCH_CONSTRAINT on the main axis; they add zero size until
     * distributeSpace assigns them a share.
     */
    public int matchCount;
    public int orientation;
    /**
     * In both orientations, startAnchor is the left edge, endAnchor the top, bottomAnchor the
     * right and topAnchor the bottom.
     */
    public WidgetAnchor startAnchor;
    public WidgetAnchor endAnchor;
    public WidgetAnchor bottomAnchor;
    public WidgetAnchor topAnchor;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int measureMode;

    /**
     * Paddings are copied from the container here and can be replaced later through setup.
     */
    public WidgetChain(final LayoutContainer container, final int orientation, final WidgetAnchor startAnchor, final WidgetAnchor endAnchor, final WidgetAnchor bottomAnchor, final WidgetAnchor topAnchor, final int measureMode) {
        this.container = container;
        this.firstWidget = null;
        this.firstSize = 0;
        this.totalWidth = 0;
        this.totalHeight = 0;
        this.firstIndex = 0;
        this.count = 0;
        this.matchCount = 0;
        this.orientation = orientation;
        this.startAnchor = startAnchor;
        this.endAnchor = endAnchor;
        this.bottomAnchor = bottomAnchor;
        this.topAnchor = topAnchor;
        this.paddingLeft = container.paddingLeft;
        this.paddingTop = container.paddingTop;
        this.paddingRight = container.paddingRight;
        this.paddingBottom = container.paddingBottom;
        this.measureMode = measureMode;
    }

    /**
     * count grows for every widget, gone ones included, because it is the number of container
     * slots the line spans.
     */
    public final void addWidget(final ConstraintWidget widget) {
        final int orientation = this.orientation;
        final int measureMode = this.measureMode;
        final ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        final int noGap = 0;
        final LayoutContainer container = this.container;
        // Example with horizontalGap 4: visible widths 10 then 20 give totalWidth 10+4+20+4 = 38,
        // and heights 12 then 30 make the second widget firstWidget with totalHeight 30.
        if (orientation == 0) {
            int width = container.getWidgetWidth(widget, measureMode);
            // A match-constraint width counts as 0 here, since its real width is known only after
            // distributeSpace.
            if (widget.dimensionBehaviours[0] == matchConstraint) {
                ++this.matchCount;
                width = 0;
            }
            final int gap = container.horizontalGap;
            // Gone widgets (visibility 8) add no gap
            this.totalWidth = width + (widget.visibility != 8 ? gap : noGap) + this.totalWidth;
            final int height = container.getWidgetHeight(widget, this.measureMode);
            // Strict less-than keeps the earlier widget when two widgets have the same cross size.
            if (this.firstWidget == null || this.firstSize < height) {
                this.firstWidget = widget;
                this.firstSize = height;
                this.totalHeight = height;
            }
        }
        else {
            // A vertical line mirrors this: heights and vertical gaps add up in totalHeight, and
            // the widest widget sets totalWidth.
            final int width = container.getWidgetWidth(widget, measureMode);
            int height = container.getWidgetHeight(widget, this.measureMode);
            if (widget.dimensionBehaviours[1] == matchConstraint) {
                ++this.matchCount;
                height = 0;
            }
            final int gap = container.verticalGap;
            this.totalHeight = height + (widget.visibility != 8 ? gap : noGap) + this.totalHeight;
            if (this.firstWidget == null || this.firstSize < width) {
                this.firstWidget = widget;
                this.firstSize = width;
                this.totalWidth = width;
            }
        }
        ++this.count;
    }

    /**
     * Rebuilds this line's constraints. chainIndex is the line's place among lines, with 0 for the
     * first. reversed walks a horizontal line from its last widget and mirrors a vertical line's
     * left and right attachment. isLastChain marks the final line, whose far edge is tied to the
     * parent.
     */
    public final void connectWidgets(final int chainIndex, final boolean reversed, final boolean isLastChain) {
        final int count = this.count;
        int i = 0;
        final LayoutContainer container = this.container;
        // Anchors are reset for every slot before the early returns, so an empty line, or one
        // without a firstWidget, is still left with no old connections.
        while (i < count) {
            if (this.firstIndex + i >= container.widgetCount) {
                break;
            }
            final ConstraintWidget layoutWidget = container.widgets[this.firstIndex + i];
            if (layoutWidget != null) {
                layoutWidget.resetAnchors();
            }
            ++i;
        }
        if (count == 0) {
            return;
        }
        if (this.firstWidget == null) {
            return;
        }
        // True only when this line is both first and last, meaning the whole layout is one line,
        // so alignment can attach straight to the parent anchors.
        final boolean singleChain = isLastChain && chainIndex == 0;
        int firstVisible = -1;
        int lastVisible = -1;
        // firstVisible and lastVisible hold walk indexes, not widget offsets, of the first and
        // last widgets with visibility 0; both stay -1 when no widget has it.
        for (int j = 0; j < count; ++j) {
            final int position = reversed ? count - 1 - j : j;
            if (this.firstIndex + position >= container.widgetCount) {
                break;
            }
            final ConstraintWidget layoutWidget2 = container.widgets[this.firstIndex + position];
            if (layoutWidget2 != null && layoutWidget2.visibility == 0) {
                if (firstVisible == -1) {
                    firstVisible = j;
                }
                lastVisible = j;
            }
        }
        final ConstraintWidget firstWidget = this.firstWidget;
        if (this.orientation == 0) {
            firstWidget.verticalChainStyle = container.verticalStyle;
            final WidgetAnchor bottom = firstWidget.bottom;
            final WidgetAnchor top = firstWidget.top;
            final int paddingTop = this.paddingTop;
            final int topMargin = chainIndex > 0 ? paddingTop + container.verticalGap : paddingTop;
            top.connect(this.endAnchor, topMargin);
            if (isLastChain) {
                bottom.connect(this.topAnchor, this.paddingBottom);
            }
            if (chainIndex > 0) {
                // The owner of endAnchor gets its bottom connected back to this line's top, so
                // consecutive lines are linked both ways.
                this.endAnchor.owner.bottom.connect(top, 0);
            }
            // With baseline alignment, align to the first widget that has a baseline
            ConstraintWidget baselineWidget;
            // If no widget with a baseline turns up, or the scan reaches widgetCount, control
            // leaves the block and firstWidget is used.
            found: {
                if (container.verticalAlign == 3 && !firstWidget.hasBaseline) {
                    for (int k = 0; k < count; ++k) {
                        final int position = reversed ? count - 1 - k : k;
                        if (this.firstIndex + position >= container.widgetCount) {
                            break;
                        }
                        baselineWidget = container.widgets[this.firstIndex + position];
                        if (baselineWidget.hasBaseline) {
                            break found;
                        }
                    }
                }
                baselineWidget = firstWidget;
            }
            ConstraintWidget previous = null;
            // k is the walk order and position the real offset: with reversed and count 3, k = 0,
            // 1, 2 visits positions 2, 1, 0.
            for (int k = 0; k < count; ++k) {
                int position;
                if (reversed) {
                    position = count - 1 - k;
                }
                else {
                    position = k;
                }
                // A slot past widgetCount ends the whole method, not just this loop.
                if (this.firstIndex + position >= container.widgetCount) {
                    return;
                }
                final ConstraintWidget layoutWidget6 = container.widgets[this.firstIndex + position];
                // A null slot is skipped without updating previous, so the next widget chains to
                // the last non-null one.
                if (layoutWidget6 == null) {
                    continue;
                }
                final WidgetAnchor widgetTop = layoutWidget6.top;
                final WidgetAnchor widgetBottom = layoutWidget6.bottom;
                final WidgetAnchor widgetLeft = layoutWidget6.left;
                // The first widget walked is tied to startAnchor and the last to bottomAnchor,
                // each with its padding.
                if (k == 0) {
                    layoutWidget6.connectAnchor(widgetLeft, this.startAnchor, this.paddingLeft);
                }
                // Only the widget at offset 0 gets the horizontal chain style and bias; in a
                // reversed line it is the last one walked.
                if (position == 0) {
                    final int keyMode = container.horizontalStyle;
                    float value = container.horizontalBias;
                    // Bias is mirrored for reversed lines, so 0.3 becomes 0.7.
                    if (reversed) {
                        value = 1.0f - value;
                    }
                    int chainStyle;
                    // The first line (firstIndex 0) takes firstHorizontalStyle and its bias when
                    // that style is not -1. Otherwise the last line takes lastHorizontalStyle and
                    // its bias when that is not -1. Everything else falls back to horizontalStyle
                    // with horizontalBias.
                    if (this.firstIndex == 0 && (chainStyle = container.firstHorizontalStyle) != -1) {
                        value = container.firstHorizontalBias;
                        if (reversed) {
                            value = 1.0f - value;
                        }
                    }
                    else if (isLastChain && (chainStyle = container.lastHorizontalStyle) != -1) {
                        value = container.lastHorizontalBias;
                        if (reversed) {
                            value = 1.0f - value;
                        }
                    }
                    else {
                        chainStyle = keyMode;
                    }
                    layoutWidget6.horizontalChainStyle = chainStyle;
                    layoutWidget6.horizontalBias = value;
                }
                if (k == count - 1) {
                    layoutWidget6.connectAnchor(layoutWidget6.right, this.bottomAnchor, this.paddingRight);
                }
                // Neighbours are linked both ways: this left to the previous right with
                // horizontalGap, and the previous right back to this left with 0.
                if (previous != null) {
                    final WidgetAnchor previousRight = previous.right;
                    widgetLeft.connect(previousRight, container.horizontalGap);
                    // When leading widgets are gone, the first visible widget keeps paddingLeft as
                    // its gone margin.
                    if (k == firstVisible) {
                        final int paddingLeft = this.paddingLeft;
                        if (widgetLeft.isConnected()) {
                            widgetLeft.goneMargin = paddingLeft;
                        }
                    }
                    previousRight.connect(widgetLeft, 0);
                    // Here previous is the last visible widget, so its right edge takes
                    // paddingRight as its gone margin.
                    if (k == lastVisible + 1) {
                        final int paddingRight = this.paddingRight;
                        if (previousRight.isConnected()) {
                            previousRight.goneMargin = paddingRight;
                        }
                    }
                }
                // Every widget except firstWidget is aligned across the line, since firstWidget
                // already holds the line's top and bottom connections.
                if (layoutWidget6 != firstWidget) {
                    final int align = container.verticalAlign;
                    // verticalAlign 3 links baselines only when both this widget and the reference
                    // have one; otherwise 3 is handled like values other than 0 and 1.
                    if (align == 3 && baselineWidget.hasBaseline && layoutWidget6 != baselineWidget && layoutWidget6.hasBaseline) {
                        layoutWidget6.baseline.connect(baselineWidget.baseline, 0);
                    }
                    else if (align != 0) {
                        if (align != 1) {
                            if (singleChain) {
                                widgetTop.connect(this.endAnchor, this.paddingTop);
                                widgetBottom.connect(this.topAnchor, this.paddingBottom);
                            }
                            else {
                                widgetTop.connect(top, 0);
                                widgetBottom.connect(bottom, 0);
                            }
                        }
                        else {
                            widgetBottom.connect(bottom, 0);
                        }
                    }
                    else {
                        widgetTop.connect(top, 0);
                    }
                }
                previous = layoutWidget6;
            }
            return;
        }
        // In a vertical line firstWidget is the widest widget, and its left and right carry the
        // line's horizontal connections.
        firstWidget.horizontalChainStyle = container.horizontalStyle;
        final WidgetAnchor left = firstWidget.left;
        final WidgetAnchor right = firstWidget.right;
        int paddingLeft = this.paddingLeft;
        // Example: paddingLeft 8 and horizontalGap 4 give 12 for every line after the first.
        if (chainIndex > 0) {
            paddingLeft += container.horizontalGap;
        }
        // A reversed vertical line attaches from the right: its right takes bottomAnchor with the
        // left-side margin, the last line's left takes startAnchor with paddingRight, and the link
        // back to the previous line moves to the left side.
        if (reversed) {
            right.connect(this.bottomAnchor, paddingLeft);
            if (isLastChain) {
                left.connect(this.startAnchor, this.paddingRight);
            }
            if (chainIndex > 0) {
                this.bottomAnchor.owner.left.connect(right, 0);
            }
        }
        else {
            left.connect(this.startAnchor, paddingLeft);
            if (isLastChain) {
                right.connect(this.bottomAnchor, this.paddingRight);
            }
            if (chainIndex > 0) {
                this.startAnchor.owner.right.connect(left, 0);
            }
        }
        ConstraintWidget previous = null;
        // Unlike the horizontal case, this loop always walks offsets in natural order.
        for (int l = 0; l < count; ++l) {
            if (this.firstIndex + l >= container.widgetCount) {
                return;
            }
            final ConstraintWidget layoutWidget8 = container.widgets[this.firstIndex + l];
            if (layoutWidget8 == null) {
                continue;
            }
            final WidgetAnchor widgetLeft = layoutWidget8.left;
            final WidgetAnchor widgetTop = layoutWidget8.top;
            final WidgetAnchor widgetRight = layoutWidget8.right;
            // The top widget connects to endAnchor and gets the vertical chain style and bias. The
            // bias is never mirrored, and the first-line and last-line overrides apply when their
            // style is not -1.
            if (l == 0) {
                layoutWidget8.connectAnchor(widgetTop, this.endAnchor, this.paddingTop);
                int keyMode = container.verticalStyle;
                float value = container.verticalBias;
                int chainStyle;
                if (this.firstIndex == 0 && (chainStyle = container.firstVerticalStyle) != -1) {
                    value = container.firstVerticalBias;
                    keyMode = chainStyle;
                }
                else if (isLastChain) {
                    chainStyle = container.lastVerticalStyle;
                    if (chainStyle != -1) {
                        value = container.lastVerticalBias;
                        keyMode = chainStyle;
                    }
                }
                layoutWidget8.verticalChainStyle = keyMode;
                layoutWidget8.verticalBias = value;
            }
            if (l == count - 1) {
                layoutWidget8.connectAnchor(layoutWidget8.bottom, this.topAnchor, this.paddingBottom);
            }
            // The same two-way links and gone margins as the horizontal case, using verticalGap,
            // paddingTop and paddingBottom.
            if (previous != null) {
                final WidgetAnchor previousBottom = previous.bottom;
                widgetTop.connect(previousBottom, container.verticalGap);
                if (l == firstVisible) {
                    final int paddingTop2 = this.paddingTop;
                    if (widgetTop.isConnected()) {
                        widgetTop.goneMargin = paddingTop2;
                    }
                }
                previousBottom.connect(widgetTop, 0);
                if (l == lastVisible + 1) {
                    final int paddingBottom = this.paddingBottom;
                    if (previousBottom.isConnected()) {
                        previousBottom.goneMargin = paddingBottom;
                    }
                }
            }
            if (layoutWidget8 != firstWidget) {
                final int align = container.horizontalAlign;
                // For reversed lines, horizontalAlign 0 ties right edges and 1 ties left edges, 2
                // ties both to firstWidget, and other values add no cross connection.
                if (reversed) {
                    if (align != 0) {
                        if (align != 1) {
                            if (align == 2) {
                                widgetLeft.connect(left, 0);
                                widgetRight.connect(right, 0);
                            }
                        }
                        else {
                            widgetLeft.connect(left, 0);
                        }
                    }
                    else {
                        widgetRight.connect(right, 0);
                    }
                }
                else if (align != 0) {
                    if (align != 1) {
                        if (align == 2) {
                            if (singleChain) {
                                widgetLeft.connect(this.startAnchor, this.paddingLeft);
                                widgetRight.connect(this.bottomAnchor, this.paddingRight);
                            }
                            else {
                                widgetLeft.connect(left, 0);
                                widgetRight.connect(right, 0);
                            }
                        }
                    }
                    else {
                        widgetRight.connect(right, 0);
                    }
                }
                else {
                    widgetLeft.connect(left, 0);
                }
            }
            previous = layoutWidget8;
        }
    }

    /**
     * A vertical line drops its trailing gap: visible heights 10 and 20 with verticalGap 4 add up
     * to 38, so 34 is returned; a horizontal line returns its tallest height.
     */
    public final int getWidth() {
        return (this.orientation == 1) ? (this.totalHeight - this.container.verticalGap) : this.totalHeight;
    }

    /**
     * A horizontal line returns totalWidth minus its trailing horizontalGap, and a vertical line
     * returns its widest width unchanged.
     */
    public final int getHeight() {
        return (this.orientation == 0) ? (this.totalWidth - this.container.horizontalGap) : this.totalWidth;
    }

    /**
     * Measures each match-constraint widget as FIXED with an equal share of available on the main
     * axis, keeping its cross-axis behaviour and size, then recomputes the running sizes. Returns
     * at once when matchCount is 0.
     */
    public final void distributeSpace(final int available) {
        final int matchCount = this.matchCount;
        if (matchCount == 0) {
            return;
        }
        final int count = this.count;
        // Integer division drops the remainder: available 100 over 3 widgets gives 33 each and
        // leaves 1 unassigned.
        final int share = available / matchCount;
        final LayoutContainer container = this.container;
        int i = 0;
        while (i < count) {
            if (this.firstIndex + i >= container.widgetCount) {
                break;
            }
            final ConstraintWidget layoutWidget = container.widgets[this.firstIndex + i];
            if (this.orientation == 0) {
                if (layoutWidget != null) {
                    final ConstraintWidget.DimensionBehaviour[] behaviours = layoutWidget.dimensionBehaviours;
                    // Only widgets whose matchDefaultWidth is 0 are resized; other
                    // match-constraint widgets keep their measurement.
                    if (behaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && layoutWidget.matchDefaultWidth == 0) {
                        container.measureWidget(layoutWidget, ConstraintWidget.DimensionBehaviour.FIXED, share, behaviours[1], layoutWidget.getHeight());
                    }
                }
            }
            else if (layoutWidget != null) {
                final ConstraintWidget.DimensionBehaviour[] behaviours = layoutWidget.dimensionBehaviours;
                if (behaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && layoutWidget.matchDefaultHeight == 0) {
                    container.measureWidget(layoutWidget, behaviours[0], layoutWidget.getWidth(), ConstraintWidget.DimensionBehaviour.FIXED, share);
                }
            }
            ++i;
        }
        // Totals and firstWidget are rebuilt from scratch so the largest cross size is chosen
        // again from the new sizes; matchCount is left unchanged.
        this.totalWidth = 0;
        this.totalHeight = 0;
        this.firstWidget = null;
        this.firstSize = 0;
        final int count2 = this.count;
        for (int j = 0; j < count2; ++j) {
            if (this.firstIndex + j >= container.widgetCount) {
                return;
            }
            final ConstraintWidget layoutWidget2 = container.widgets[this.firstIndex + j];
            if (this.orientation == 0) {
                // The sum reads the widget's measured width directly, so the newly assigned shares
                // replace the zero that addWidget counted.
                final int width = layoutWidget2.getWidth();
                int gap = container.horizontalGap;
                if (layoutWidget2.visibility == 8) {
                    gap = 0;
                }
                this.totalWidth = width + gap + this.totalWidth;
                final int height = container.getWidgetHeight(layoutWidget2, this.measureMode);
                if (this.firstWidget == null || this.firstSize < height) {
                    this.firstWidget = layoutWidget2;
                    this.firstSize = height;
                    this.totalHeight = height;
                }
            }
            else {
                final int width = container.getWidgetWidth(layoutWidget2, this.measureMode);
                final int height = container.getWidgetHeight(layoutWidget2, this.measureMode);
                int gap = container.verticalGap;
                if (layoutWidget2.visibility == 8) {
                    gap = 0;
                }
                this.totalHeight = height + gap + this.totalHeight;
                if (this.firstWidget == null || this.firstSize < width) {
                    this.firstWidget = layoutWidget2;
                    this.firstSize = width;
                    this.totalWidth = width;
                }
            }
        }
    }

    /**
     * Points the line at new anchors, paddings and measure mode. count, firstIndex, the totals and
     * firstWidget are kept, so a later connectWidgets call rewires the same widgets.
     */
    public final void setup(final int orientation, final WidgetAnchor startAnchor, final WidgetAnchor endAnchor, final WidgetAnchor bottomAnchor, final WidgetAnchor topAnchor, final int paddingLeft, final int paddingTop, final int paddingRight, final int paddingBottom, final int measureMode) {
        this.orientation = orientation;
        this.startAnchor = startAnchor;
        this.endAnchor = endAnchor;
        this.bottomAnchor = bottomAnchor;
        this.topAnchor = topAnchor;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.measureMode = measureMode;
    }
}
