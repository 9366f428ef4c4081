/*
 * A callback whose behaviour is fixed by kind at construction. For kinds 1 and 2, deliver casts
 * target to EditWorkSpecTaskListFragment, so target must be that fragment; any other kind ignores
 * the token.
 */
package unnamed;

/**
 * A callback handed out on behalf of a fragment; deliver passes it a value and kind picks what the
 * fragment does with it. Kind 1: the work spec task list adds a task of the delivered task type.
 * Kind 2: the task type choice was cancelled, so the task list takes scans again.
 */
public class FragmentCallback {
    public final Object target;
    public final int kind;

    /** For subclasses that handle deliver themselves. */
    protected FragmentCallback() {
        // Kind -1 matches no case, so deliver does nothing here unless a subclass overrides it.
        this(null, -1);
    }

    public FragmentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void deliver(Object token) {
        switch (kind) {
            case 1:
                ((EditWorkSpecTaskListFragment) target).addTask((String) token, null);
                break;
            case 2:
                ((EditWorkSpecTaskListFragment) target).pendingEdit = false;
                break;
            default:
                break;
        }
    }
}
