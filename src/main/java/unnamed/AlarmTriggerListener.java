package unnamed;

/**
 * Screen that a trigger-alarm button reports to.
 */
public interface AlarmTriggerListener {
}
