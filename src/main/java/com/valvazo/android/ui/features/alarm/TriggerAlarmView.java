/*
 * A text button that starts an alarm sequence when triggerAlarm is called. The call posts a
 * repeating runnable on the view's own Handler, cancels a pending reset runnable, and marks and
 * notifies the listener. Both runnables are bound to this view and posted to or removed from its
 * handler, which uses the looper of the thread that created the view.
 */
package com.valvazo.android.ui.features.alarm;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;

import unnamed.AlarmController;
import unnamed.AlarmRepeater;
import unnamed.AlarmTriggerListener;
import unnamed.DeadlineTicker;

public class TriggerAlarmView extends GenericTextButton {

    public AlarmTriggerListener listener;
    public final Handler handler = new Handler();

    public final DeadlineTicker resetRunnable = new DeadlineTicker(this, 5, false);
    public final AlarmRepeater repeatRunnable = new AlarmRepeater(this);

    public static final int DEFAULT_VALUE = 0;

    public TriggerAlarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(AlarmTriggerListener listener) {
        this.listener = listener;
    }

    public final void triggerAlarm() {
        System.currentTimeMillis();

        // The running flag makes repeated calls harmless: only the first call posts the repeater,
        // 10 ms later, and further calls leave it alone while it is still running.
        if (!repeatRunnable.running) {
            repeatRunnable.stopped = false;
            repeatRunnable.running = true;
            ((TriggerAlarmView) repeatRunnable.owner).handler.postDelayed(repeatRunnable, 10L);
        }

        // Marks the reset ticker done and removes any pending post of it, so a reset queued
        // earlier never runs.
        resetRunnable.done = true;
        ((TriggerAlarmView) resetRunnable.target).handler.removeCallbacks(resetRunnable);

        if (listener != null) {
            // setListener must have received an AlarmController; any other AlarmTriggerListener
            // fails this cast.
            AlarmController controller = (AlarmController) listener;
            controller.triggered = true;
            controller.onAlarmTriggered();
        }
    }
}
