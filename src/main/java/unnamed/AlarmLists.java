/*
 * A final holder, so the three lists reach the tab as one result; the constructor keeps the given
 * list references rather than copies.
 */
package unnamed;

import java.util.List;

/**
 * The alarm classes, alarm senders and alarm types of the base data, loaded together for the alarm
 * response tab.
 */
public final class AlarmLists {
    public final List alarmClasses;
    public final List alarmSenders;
    public final List alarmTypes;

    public AlarmLists(List alarmClasses, List alarmSenders, List alarmTypes) {
        this.alarmClasses = alarmClasses;
        this.alarmSenders = alarmSenders;
        this.alarmTypes = alarmTypes;
    }
}
