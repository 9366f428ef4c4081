/*
 * Forwards deliver calls to whatever callback is currently in a shared AtomicReference, and fails
 * with a precondition message when none has been set yet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FragmentDelegate extends FragmentCallback {
    public final AtomicReference fragmentRef;

    public FragmentDelegate(AtomicReference fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void deliver(Object token) {
        // The reference is read at each delivery, so a callback stored after construction is still
        // used.
        FragmentCallback cb = (FragmentCallback) fragmentRef.get();

        if (cb != null)
            cb.deliver(token);
        else
            PreconditionUtil.fail("Operation cannot be started before fragment is in created state");
    }
}
