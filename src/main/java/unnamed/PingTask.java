/*
 * The task reposts itself through the component's postDelayed until one of three things happens:
 * the alarm leaves the initiated or updated state, the countdown ends, or stopped is set. Each
 * pass saves the state before it reads the seconds left.
 */
package unnamed;

import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmComponent;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState;

/**
 * The countdown loop of a running timer alarm: each tick publishes the state and time left; at
 * zero the alarm triggers, otherwise the next tick is posted, every 250 ms during the last ten
 * minutes and every 4 s before.
 */
public final class PingTask implements Runnable {
    public final BaseServiceComponent component;
    public boolean running;
    public boolean stopped;

    public PingTask(BaseServiceComponent component) {
        this.component = component;
    }

    @Override
    public void run() {
        // A set stopped flag ends the loop at once, before any state is saved.
        if (stopped) {
            return;
        }
        PanicAlarmComponent owner = (PanicAlarmComponent) component;
        TimerAlarmState state = owner.timerAlarmState;
        if (!state.isInitiatedState() && !state.isUpdatedState()) {
            running = false;
            return;
        }
        owner.saveTimerAlarmState();
        int secondsLeft = state.getToTriggerSeconds();
        if (secondsLeft <= 0) {
            running = false;
            owner.changeAlarmState(TimerAlarmState.TRIGGERED, 0, null, false, false, false);
            return;
        }
        // At 600 s left the next check is still 4 s away; from 599 s on, it is 250 ms away.
        owner.postDelayed(this, secondsLeft < 600 ? 250L : 4000L);
    }
}
