/*
 * Scheduled task whose caseId selects one of three payloads. Case 0 calls report on a
 * DismissRunnable and records the elapsed time on the session timer. Case 1 starts an upload. Any
 * other value sends at most one broadcast telling a package that triggers are available.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class TaskRunnable2 extends ScheduledRunnable {

    public final int caseId;
    public final Object payload;

    public TaskRunnable2(Object runnable, MeasurementHost access, int targetId) {
        super(access);
        this.caseId = targetId;
        this.payload = runnable;
    }

    @Override
    public final void run() {
        switch(caseId) {
            case 0: {
                DismissRunnable r = (DismissRunnable) payload;
                MeasurementComponent component = r.component;
                // The thread check runs before anything is reported.
                component.checkThread();
                var measurement = (AppMeasurementImpl) component.measurement;
                // report gets two false flags and the current elapsedRealtime; the timer then
                // receives a separate, slightly later reading.
                r.report(false, false, SystemClock.elapsedRealtime());
                SessionTimer timer = measurement.sessionTimer;
                AppMeasurementImpl.checkComponent(timer);
                timer.recordTime(SystemClock.elapsedRealtime());
                break;
            }
            case 1: {
                var task = (UploadScheduler) payload;
                // Initialisation is ensured before the logger is fetched and the upload starts.
                task.ensureInitialized();
                MeasurementLogger query = ((AppMeasurementImpl) task.measurement).logger;
                AppMeasurementImpl.checkLogger(query);
                query.verbose.log("Starting upload from DelayedRunnable");
                task.uploader.upload();
                break;
            }
            default: {
                var store = (com.google.android.gms.measurement.internal.d) payload;
                store.b().m();
                // Takes one package name from the front of B; when B is empty, nothing is sent,
                // but F still runs.
                var key = (String) store.B.pollFirst();
                if (key != null) {
                    store.zzaZ().getClass();
                    // The send time is stored in T before the broadcast goes out.
                    store.T = SystemClock.elapsedRealtime();
                    store.a().y.c(key, "Sending trigger URI notification to app");
                    var intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    // setPackage limits delivery to that one package.
                    intent.setPackage(key);
                    var context = store.w_2.c;
                    // Below API 34 a plain broadcast is sent; from API 34 on, it goes through
                    // BroadcastCompat with options built from BroadcastOptions.makeBasic.
                    if (Build.VERSION.SDK_INT < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        var options = BroadcastCompat.withDefaults(BroadcastOptions.makeBasic());
                        BroadcastCompat.sendBroadcast(context, intent, options.toBundle());
                    }
                }
                store.F();
                break;
            }
        }
    }
}
