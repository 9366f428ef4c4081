/*
 * A linked-list head whose isRemoved always reports false, whatever happens to it.
 */
package unnamed;

public abstract class RemovableNode extends kotlinx.coroutines.internal.LockFreeLinkedListHead {

    @Override
    public final boolean isRemoved() {
        return false;
    }
}
