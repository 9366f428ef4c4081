package unnamed;

import com.google.android.gms.internal.location.zzl;

public final class LocationResultCallback2 extends LocationCallbackStub {

  public final ResultTaskSource taskSource;

  public LocationResultCallback2(ResultTaskSource taskSource) {
    super();
    this.taskSource = taskSource;
  }

  @Override
  public final void onLocationResult(zzl locationAvailability) {
    // Completes taskSource with Boolean.TRUE or an error, as TaskResults decides from
    // locationAvailability.c.
    TaskResults.setResultOrError(locationAvailability.c, Boolean.TRUE, taskSource);
  }

  /**
   * Intentionally empty.
   */
  @Override
  public final void zze() {}
}
