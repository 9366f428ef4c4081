/*
 * Guava FluentIterable that applies a transformation lazily. Each iterator() call builds a new
 * iterator over the source, so the result can be traversed repeatedly and reflects the source's
 * current contents. Kind 0 treats the transformation as a Guava Function; any other kind needs a
 * List source and a ValueMapper.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class TransformingIterable extends com.google.common.collect.FluentIterable {
    public final int kind;
    public final Iterable source;
    public final Object transform;

    public TransformingIterable(Iterable iterable, Object transformation, int n) {
        super();
        this.kind = n;
        this.source = iterable;
        this.transform = transformation;
    }

    @Override
    public final Iterator iterator() {
        int currentKind = this.kind;
        Object transformation = this.transform;
        Iterable currentSource = this.source;

        switch (currentKind) {
            case 0:
                Iterator sourceIterator = currentSource.iterator();
                com.google.common.base.Function convertFunction = (com.google.common.base.Function) transformation;
                // getClass() dereferences the iterator, so a null iterator throws
                // NullPointerException here, before the transform is built.
                sourceIterator.getClass();
                Iterator additionalIterator = com.google.common.collect.Iterators.transform(sourceIterator, convertFunction);
                return additionalIterator;
            default:
                // Non-zero kinds throw ClassCastException unless the source is a List and the
                // transformation is a ValueMapper.
                List listSource = (List) currentSource;
                Iterator listIterator = listSource.iterator();
                ValueMapper mapInterface = (ValueMapper) transformation;
                return new FunctionIterator(listIterator, mapInterface);
        }
    }
}
