/*
 * Cancels pending delegations that have outlived the configured timeout, which is set in minutes.
 * It runs itself again on the supervisor's handler at the soonest remaining expiry.
 * restartExpiryCheck removes any queued run before starting over, so only one run is queued at a
 * time. The stopped flag lets a run that is already queued do nothing.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;


import unnamed.AppSettings;

public final class DelegationExpiryChecker
    implements Runnable {

  public boolean stopped;

  public final SupervisorComponent supervisor;

  public DelegationExpiryChecker(final SupervisorComponent supervisor) {
    this.supervisor = supervisor;
  }

  /**
   * The timeout is scaled to milliseconds. For example, with a 5-minute timeout (300000 ms) and a
   * delegation made 120000 ms ago, the next check is in 180000 ms. An elapsed time exactly equal
   * to the timeout is not yet expired, so the check is posted with delay 0.
   */
  public final void checkExpiredDelegations() {
    long delay;
    long duration;
    long currentTimeInMillis;

    currentTimeInMillis = System.currentTimeMillis();
    delay = Long.MAX_VALUE;

    for (final DelegationState pendingState : supervisor.pendingDelegationStates) {
      duration = currentTimeInMillis - pendingState.getDelegationTime().getTime();

      // The first expired delegation is cancelled with reason 3. The checker then stops and
      // nothing is rescheduled, so the other pending states are not examined in this pass.
      if (duration > AppSettings.getInstance().getDelegationTimeout() * 60000L) {
        final String workOrderId;

        workOrderId = pendingState.getWorkOrder().getId();
        supervisor.manager.cancelDelegation(3, workOrderId);

        stopped = true;
        supervisor.handler.removeCallbacks(this);
        delay = Long.MAX_VALUE;
        break;
      }

      duration = (AppSettings.getInstance().getDelegationTimeout() * 60000L) - duration;

      if (duration < delay) {
        delay = duration;
      }
    }


    // Long.MAX_VALUE means there is nothing to wait for, either because the list was empty or
    // because a delegation was just cancelled.
    if (delay < Long.MAX_VALUE) {
      supervisor.handler.postDelayed(this, delay);
    }
  }

  public final void restartExpiryCheck() {
    if (supervisor.pendingDelegationStates.isEmpty()) {
      supervisor.logMessage("CheckDelegationExpiredRunnable: No pending delegations exists");

      stopped = true;
      supervisor.handler.removeCallbacks(this);
    } else {
      stopped = true;
      supervisor.handler.removeCallbacks(this);

      stopped = false;
      checkExpiredDelegations();
    }
  }

  @Override
  public final void run() {

    if (!stopped) {
      checkExpiredDelegations();
    }
  }
}
