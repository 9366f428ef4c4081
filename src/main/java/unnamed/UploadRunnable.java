/*
 * Runs one upload attempt for an event. Inside a critical section of runtime.guard it first runs a
 * GuardedTask on runtime.store, then checks whether the active network is connected. If it is, the
 * event is uploaded at once; otherwise an ActionCallback runs in another critical section. A
 * SynchronizationException reschedules the event with attempt + 1, and onComplete runs in every
 * case.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class UploadRunnable implements Runnable {

    public UploadRunnable(EventUploader runtime, UploadTarget event, int attempt, Runnable onComplete) {
        this.runtime = runtime;
        this.event = event;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        final var event = this.event;
        final var attempt = this.attempt;
        final var onComplete = this.onComplete;
        final var runtime = this.runtime;
        final var scheduler = (CriticalSectionGuard) runtime.guard;

        try {
            final var store = (CriticalSectionGuard) runtime.store;
            scheduler.runCriticalSection(new GuardedTask(store, 1));

            // "connectivity" is the system service name that Context.CONNECTIVITY_SERVICE holds.
            final var cm = (ConnectivityManager) ((Context) runtime.context).getSystemService("connectivity");
            final var networkInfo = cm.getActiveNetworkInfo();
            // A null result means there is no active network, which counts as unavailable.
            var networkAvailable = networkInfo != null && networkInfo.isConnected();

            if (networkAvailable) {
                runtime.upload(event, attempt);
            } else {
                scheduler.runCriticalSection(new ActionCallback(runtime, event, attempt));
            }
        } catch (SynchronizationException e) {
            ((UploadScheduler) runtime.workScheduler).schedule(event, attempt + 1, false);
        } finally {
            onComplete.run();
        }

    }

    public final EventUploader runtime;
    public final int attempt;
    public final Runnable onComplete;
    public final UploadTarget event;

}
