/*
 * The fields are public and mutable. Every size but breakHeight starts at 0 and breakHeight starts
 * at -1, so a fresh instance lets each span size itself.
 */
package unnamed;

/**
 * Sizes of the markdown block spans, in pixels: the list item indent and its stroke width, the
 * block margin, the block quote bar width and the thematic break height. A width of 0 and a
 * height below 0 mean the span works its own size out.
 */
public final class SpanTheme {
    public int indent;
    public int strokeWidth;
    public int blockMargin;
    public int quoteWidth;
    public int breakHeight = -1;
}
