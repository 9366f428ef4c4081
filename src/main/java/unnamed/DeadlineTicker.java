/*
 * run() casts owner to the type its kind belongs to, so a ticker built with the wrong owner for
 * its kind fails on its first run with a ClassCastException. run() posts itself again only for
 * kind 4, through the fragment's handler; the other kinds act once per run. The public flags are
 * shared between the owner and run(): armed gates kind 1, stopping holds back kind 3, running
 * drives kind 4's loop, and cancel clears alive.
 */
package unnamed;

import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmComponent;
import com.valvazo.android.ui.views.OnLocationDeadlineView;

import java.util.Date;

/**
 * One timed runnable serving several owners, chosen by kind. owner, service and target are the
 * same object, named as each owner's code reads it; each kind uses its own flag.
 * kind 1: the service's status notification, redrawn when no ping came within two intervals.
 * kind 2: the on-location deadline view's countdown, ticking once a second while it runs.
 * kind 3: the panic alarm test, ended when its expiry time has passed.
 * kind 4: the test alarm screen's progress bar, ticking once a second while a test runs.
 * Kinds 0 and 5 (map navigation, trigger button) keep their flags here, but their tick is not
 * written yet: run() does nothing for them.
 */
public final class DeadlineTicker implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object service;
    public final Object target;

    public boolean running;
    public boolean armed;
    public boolean stopping;
    public boolean done;
    public boolean alive;

    public DeadlineTicker(Object owner, int kind) {
        this(owner, kind, false);
    }

    public DeadlineTicker(Object owner, int kind, boolean active) {
        this.owner = owner;
        this.service = owner;
        this.target = owner;
        this.kind = kind;
        // Both running and armed take active. For kind 4, a ticker built active makes startTicks
        // do nothing, because it sees the ticks already running.
        this.running = active;
        this.armed = active;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                if (armed) {
                    ((GTAService) service).updateNotification();
                }
                break;
            case 2:
                ((OnLocationDeadlineView) owner).showTimeLeft(this);
                break;
            case 3: {
                PanicAlarmComponent component = (PanicAlarmComponent) owner;
                Date expires = component.testExpiresAt;
                // Nothing happens while stopping is set, while no expiry is stored, or before the
                // expiry time. Once that time is reached, all four test fields are cleared
                // together and the new state is sent.
                if (stopping || expires == null || expires.getTime() > System.currentTimeMillis()) {
                    break;
                }
                component.testAlarmId = null;
                component.testTriggered = false;
                component.testExpiresAt = null;
                component.testStartedAt = null;
                component.sendTestAlarmState();
                break;
            }
            case 4: {
                TestAlarmFragment fragment = (TestAlarmFragment) owner;
                if (!running) {
                    break;
                }
                Date expires = fragment.alarmExpires;
                Date started = fragment.alarmStarted;
                long now = System.currentTimeMillis();
                // A missing or passed expiry ends the loop: the view is redrawn once and nothing
                // is posted again. running stays true, so a later startTicks does nothing until
                // stopTicks clears it.
                if (expires == null || expires.getTime() <= now) {
                    fragment.updateView();
                    break;
                }
                if (started != null && fragment.testAlarmProgressBar != null) {
                    // The bar's maximum is the whole test length and its progress is the seconds
                    // left, both truncated to whole seconds. Example: started 10:00:00, expires
                    // 10:01:00, now 10:00:45.6 gives max 60 and progress 14.
                    fragment.testAlarmProgressBar.setMax((int) ((expires.getTime() - started.getTime()) / 1000L));
                    fragment.testAlarmProgressBar.setProgress((int) ((expires.getTime() - now) / 1000L));
                }
                fragment.handler.postDelayed(this, 1000L);
                break;
            }
            default:
                break;
        }
    }

    /** Starts the once-a-second ticks of kind 4 unless they already run. */
    public void startTicks() {
        if (!running) {
            running = true;
            // The first tick runs at once on the calling thread; later ones come from the handler.
            run();
        }
    }

    /** Stops the ticks of kind 4. */
    public void stopTicks() {
        running = false;
        ((TestAlarmFragment) owner).handler.removeCallbacks(this);
    }

    /** Ends a started tick chain of kind 0 and removes its pending post. */
    public void cancel() {
        alive = false;
        ((BaseServiceComponent) owner).cancel(this);
    }
}
