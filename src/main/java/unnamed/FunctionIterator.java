/*
 * Wraps an iterator so that each element it yields is passed through the given ValueMapper's
 * apply.
 */
package unnamed;

import java.util.Iterator;

public final class FunctionIterator extends MappingIterator {

    public final ValueMapper function;

    public FunctionIterator(Iterator fromIterator, ValueMapper function) {
        super(fromIterator);
        this.function = function;
    }

    @Override
    public final Object transform(Object from) {
        return function.apply(from);
    }

}
