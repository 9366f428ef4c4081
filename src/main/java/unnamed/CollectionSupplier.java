/*
 * Supplies a new Guava immutable-collection builder on each get call, with the kind fixed at
 * construction. Kind 0 yields a list builder, 1 a range-set builder, and any other value a set
 * builder.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;

import java.util.function.Supplier;

public final class CollectionSupplier implements Supplier
{
    /**
     * Selects the builder type; every value other than 0 and 1 falls to the set case.
     */
    public final int kind;

    public CollectionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // A fresh builder is made on each call, so no two callers ever share one builder's state.
        switch(this.kind) {
            case 0: {
                Object listConstant = ImmutableList.of();
                return new ImmutableList.Builder();
            }
            case 1: {
                ImmutableRangeSet rangeSet = ImmutableRangeSet.of();
                return new ImmutableRangeSet.Builder();
            }
            default: {
                Object setConstant = ImmutableSet.of();
                return new ImmutableSet.Builder();
            }
        }
    }
}
