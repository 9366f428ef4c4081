/*
 * Ties an observer's active flag to a lifecycle owner. onStateChanged recomputes activity from the
 * lifecycle state, counting the observer active at STARTED or later. Once the lifecycle is
 * DESTROYED, it removes the observer from its DataHolder. detach unregisters this object from the
 * lifecycle.
 */
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;

public final class LifecycleBoundObserver extends BoundObserverBase implements LifecycleEventObserver
{
	public final DataHolder owner;
	public final LifecycleOwner lifecycleOwner;
	
	public LifecycleBoundObserver(final DataHolder owner, final LifecycleOwner lifecycleOwner, final DataObserver observer)
	{
		super(owner, observer);
		this.owner = owner;
		this.lifecycleOwner = lifecycleOwner;
	}

	@Override
	public final void detach()
	{
		this.lifecycleOwner.getLifecycle().removeObserver(this);
	}

	@Override
	public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event)
	{
		final LifecycleOwner lifecycleOwner = this.lifecycleOwner;
		Lifecycle.State state = lifecycleOwner.getLifecycle().getCurrentState();
		// On DESTROYED the observer is removed from its data holder and setActive is not called.
		if (state == Lifecycle.State.DESTROYED)
	    {
            this.owner.removeObserver(this.observer);
            return;
	    }
		// Repeat until the state stops changing during the callback
		for (Lifecycle.State prevState = null; prevState != state; state = lifecycleOwner.getLifecycle().getCurrentState())
		{
			// prevState starts null, so setActive runs at least once per event.
			this.setActive(this.isActive());
			prevState = state;
		}
	}

	@Override
	public final boolean isOwner(final LifecycleOwner source)
	{
		// This is an identity comparison, so only the exact owner passed at construction matches.
		return this.lifecycleOwner == source;
	}

	@Override
	public final boolean isActive()
	{
		return this.lifecycleOwner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
	}
}
