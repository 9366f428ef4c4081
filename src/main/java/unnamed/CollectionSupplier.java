package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;

import java.util.function.Supplier;

/**
 * kind selects the builder handed out on each get() call; a new builder is created every time,
 * never shared.
 */
public final class CollectionSupplier implements Supplier
{
    public final int kind;

    public CollectionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch(this.kind) {
            case 0: {
                // The constants read here are not used; only the builder that is returned matters.
                ListConstant listConstant = ImmutableList.e;
                return new ArrayListBuilder(4);
            }
            case 1: {
                ImmutableRangeSet rangeSet = ImmutableRangeSet.e;
                return new RangeSetBuilder();
            }
            // Any kind other than 0 or 1 gets the set builder with size 4.
            default: {
                int setConstant = ImmutableSet.n_2;
                return new com.google.common.collect.j(4);
            }
        }
    }
}
