package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Ends the pause that a manual time change puts on the timer alarm screen: when it runs, the
 * screen shows the service's remaining time again.
 */
public final class CountdownTask implements Runnable {
    public final CreateTimerAlarmFragment fragment;
    public final Object handler = new Handler(Looper.getMainLooper());
    public boolean stopped;

    public CountdownTask(CreateTimerAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        fragment.timeAdjusting = false;
        fragment.remainingSeconds = 0;
        if (fragment.isResumed()) {
            fragment.refreshUi();
        }
    }
}
