/*
 * Completes a TaskCompletionSource from a location callback. zzd resolves it with Boolean.TRUE
 * when the passed status succeeds and with an ApiException built from that status otherwise; zze
 * does nothing.
 */
package unnamed;

import com.google.android.gms.internal.location.zzl;

public final class LocationResultCallback2 extends com.google.android.gms.internal.location.zzq {

  public final com.google.android.gms.tasks.TaskCompletionSource taskSource;

  public LocationResultCallback2(com.google.android.gms.tasks.TaskCompletionSource taskSource) {
    super();
    this.taskSource = taskSource;
  }

  @Override
  public final void zzd(zzl locationAvailability) {
    com.google.android.gms.common.api.internal.TaskUtil.setResultOrApiException(locationAvailability.getStatus(), Boolean.TRUE, taskSource);
  }

  @Override
  public final void zze() {}
}
