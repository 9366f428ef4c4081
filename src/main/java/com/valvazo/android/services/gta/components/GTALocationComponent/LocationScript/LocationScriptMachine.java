/*
 * Holds a list of script steps, the index of the current one and a state number, and changes them
 * only through setScript, command, setIndex, onEvent and stop. Every state change passes through
 * setState and every step change through setIndex, so GTALocationComponent broadcasts both. The
 * ticker is posted on the handler to start; it is removed from the handler to pause, stop or load.
 * Start removes any pending tick before posting, so repeated starts never queue it twice.
 */
package com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript;

import android.os.Handler;

import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationComponent;

import java.util.ArrayList;
import java.util.List;

import unnamed.PressTimer;

/**
 * Plays a location script: a PressTimer of kind 3 ticks once a second, moves the current step on
 * and hands its simulated position to the component. States: 0 no script, 1 loaded, 2 running,
 * 3 stopped, 4 paused.
 */
public class LocationScriptMachine {

    public static final int STATE_NONE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_PAUSED = 4;

    /**
     * Step commands use 5 and 6 so they cannot collide with the state numbers 2 to 4, which double
     * as the start, stop and pause commands.
     */
    public static final int COMMAND_NEXT = 5;
    public static final int COMMAND_PREVIOUS = 6;

    public final GTALocationComponent component;
    public final Handler handler;
    /**
     * Always a private copy made in setScript, never the caller's list.
     */
    public List<LocationScriptState> states = new ArrayList<>();
    public int index;
    public int state = STATE_NONE;
    public final PressTimer ticker;

    public LocationScriptMachine(GTALocationComponent component, Handler handler) {
        this.component = component;
        this.handler = handler;
        this.ticker = new PressTimer(this, 3);
    }

    public static String getStateName(int state) {
        switch (state) {
            case STATE_INITIALIZED: return "INITIALIZED";
            case STATE_RUNNING: return "RUNNING";
            case STATE_STOPPED: return "STOPPED";
            case STATE_PAUSED: return "PAUSED";
            default: return "NONE";
        }
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    /**
     * Loads a new script; a running one is stopped first.
     */
    public void setScript(List<LocationScriptState> script) {
        stopTicker();
        // A null script loads as empty; every step is reset, because a parcelled step can arrive
        // with progress or a trigger already set.
        states = script != null ? new ArrayList<>(script) : new ArrayList<LocationScriptState>();
        for (LocationScriptState step : states) {
            step.reset();
        }
        index = 0;
        setState(states.isEmpty() ? STATE_NONE : STATE_INITIALIZED);
    }

    /**
     * Runs a command from the script control screen: 2 start, 3 stop, 4 pause, 5 next, 6 previous.
     * Commands are ignored while no script is loaded.
     */
    public void command(int command) {
        if (states.isEmpty()) {
            return;
        }
        switch (command) {
            // Starting from STOPPED rewinds to step 0 and reports it; from PAUSED the current step
            // keeps its progress.
            case STATE_RUNNING:
                if (state == STATE_STOPPED) {
                    setIndex(0);
                }
                setState(STATE_RUNNING);
                // timestamp and flag are set before posting; stopTicker clears flag again.
                ticker.timestamp = System.currentTimeMillis();
                ticker.flag = true;
                handler.removeCallbacks(ticker);
                handler.post(ticker);
                break;
            case STATE_STOPPED:
                stop();
                break;
            case STATE_PAUSED:
                // Pause applies only to a running script; in any other state it does nothing.
                if (state == STATE_RUNNING) {
                    stopTicker();
                    setState(STATE_PAUSED);
                }
                break;
            case COMMAND_NEXT:
                // Works in any state, even paused or stopped; from the last step it stops the
                // script.
                setIndex(index + 1);
                break;
            case COMMAND_PREVIOUS:
                // At step 0 this restarts step 0 from its beginning.
                setIndex(Math.max(0, index - 1));
                break;
            default:
                break;
        }
    }

    /**
     * Makes the step at newIndex current and starts it from its beginning; moving past the last
     * step stops the script.
     */
    public void setIndex(int newIndex) {
        // Example: with 3 steps, setIndex(3) stops the script and rewinds to step 0 instead of
        // reporting a step.
        if (newIndex >= states.size()) {
            stop();
            return;
        }
        index = newIndex;
        LocationScriptState step = states.get(index);
        step.reset();
        component.onScriptStateChanged(index, step);
    }

    /**
     * Marks the current step triggered when the reported event is the one it waits for.
     */
    public void onEvent(String event) {
        // An event reported before its step is current is lost, because setIndex resets
        // hasBeenTriggered when the step begins.
        if (states.isEmpty() || index >= states.size()) {
            return;
        }
        LocationScriptState step = states.get(index);
        if (step.hasTriggerCondition() && step.getTriggerCondition().equals(event)) {
            step.setHasBeenTriggered(true);
        }
    }

    public void stop() {
        stopTicker();
        index = 0;
        for (LocationScriptState step : states) {
            step.reset();
        }
        // Reports STOPPED even when the machine was already stopped.
        setState(STATE_STOPPED);
    }

    private void stopTicker() {
        ticker.flag = false;
        handler.removeCallbacks(ticker);
    }

    private void setState(int newState) {
        state = newState;
        component.onScriptMachineState(newState);
    }
}
