/*
 * Runs one of three measurement lookups as a Callable, chosen by taskType. Case 0 queries the
 * manager's store with the string argument. Case 1 wraps the manager's m0 result for the request's
 * c value in a zzao. Any other value returns the app instance id, but only when analytics storage
 * consent is granted. The two-argument constructor fixes taskType to 2. The three-argument one
 * lets the caller choose, so owner and arg must match the casts of the chosen branch.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AppInstanceIdCallable
    implements Callable {
    public final int taskType;
    public final Object arg;
    public final Object owner;

    @Override
    public final Object call() {
        int taskType = this.taskType;
        switch (taskType) {
            case 0: {
                com.google.android.gms.measurement.internal.d manager = ((MeasurementServiceStub) this.owner).manager;
                manager.z();
                MeasurementStore store = manager.n;
                com.google.android.gms.measurement.internal.d.R(store);
                return store.query((String) this.arg);
            }
            case 1:
                ((MeasurementServiceStub) this.owner).manager.z();
                return new zzao(((MeasurementServiceStub) this.owner).manager.m0(((zzr) this.arg).c));
            default:
                zzr request = (zzr) this.arg;
                // request.c must be non-empty because it is the key used to look up the stored
                // consent settings.
                Checks.checkNotEmpty(request.c);
                com.google.android.gms.measurement.internal.d service = (com.google.android.gms.measurement.internal.d) this.owner;
                ConsentSettings settings = service.d(request.c);
                zzjk storage = zzjk.ANALYTICS_STORAGE;
                // Consent must pass twice: once in the stored settings for request.c and once in
                // the settings parsed from request.D. If either denies ANALYTICS_STORAGE, a
                // message is logged and null is returned instead of an id.
                if (settings.isGranted(storage) && ConsentSettings.parse(100, request.D).isGranted(storage)) {
                    return service.Z(request).E();
                }
                service.a().y.b("Analytics storage consent denied. Returning null app instance id");
                return null;
        }
    }

    public AppInstanceIdCallable(final com.google.android.gms.measurement.internal.d service, final zzr arg) {
        this.taskType = 2;
        this.arg = arg;
        Objects.requireNonNull(service);
        this.owner = service;
    }

    public AppInstanceIdCallable(final MeasurementServiceStub owner, final Object arg, final int taskType) {
        this.taskType = taskType;
        this.arg = arg;
        this.owner = owner;
    }
}
