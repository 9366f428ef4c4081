/*
 * Final MeasurementService subclass whose constructor only forwards its q0 argument to the
 * superclass.
 */
package unnamed;

public final class MeasurementServiceStub extends MeasurementService {
    public MeasurementServiceStub(com.google.android.gms.internal.measurement.q0 q0Var) {
        super(q0Var);
    }
}
