/*
 * Batches marker work for a LocationMarkerRenderer on the main looper. Callers on any thread add
 * work to one of five queues under a shared lock and post message 0. Holding that lock,
 * handleMessage runs up to ten items per message, reposts itself after 10 ms while work remains,
 * and stays registered as an idle handler so an idle loop posts sooner. Once every queue is empty,
 * it unregisters and signals notEmpty, which releases threads blocked in awaitIdle; those threads
 * must not be the main thread.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class TaskQueueHandler extends Handler implements MessageQueue.IdleHandler
{
	public final LocationMarkerRenderer owner;
	public final ReentrantLock lock = new ReentrantLock();
	public final Condition notEmpty = this.lock.newCondition();
	public final LinkedList tasks = new LinkedList();
	public final LinkedList priorityTasks = new LinkedList();
	public final LinkedList removals = new LinkedList();
	public boolean idleHandlerAttached;
	public final LinkedList urgentRemovals = new LinkedList();
	public final LinkedList animations = new LinkedList();

	public TaskQueueHandler(LocationMarkerRenderer locationMarkerRenderer)
	{
		super(Looper.getMainLooper());
		this.owner = locationMarkerRenderer;
	}

	@Override
    public final boolean queueIdle()
	{
		// Returning true keeps this idle handler registered; handleMessage removes it once the
		// queues are empty.
		sendEmptyMessage(0);
		return true;
	}

	public final void enqueueTask(boolean priority, ClusterSync task)
	{
        ReentrantLock lock = this.lock;
		lock.lock();
		// Posting before the add is fine, because handleMessage needs this lock and cannot read
		// the queues until unlock.
		sendEmptyMessage(0);
		if(priority)
		{
			this.priorityTasks.add(task);
		}
		else
		{
			this.tasks.add(task);
		}
		lock.unlock();
	}

	public final boolean hasPendingWork()
	{
		ReentrantLock lock = this.lock;
		lock.lock();
		try
		{
			return !this.tasks.isEmpty() || !this.priorityTasks.isEmpty() || !this.urgentRemovals.isEmpty() || !this.removals.isEmpty() || !this.animations.isEmpty();
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Runs at most one item, from the first non-empty queue in this order: urgent removals,
	 * animations, priority syncs, ordinary syncs, removals. It takes no lock and relies on
	 * handleMessage holding it.
	 */
	public final void runNextTask()
	{
		LinkedList urgentRemovals = this.urgentRemovals;
		if(!urgentRemovals.isEmpty())
		{
			removeItem((MapMarker) urgentRemovals.poll());
			return;
		}

		LinkedList animations = this.animations;
		if(!animations.isEmpty())
		{
			AnimatorTask animatorTask = (AnimatorTask) animations.poll();
			animatorTask.getClass();
			ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
			valueAnimator.setInterpolator(LocationMarkerRenderer.ANIMATION_INTERPOLATOR);
			valueAnimator.addUpdateListener(animatorTask);
            valueAnimator.addListener(animatorTask);
			valueAnimator.start();
			return;
		}

		LinkedList priorityTasks = this.priorityTasks;
		if(!priorityTasks.isEmpty())
		{
			((ClusterSync) priorityTasks.poll()).sync(this);
			return;
		}

		LinkedList tasks = this.tasks;
		if(!tasks.isEmpty())
		{
			((ClusterSync) tasks.poll()).sync(this);
			return;
		}

		LinkedList removals = this.removals;
		if(!removals.isEmpty())
		{
			removeItem((MapMarker) removals.poll());
		}
	}

	public final void enqueueRemoval(boolean urgent, MapMarker marker)
	{
		ReentrantLock lock = this.lock;
		lock.lock();
		sendEmptyMessage(0);
		if(urgent)
		{
			this.urgentRemovals.add(marker);
		}
		else
		{
			this.removals.add(marker);
		}
		lock.unlock();
	}

	public final void removeItem(MapMarker mapMarker)
	{
		LocationMarkerRenderer locationMarkerRenderer = this.owner;
		HashMap map = locationMarkerRenderer.markerEntries;
		// Both lookups happen before their maps are cleared, since the marker is the only key to
		// the TaskEntry and to the index item.
		TaskEntry taskEntry = (TaskEntry) map.get(mapMarker);
		locationMarkerRenderer.activeEntries.remove(taskEntry);
		TaskIndex taskIndex = locationMarkerRenderer.taskIndex;
		HashMap map2 = taskIndex.itemsByMarker;
		Object object = map2.get(mapMarker);
		map2.remove(mapMarker);
		taskIndex.items.remove(object);
		map.remove(mapMarker);
		((HtmlTextRenderer) locationMarkerRenderer.manager.renderer).removeMarker(mapMarker);
	}

	public final void awaitIdle()
	{
		while(hasPendingWork())
		{
			sendEmptyMessage(0);
			ReentrantLock lock = this.lock;
			lock.lock();
			try
			{
                // Checked again under the lock so that a signal sent between the loop test and
                // await is not missed.
                if(hasPendingWork())
				{
					notEmpty.await();
				}
			}
			catch(InterruptedException e)
            {
                throw new RuntimeException(e);
			}
			finally
			{
				lock.unlock();
			}
		}
	}

	@Override
    public final void handleMessage(Message message)
	{
		if(!idleHandlerAttached)
		{
			Looper.myQueue().addIdleHandler(this);
			idleHandlerAttached = true;
		}

		// Drops other queued 0 messages, since this pass serves all pending work.
		removeMessages(0);
        ReentrantLock lock = this.lock;
		lock.lock();
		try
		{
			// For example, 25 queued items take three passes of 10, 10 and 5.
			for(int i = 0; i < 10; i++)
			{
				runNextTask();
			}

			if(!hasPendingWork())
			{
				idleHandlerAttached = false;
				Looper.myQueue().removeIdleHandler(this);
				notEmpty.signalAll();
				return;
			}

            sendEmptyMessageDelayed(0, 10L);
		}
		finally
		{
			lock.unlock();
		}
	}
}
