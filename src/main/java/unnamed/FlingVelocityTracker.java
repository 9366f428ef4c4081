/*
 * Turns motion events on one axis into fling requests for a target. When the source, device or
 * axis changes, it recomputes the minimum and maximum fling velocity, using API 34 calls where
 * present and otherwise the device's motion ranges and system dimension resources. While flinging
 * is possible, events go into a pooled VelocityTracker. Before API 34, rotary-encoder scroll also
 * goes into a hand-rolled estimator kept in a shared map keyed by tracker. The resulting velocity
 * is scaled by the target's factor; a config change or direction reversal stops the fling, and
 * speeds at or above the minimum start a capped one.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.util.Map;

public final class FlingVelocityTracker
{

    public final Context context;
    public final ValueTracker target;


    /**
     * Starting at -1 makes a first event with any valid axis fail the match below, so it computes
     * the range.
     */
    public int    axis        = -1;
    // Source/device pair for which the fling range below was computed
    public int    lastSource  = -1;
    public int    lastDeviceId= -1;
    // Should be: [minFlingVelocity, maxFlingVelocity]
    // Default: [Integer.MAX_VALUE, 0] (fling disabled until configured)
    public final int[] flingRange  = new int[] { Integer.MAX_VALUE, 0 };
    // Created lazily while the current device/axis supports flinging
    public VelocityTracker velocityTracker;
    // Last velocity handed to the target (0 if the target rejected the fling)
    public float velocity;



    public FlingVelocityTracker (Context context, ValueTracker target)
    {
        this.context= context;
        this.target = target;
    }



    /**
     * @param axis MotionEvent.AXIS_Y for vertical move, etc.
     */
    public final void onMotionEvent (MotionEvent event, int axis)
    {
        boolean configChanged = true;
        final int source = event.getSource();
        final int deviceId = event.getDeviceId();

        // The cached flingRange is reused only when source, device and axis all match the last
        // event; any change also stops the running fling further down.
        if (lastSource == source && lastDeviceId == deviceId && this.axis == axis) {
            configChanged = false;
        } else {
            final ViewConfiguration viewConfig = ViewConfiguration.get(
                    context);

            final int deviceId1 = event.getDeviceId();
            final int axis1 = axis;
            final int source1 = event.getSource();
            // On API 34 and up, the view configuration answers per device, axis and source
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                flingRange[0] = ViewConfigurationApi34.getScaledMinimumFlingVelocity(
                        viewConfig, deviceId1, axis1, source1);
            } else {
                final InputDevice device = InputDevice.getDevice(deviceId1);
                // A device that is gone, or has no motion range for this axis and source, cannot
                // fling; this is marked by a minimum of Integer.MAX_VALUE.
                if (device == null || device.getMotionRange(axis1, source1) == null) {
                    flingRange[0] = Integer.MAX_VALUE;
                } else {
                    final Resources res = context.getResources();
                    int minFlingVelocityKey = -1;
                    if (source1 == InputDevice.SOURCE_ROTARY_ENCODER
                            && axis1 == MotionEvent.AXIS_SCROLL) {
                        minFlingVelocityKey = res.getIdentifier(
                                "config_viewMinRotaryEncoderFlingVelocity",
                                "dimen",
                                "android");
                    }
                    // -1 means no rotary lookup was made, so the generic scaled minimum applies.
                    // getIdentifier returns 0 for a missing resource, and a missing or negative
                    // dimension disables fling.
                    if (minFlingVelocityKey == -1) {
                        flingRange[0] = viewConfig.getScaledMinimumFlingVelocity();
                    } else if (minFlingVelocityKey != 0) {
                        flingRange[0] = res.getDimensionPixelSize(minFlingVelocityKey);
                        if (flingRange[0] < 0) {
                            flingRange[0] = Integer.MAX_VALUE;
                        }
                    } else {
                        flingRange[0] = Integer.MAX_VALUE;
                    }
                }
            }

            final int deviceId2 = event.getDeviceId();
            final int axis2 = axis;
            final int source2 = event.getSource();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                flingRange[1] = ViewConfigurationApi34.getScaledMaximumFlingVelocity(
                        viewConfig, deviceId2, axis2, source2);
            } else {
                final InputDevice device = InputDevice.getDevice(deviceId2);
                if (device == null || device.getMotionRange(axis2, source2) == null) {
                    // Integer.MIN_VALUE is the disabled maximum, the counterpart of the MAX_VALUE
                    // minimum above.
                    flingRange[1] = Integer.MIN_VALUE;
                } else {
                    final Resources res = context.getResources();
                    int maxFlingVelocityKey = -1;
                    if (source2 == InputDevice.SOURCE_ROTARY_ENCODER
                            && axis2 == MotionEvent.AXIS_SCROLL) {
                        maxFlingVelocityKey = res.getIdentifier(
                                "config_viewMaxRotaryEncoderFlingVelocity",
                                "dimen",
                                "android");
                    }
                    // Same key handling as the minimum: -1 uses the generic value, and 0 or a
                    // negative size gives the disabled maximum.
                    if (maxFlingVelocityKey == -1) {
                        flingRange[1] = viewConfig.getScaledMaximumFlingVelocity();
                    } else if (maxFlingVelocityKey != 0) {
                        flingRange[1] = res.getDimensionPixelSize(maxFlingVelocityKey);
                        if (flingRange[1] < 0) {
                            flingRange[1] = Integer.MIN_VALUE;
                        }
                    } else {
                        flingRange[1] = Integer.MIN_VALUE;
                    }
                }
            }

            // Cache latest config
            this.lastSource   = source;
            this.lastDeviceId = deviceId;
            this.axis = axis;
        }

        // A minimum of Integer.MAX_VALUE means fling is not supported for this device/axis
        if (flingRange[0] == Integer.MAX_VALUE) {
            // Recycling returns the tracker to the platform pool; a later event that allows
            // flinging obtains a fresh one.
            if (velocityTracker != null) { // Tracker has been initialized
                velocityTracker.recycle();
                velocityTracker = null;
            }
        } else {
            if (velocityTracker == null) { // Tracker has not been set yet
                velocityTracker = VelocityTracker.obtain();
            }

            velocityTracker.addMovement(event);
            // Before API 34 rotary encoder movements are tracked separately
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && event.getSource() == InputDevice.SOURCE_ROTARY_ENCODER) {
                // Fallback state lives in a static map keyed by this tracker and is created on the
                // tracker's first rotary event.
                final Map fallbacks = VelocityTrackerFallbacks.trackers;
                if (!fallbacks.containsKey(velocityTracker)) {
                    fallbacks.put(velocityTracker, new RotaryVelocityFallback());
                }
                final RotaryVelocityFallback fallback = (RotaryVelocityFallback) fallbacks.get(velocityTracker);
                final long[] eventTimes = fallback.eventTimes;
                final long eventTime = event.getEventTime();
                int count = fallback.dataPointCount;
                // Start over after a pause of more than 40 ms
                if (count != 0 && eventTime - eventTimes[fallback.index] > 40L) {
                    fallback.dataPointCount = 0;
                    fallback.velocity = 0f;
                    count = 0;
                }
                // Samples sit in a 20-slot ring. index moves first and the new slot is then
                // written, so index always points at the newest sample, while the count stops at
                // 20 as old slots are overwritten.
                final int index = fallback.index = (fallback.index + 1) % 20;
                if (count != 20) {
                    count++;
                    fallback.dataPointCount = count;
                }
                fallback.movements[index] = event.getAxisValue(MotionEvent.AXIS_SCROLL);
                eventTimes[fallback.index] = eventTime;
            }

            // Units of 1000 give velocity per second. Float.MAX_VALUE leaves it uncapped here,
            // because capping against flingRange happens below.
            velocityTracker.computeCurrentVelocity(
                    1000,
                    Float.MAX_VALUE);

            final RotaryVelocityFallback fallback = (RotaryVelocityFallback) VelocityTrackerFallbacks.trackers.get(velocityTracker);
            // Runs for any tracker that has fallback state, turning the ring into a per-second
            // rotary velocity.
            if (fallback != null) {
                final float[] movements = fallback.movements;
                final long[] eventTimes = fallback.eventTimes;
                int count = fallback.dataPointCount;
                float rawVelocity;
                if (count >= 2) {
                    final int lastIndex = fallback.index;
                    count--;
                    // start is the oldest sample: index 3 with 5 samples gives count 4 after the
                    // decrement, and start is (3+20-4)%20 = 19, covering slots 19, 0, 1, 2 and 3.
                    int start = (lastIndex + 20 - count) % 20;
                    final long lastTime = eventTimes[lastIndex];
                    long startTime;
                    int remaining;
                    // Drop samples older than 100 ms before the latest one
                    while (true) {
                        startTime = eventTimes[start];
                        // remaining is reread from dataPointCount on each pass, so trimming old
                        // samples also shrinks the stored count.
                        remaining = fallback.dataPointCount;
                        if (lastTime - startTime <= 100L) {
                            break;
                        }
                        remaining--;
                        fallback.dataPointCount = remaining;
                        start++;
                        start %= 20;
                    }
                    if (remaining >= 2) {
                        // With two samples, the velocity is the newer delta over the time between
                        // them, per millisecond; equal timestamps give 0 instead of dividing by
                        // zero.
                        if (remaining == 2) {
                            start++;
                            final int next = start % 20;
                            final long nextTime = eventTimes[next];
                            if (startTime == nextTime) {
                                rawVelocity = 0f;
                            } else {
                                rawVelocity = movements[next] / (nextTime - startTime);
                            }
                        } else {
                            // Velocity from the kinetic energy accumulated over the samples
                            float work = 0f;
                            int i = 0;
                            int samples = 0;
                            float sign;
                            while (true) {
                                final int last = fallback.dataPointCount - 1;
                                sign = 1f;
                                if (i >= last) {
                                    break;
                                }
                                final int current = i + start;
                                final long currentTime = eventTimes[current % 20];
                                final int next = (current + 1) % 20;
                                // Steps with equal timestamps are skipped so no delta divides by
                                // zero.
                                if (eventTimes[next] != currentTime) {
                                    samples++;
                                    if (work < 0f) {
                                        sign = -1f;
                                    }
                                    // previousVelocity is the speed implied by the work so far,
                                    // sqrt(2·|work|) with work's sign, and each step adds |v|·(v −
                                    // previousVelocity). For example, a first counted step with v
                                    // = 2 gives work 4, halved to 2, which maps back to sqrt(2·2)
                                    // = 2.
                                    final float previousVelocity = sign * (float) Math.sqrt(Math.abs(work) * 2f);
                                    final float currentVelocity = movements[next] / (eventTimes[next] - currentTime);
                                    work += Math.abs(currentVelocity) * (currentVelocity - previousVelocity);
                                    if (samples == 1) {
                                        work *= 0.5f;
                                    }
                                }
                                i++;
                            }
                            rawVelocity = (work < 0f ? -1f : sign) * (float) Math.sqrt(Math.abs(work) * 2f);
                        }
                    } else {
                        rawVelocity = 0f;
                    }
                } else {
                    rawVelocity = 0f;
                }
                // The per-millisecond rate times 1000 gives units per second, like
                // computeCurrentVelocity, and is then clamped to ±Float.MAX_VALUE.
                fallback.velocity = rawVelocity * 1000f;
                if (fallback.velocity < -Math.abs(Float.MAX_VALUE)) {
                    fallback.velocity = -Math.abs(Float.MAX_VALUE);
                } else if (fallback.velocity > Math.abs(Float.MAX_VALUE)) {
                    fallback.velocity = Math.abs(Float.MAX_VALUE);
                }
            }

            final float pointerVelocity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pointerVelocity = VelocityTrackerApi34.getAxisVelocity(velocityTracker, axis);
            } else if (axis == MotionEvent.AXIS_X) {
                pointerVelocity = velocityTracker.getXVelocity();
            } else if (axis == MotionEvent.AXIS_Y) {
                pointerVelocity = velocityTracker.getYVelocity();
            } else {
                final RotaryVelocityFallback axisFallback = (RotaryVelocityFallback) VelocityTrackerFallbacks.trackers.get(velocityTracker);
                pointerVelocity = axisFallback != null && axis == MotionEvent.AXIS_SCROLL ? axisFallback.velocity : 0f;
            }

            // Get velocity for current view object, depends on both input device and view's specific conditions
            final float newVelocity = target.getScaledScrollFactor() * pointerVelocity;

            // User return back or slow down
            final float change = Math.signum(newVelocity);
            // A sign flip counts only when the new velocity is non-zero, so a zero reading leaves
            // a fling running; a changed device, source or axis always stops it.
            if (configChanged || (change != Math.signum(velocity) && change != 0)) {
                target.stopFling();
            }

            // If user is too slow, don't start flinging since it will suddenly stop manual scrolling.
            if (!(Math.abs(newVelocity) < flingRange[0])) {

                /* The speed on the device is not capped at the max fling velocity, and
                 * it must be capped here.
                 */
                float velocityCapped = Math.max(
                        -flingRange[1],
                        Math.min(newVelocity, flingRange[1]));

                // Keep the velocity only if the target started the fling
                velocity = target.startFling(velocityCapped) ? velocityCapped : 0f;
            }
        }
    }

}
