/*
 * Robolectric tests of LocationScriptState. The first drives a trip between two coordinates and
 * checks three things: the position partway along, the clamping of progress and position at the
 * end, and that reset clears progress. The second checks that reset clears the triggered flag.
 */
package com.valvazo.android.services.gta.components.GTALocationComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationScriptStateTest {

    @Test
    public void stepMovesAlongItsLineAndStopsAtTheEnd() {
        LocationScriptState state = new LocationScriptState();
        state.setFromLatLng(new LatLng(57.0, 11.0));
        state.setToLatLng(new LatLng(58.0, 12.0));
        state.setTotalDuration(10000);

        // 5000 of the 10000 total is half, so the expected position is the midpoint: 57 + 0.5 ×
        // (58 − 57) = 57.5 and 11 + 0.5 × (12 − 11) = 11.5.
        state.updateState(5000);
        Location half = state.getCurrentLocation();
        assertEquals(57.5, half.getLatitude(), 1e-9);
        assertEquals(11.5, half.getLongitude(), 1e-9);
        assertFalse(state.isFinalState());

        // This goes far past the total duration. Progress must then be exactly 1 and the latitude
        // must rest on the end point, 58, rather than overshoot it.
        state.updateState(60000);
        assertTrue(state.isFinalState());
        assertEquals(1f, state.getFractionalProgress(), 0f);
        assertEquals(58.0, state.getCurrentLocation().getLatitude(), 1e-9);

        state.reset();
        assertEquals(0f, state.getFractionalProgress(), 0f);
    }

    @Test
    public void triggerConditionWaitsUntilTriggeredAndResetArmsItAgain() {
        LocationScriptState state = new LocationScriptState();
        state.setTriggerCondition("");
        assertFalse(state.hasTriggerCondition());
        // A real condition is set and marked triggered before the reset, so the assertion after it
        // shows that reset re-arms the trigger.
        state.setTriggerCondition("WorkOrderStarted");
        state.setHasBeenTriggered(true);
        state.reset();
        assertFalse(state.isHasBeenTriggered());
    }
}
