/*
 * Runnable whose kind chooses its target and behavior. Kind 0 runs the beacon component's state
 * processing while flag is set. Kind 3 steps a location script machine once a second while flag is
 * set. The other kinds implement a 3-second press-and-hold that re-checks every 10 ms until it
 * sends an "execute_alarm" request, so the owner must set timestamp to the moment of the press.
 */
package unnamed;

import android.os.PowerManager;
import android.view.View;

import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconComponent;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationComponent;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptMachine;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.ui.activities.GTADialogActivity;

import java.util.List;

public final class PressTimer implements Runnable {
   public final int kind;
   public final Object target;
   public long timestamp;
   // Running for kinds 0 and 3, finished for the others.
   public boolean flag;

   public PressTimer(GTABeaconComponent component) {
      kind = 0;
      target = component;
      // Stores the sample interval in milliseconds, e.g. 30 seconds gives 30000; run never reads
      // it for this kind.
      timestamp = AppSettings.getInstance().getBeaconSampleIntervalSeconds().intValue() * 1000L;
   }

   public PressTimer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
      flag = false;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
      case 0: {
         GTABeaconComponent component = (GTABeaconComponent) target;
         // Does nothing unless the owner has set flag, and never reschedules itself.
         if (this.flag) {
            component.beaconEventState.processState();
         }
         return;
      }
      case 1: {
         long elapsed = System.currentTimeMillis() - this.timestamp;
         if (!this.flag) {
            GTADialogActivity activity = (GTADialogActivity) target;
            // Holding longer than 3000 ms, e.g. 3010 ms, sends the alarm request, reports activity
            // 7, closes the dialog, releases a held wake lock and finishes the activity; flag then
            // blocks repeats.
            if (elapsed > 3000L) {
               int mode = GTADialogActivity.MODE_NONE;
               BaseManager manager = activity.ixteVikManager;
               manager.sendRequest(null, "execute_alarm");
               new ActivityManager(activity).reportActivity(7);
               activity.dialog.dismiss();
               PowerManager.WakeLock wakeLock = activity.wakeLock;
               if (wakeLock != null && wakeLock.isHeld()) {
                  activity.wakeLock.release();
               }
               activity.finish();
               this.flag = true;
            } else {
               // Not held long enough yet: checks again after 10 ms through the activity's
               // handler.
               activity.handler.postDelayed(activity.touchHoldTask, 10L);
            }
         }
         return;
      }
      case 2: {
         IxteVikFragment fragment = (IxteVikFragment) target;
         fragment.progressBar.setVisibility(View.VISIBLE);
         long elapsed = System.currentTimeMillis() - this.timestamp;
         // Progress is the elapsed time as a percentage of 3000 ms, e.g. 1500 ms gives 50.
         fragment.progressBar.setProgress((int) (elapsed * 100.0F / 3000.0F));
         // A set flag means the hold is over, so the bar is reset and hidden instead of advanced.
         if (this.flag) {
            fragment.progressBar.setProgress(0);
            fragment.progressBar.setVisibility(View.INVISIBLE);
         } else if (elapsed > 3000L) {
            BaseManager manager = fragment.ixteVikManager;
            manager.sendRequest(null, "execute_alarm");
            this.flag = true;
            fragment.progressBar.setProgress(0);
            fragment.progressBar.setVisibility(View.INVISIBLE);
         } else {
            fragment.handler.postDelayed(fragment.panicRunnable, 10L);
         }
         return;
      }
      case 3: {
         LocationScriptMachine machine = (LocationScriptMachine) target;
         if (this.flag) {
            // The time since the previous step is passed to the state as its elapsed time.
            long elapsed = System.currentTimeMillis() - this.timestamp;
            this.timestamp = System.currentTimeMillis();
            LocationScriptState state = null;
            List states = machine.states;
            if (states != null && !states.isEmpty()) {
               state = (LocationScriptState) machine.states.get(machine.index);
            }
            if (state != null) {
               // A state with a trigger condition that has not yet fired only reports the state
               // change; it does not advance time or location.
               if (state.hasTriggerCondition() && !state.isHasBeenTriggered()) {
                  state.getTriggerCondition();
                  GTALocationComponent component = machine.component;
                  if (component != null) {
                     component.onScriptStateChanged(machine.index, state);
                  }
               } else {
                  state.updateState(elapsed);
                  GTALocationComponent component = machine.component;
                  if (component != null) {
                     component.onLocationChanged(state.getCurrentLocation());
                     machine.component.onScriptStateChanged(machine.index, state);
                  }
                  // A finished state moves the machine on to the next index.
                  if (state.isFinalState()) {
                     machine.setIndex(machine.index + 1);
                  }
               }
            }
            // Resets the clock after the step's work, so the next elapsed time excludes this step,
            // and runs this same runnable again in 1000 ms.
            this.timestamp = System.currentTimeMillis();
            machine.handler.postDelayed(this, 1000L);
         }
         return;
      }
      // Same hold logic as kind 2, but for the test alarm fragment's bar and task.
      default: {
         TestAlarmFragment fragment = (TestAlarmFragment) target;
         fragment.progressBar.setVisibility(View.VISIBLE);
         long elapsed = System.currentTimeMillis() - this.timestamp;
         fragment.progressBar.setProgress((int) (elapsed * 100.0F / 3000.0F));
         if (this.flag) {
            fragment.progressBar.setProgress(0);
            fragment.progressBar.setVisibility(View.INVISIBLE);
         } else if (elapsed > 3000L) {
            BaseManager manager = fragment.ixteVikManager;
            manager.sendRequest(null, "execute_alarm");
            this.flag = true;
            fragment.progressBar.setProgress(0);
            fragment.progressBar.setVisibility(View.INVISIBLE);
         } else {
            fragment.handler.postDelayed(fragment.pressTimer, 10L);
         }
         return;
      }
      }
   }
}
