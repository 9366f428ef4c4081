/*
 * The public triggered flag starts false; subclasses supply onAlarmTriggered.
 */
package unnamed;

/**
 * Trigger-alarm listener that records that its button fired and acts on it.
 */
public abstract class AlarmController implements AlarmTriggerListener {
    public boolean triggered;

    public abstract void onAlarmTriggered();
}
