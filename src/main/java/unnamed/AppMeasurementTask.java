/*
 * A Runnable that carries a MeasurementCallback to the measurement service and, when run, chooses
 * one of two jobs by mode. Mode 0 checks the helper's thread and initialization state, then queues
 * a MeasurementTask built from the current app info and the callback. Any other mode reports
 * through the listener whether measurement is enabled.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzr;

public final class AppMeasurementTask implements Runnable {
    public final int mode;
    public final MeasurementCallback callback;
    public final AppMeasurementDynamiteService service;

    public AppMeasurementTask(AppMeasurementDynamiteService service, MeasurementCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                MeasurementHelper helper = this.service.b.getMeasurementHelper();
                MeasurementCallback pendingCallback = this.callback;
                helper.verifyThread();
                helper.verifyInitialized();
                zzr appInfo = helper.getAppInfo(false);
                helper.enqueue(new MeasurementTask(helper, appInfo, pendingCallback, 12, false));
                return;
            default:
                AppMeasurementListener listener = this.service.b.listener;
                AppMeasurementImpl.checkComponent(listener);
                MeasurementCallback callback = this.callback;
                AppMeasurementImpl appMeasurementImpl = this.service.b;
                // A null enabled flag counts as disabled, so the listener receives false unless
                // the flag is explicitly true.
                boolean z = true;
                if (appMeasurementImpl.enabled == null || !appMeasurementImpl.enabled.booleanValue()) {
                    z = false;
                }
                listener.sendResult(callback, z);
                return;
        }
    }
}
