/*
 * Subclass of MeasurementService that only forwards its q0 delegate to the parent constructor.
 */
package unnamed;

public final class MeasurementAdapter2 extends MeasurementService {

  public MeasurementAdapter2(com.google.android.gms.internal.measurement.q0 delegate) {
    super(delegate);
  }
}
