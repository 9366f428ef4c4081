package unnamed;

public abstract class RemovableNode extends kotlinx.coroutines.internal.a {

    /**
     * Final, so this returns false for every subclass.
     */
    @Override
    public final boolean k() {
        return false;
    }
}
