package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;

/**
 * Keeps an observer active only while its lifecycle is at least STARTED, and removes it once the
 * lifecycle is DESTROYED.
 */
public final class LifecycleBoundObserver extends BoundObserverBase implements LifecycleObserverInterface
{
	public final DataHolder owner;
	public final LifecycleHost lifecycleOwner;
	
	public LifecycleBoundObserver(final DataHolder owner, final LifecycleHost lifecycleOwner, final DataObserver observer)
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
	public final void onLifecycleEvent(final LifecycleHost source, final Lifecycle.Event event)
	{
		final LifecycleHost lifecycleOwner = this.lifecycleOwner;
		Lifecycle.State state = ((StatefulLifecycle)lifecycleOwner.getLifecycle()).currentState;
		if (state == Lifecycle.State.DESTROYED)
	    {
            this.owner.removeObserver(this.observer);
            return;
	    }
		// Repeat until the state stops changing during the callback
		for (Lifecycle.State prevState = null; prevState != state; state = ((StatefulLifecycle)lifecycleOwner.getLifecycle()).currentState)
		{
			this.setActive(this.isActive());
			prevState = state;
		}
	}

	@Override
	public final boolean isOwner(final LifecycleHost source)
	{
		return this.lifecycleOwner == source;
	}

	@Override
	public final boolean isActive()
	{
		// STARTED and RESUMED count as active; CREATED and earlier do not.
		return ((StatefulLifecycle)this.lifecycleOwner.getLifecycle()).currentState.compareTo(Lifecycle.State.STARTED) >= 0;
	}
}
