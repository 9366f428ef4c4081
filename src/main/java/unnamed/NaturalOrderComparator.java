/*
 * Maps the sign of compareTo onto LESS, GREATER or EQUAL, so compare(2, 5) gives LESS; getOrder
 * always returns 0.
 */
package unnamed;

public final class NaturalOrderComparator extends Ordering
{
    public NaturalOrderComparator()
    {
    }

    @Override
    public final Ordering compare(Comparable c1, Comparable c2)
    {
        int i = c1.compareTo(c2);
        if (i < 0)
        {
            return Ordering.LESS;
        }
        if (i > 0)
        {
            return Ordering.GREATER;
        }
        return Ordering.EQUAL;
    }

    @Override
    public final int getOrder()
    {
        return 0;
    }
}
