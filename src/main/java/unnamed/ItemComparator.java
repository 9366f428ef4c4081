package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class ItemComparator implements Comparator {

    public final BaseFunction scorer;

    public final ViewModelFactoryProvider scoringContext;

    public ItemComparator(final BaseFunction scoringFn, final ViewModelFactoryProvider scoringContext) {
        this.scorer = scoringFn;
        this.scoringContext = scoringContext;
    }

    @Override
    public final int compare(final Object left, final Object right) {
        final Value leftVal = (Value) left;
        final Value rightVal = (Value) right;
        // ComputedPropertyKey items are ordered after all others and are
        // never passed to the scoring function.
        if (leftVal instanceof ComputedPropertyKey) {
            return (rightVal instanceof ComputedPropertyKey) ? 0 : 1;
        } else if (rightVal instanceof ComputedPropertyKey) {
            return -1;
        }

        if (this.scorer == null) {
            // Without a scorer, items are ordered by their string values.
            return leftVal.stringValue().compareTo(rightVal.stringValue());
        }

        final List args = Arrays.asList(new Value[]{leftVal, rightVal});

        // Only the sign of the result matters. Math.signum keeps the sign of huge and fractional
        // results, and NaN becomes 0.
        double resultDouble = this.scorer.call(this.scoringContext, args).numberValue();

        return (int) Math.signum(resultDouble);
    }


}
