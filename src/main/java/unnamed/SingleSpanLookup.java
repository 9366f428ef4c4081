/*
 * Gives every grid item a span of one, so each item fills exactly one column.
 */
package unnamed;

public final class SingleSpanLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
{
	/**
	 * Position modulo span count, so position 7 in three columns sits at index 1; a span count of
	 * 0 throws ArithmeticException.
	 */
	@Override
	public final int getSpanIndex(int i, int j)
	{
		return i % j;
	}

	@Override
	public final int getSpanSize(int i)
	{
		return 1;
	}
}
