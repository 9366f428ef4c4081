/*
 * Each run flips the button's pressed state and posts itself again after 500 ms. The button
 * therefore spends half a second pressed and half a second unpressed, a one-second cycle.
 */
package unnamed;

import com.valvazo.android.ui.features.alarm.TriggerAlarmView;

/**
 * Repeats on the trigger button's handler while its alarm is on, blinking the button every half
 * second; setting stopped ends the loop at the next round and leaves the button unpressed.
 */
public final class AlarmRepeater implements Runnable {
    public final Object owner;
    public boolean running;
    public boolean stopped;

    public AlarmRepeater(TriggerAlarmView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TriggerAlarmView view = (TriggerAlarmView) owner;
        // Up to 500 ms can pass between setting stopped and the loop noticing it.
        if (stopped) {
            running = false;
            view.setPressed(false);
            return;
        }
        view.setPressed(!view.isPressed());
        view.handler.postDelayed(this, 500L);
    }
}
