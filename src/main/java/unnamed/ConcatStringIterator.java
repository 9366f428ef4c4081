/*
 * Iterates two key sources as StringTokens: every Integer from indexKeys first, converted with
 * toString, then every String from nameKeys. For example, indexKeys 0, 1 and nameKeys "id" yield
 * "0", "1", "id". Once both are exhausted, next hands off to CollectionUtil.throwNoSuchElement.
 */
package unnamed;

import java.util.Iterator;

public final class ConcatStringIterator implements Iterator {
    public final Iterator indexKeys;
    public final Iterator nameKeys;

    public ConcatStringIterator(TokenContainer container, Iterator indexKeys, Iterator nameKeys) {
        this.indexKeys = indexKeys;
        this.nameKeys = nameKeys;
    }

    @Override
    public final boolean hasNext() {
        if (this.indexKeys.hasNext()) {
            return true;
        }
        return this.nameKeys.hasNext();
    }

    @Override
    public final Object next() {
        Iterator iterator = this.indexKeys;
        if (iterator.hasNext()) {
            return new StringToken(((Integer) iterator.next()).toString());
        }
        Iterator iterator2 = this.nameKeys;
        if (iterator2.hasNext()) {
            return new StringToken((String) iterator2.next());
        }
        CollectionUtil.throwNoSuchElement();
        return null;
    }
}
