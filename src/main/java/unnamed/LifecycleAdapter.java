/*
 * Adapts one of three lifecycle reactions to a single observer, chosen by kind, with target and
 * argument cast to the types that branch needs. Kind 0 acts only on ON_CREATE. Kind 1 ignores the
 * event and reads the owner's current state: when destroyed it cancels the job and finishes the
 * controller, below minimumState it pauses the task queue, and otherwise it resumes and drains a
 * paused queue. Every other kind unregisters its callback on ON_DESTROY.
 */
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;

public final class LifecycleAdapter implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LifecycleAdapter(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch(this.kind) {
            case 0:
                androidx.activity.b dispatcher = (androidx.activity.b) target;
                CallbackHost callbackHost = (CallbackHost)argument;
                if (event == Lifecycle.Event.ON_CREATE) {
                    dispatcher.e = BackDispatcherCompat.getDispatcher(callbackHost);
                    dispatcher.d(dispatcher.g);
                }
                break;
            case 1:
                LifecycleJobController jobManager = (LifecycleJobController) target;
                CancellableJob jobCompleter = (CancellableJob)argument;
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    jobCompleter.cancel(null);
                    jobManager.finish();
                } else if (owner.getLifecycle().getCurrentState().compareTo(jobManager.minimumState) < 0) {
                    jobManager.taskQueue.paused = true;
                } else {
                    TaskQueue pendingJobs = jobManager.taskQueue;
                    // Only a paused queue is resumed and drained, so repeated state changes at or
                    // above the minimum do not drain again. A finished queue cannot be resumed.
                    if (pendingJobs.paused) {
                        if (pendingJobs.finished) {
                            Checks.fail("Cannot resume a finished dispatcher");
                        } else {
                            pendingJobs.paused = false;
                            pendingJobs.drain();
                        }
                    }
                }
                break;
            default:
                CallbackRegistry registry = (CallbackRegistry) target;
                ResultCallback resultCallback = (ResultCallback) argument;
                registry.getClass();
                if (event == Lifecycle.Event.ON_DESTROY) {
                    registry.unregister(resultCallback);
                }
        }
    }
}
