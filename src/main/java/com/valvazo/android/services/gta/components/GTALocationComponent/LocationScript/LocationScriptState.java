/*
 * Keeps one step's endpoints, duration and progress, and derives from them a fraction done and a
 * position interpolated linearly in latitude and longitude. updateState advances the progress,
 * reset clears both progress and trigger, and getCurrentLocation turns the current fraction into a
 * Location with provider "script".
 */
package com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import org.parceler.Parcel;

/**
 * One step of a location script: the simulated position moves in a straight line from the start
 * point to the end point over totalDuration milliseconds. A step with a trigger condition waits
 * until the location event of that name has been reported.
 */
@Parcel
public class LocationScriptState {

    public int index;
    public String description;
    public String triggerCondition;
    /**
     * Set by LocationScriptMachine.onEvent when the reported event equals triggerCondition;
     * cleared by reset.
     */
    public boolean hasBeenTriggered;
    public LatLng fromLatLng;
    public LatLng toLatLng;
    public long totalDuration;
    /**
     * Milliseconds done so far, kept between 0 and totalDuration by updateState.
     */
    public long currentDuration;

    public LocationScriptState() { }

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getTriggerCondition() { return triggerCondition; }
    public void setTriggerCondition(String triggerCondition) { this.triggerCondition = triggerCondition; }

    /**
     * An empty string counts as no condition, the same as null.
     */
    public boolean hasTriggerCondition() {
        return triggerCondition != null && !triggerCondition.isEmpty();
    }

    public boolean isHasBeenTriggered() { return hasBeenTriggered; }
    public void setHasBeenTriggered(boolean hasBeenTriggered) { this.hasBeenTriggered = hasBeenTriggered; }

    public LatLng getFromLatLng() { return fromLatLng; }
    public void setFromLatLng(LatLng fromLatLng) { this.fromLatLng = fromLatLng; }

    public LatLng getToLatLng() { return toLatLng; }
    public void setToLatLng(LatLng toLatLng) { this.toLatLng = toLatLng; }

    public long getTotalDuration() { return totalDuration; }
    public void setTotalDuration(long totalDuration) { this.totalDuration = totalDuration; }

    /**
     * Share of the step done, from 0 to 1; a step without duration counts as done.
     */
    public float getFractionalProgress() {
        if (totalDuration <= 0) {
            return 1f;
        }
        // Example: 2500 ms done of 10000 gives 0.25; the min caps a currentDuration set past the
        // end at 1.
        return Math.min(1f, (float) currentDuration / (float) totalDuration);
    }

    /**
     * Moves the step on by the elapsed milliseconds, never past its end.
     */
    public void updateState(long elapsed) {
        // Example: 9500 done of 10000 plus 1000 elapsed gives 10000; a negative elapsed adds
        // nothing.
        currentDuration = Math.min(totalDuration, currentDuration + Math.max(0, elapsed));
    }

    public boolean isFinalState() {
        // A step with zero or negative duration is final at once; triggers play no part here.
        return currentDuration >= totalDuration;
    }

    /**
     * Starts the step again, also waiting for its trigger again.
     */
    public void reset() {
        currentDuration = 0;
        hasBeenTriggered = false;
    }

    /**
     * The simulated position for the progress made so far, on the line between the two points.
     */
    public Location getCurrentLocation() {
        float progress = getFractionalProgress();
        // With only one point set the step stays on that point; with neither set, the Location
        // keeps its default coordinates.
        LatLng from = fromLatLng != null ? fromLatLng : toLatLng;
        LatLng to = toLatLng != null ? toLatLng : fromLatLng;
        Location location = new Location("script");
        if (from != null) {
            // Example: from 10, 20 to 11, 22 at progress 0.5 gives 10.5, 21.
            location.setLatitude(from.latitude + (to.latitude - from.latitude) * progress);
            location.setLongitude(from.longitude + (to.longitude - from.longitude) * progress);
        }
        // Fixed accuracy and the current time make each simulated fix look fresh; the provider
        // name "script" is what lets onLocationChanged accept it while the script runs.
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
