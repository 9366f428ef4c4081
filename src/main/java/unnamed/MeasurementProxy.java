/*
 * Measurement service subclass that passes the given measurement object straight to its parent
 * constructor.
 */
package unnamed;

public final class MeasurementProxy extends MeasurementService {
    public MeasurementProxy(com.google.android.gms.internal.measurement.q0 measurement) {
        super(measurement);
    }
}
