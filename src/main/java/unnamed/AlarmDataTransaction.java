/*
 * Writes one download's alarm base data in a fixed order: classes, then senders, then types. Each
 * table's timestamp is recorded right after that table's rows.
 */
package unnamed;

import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmSender;
import com.valvazo.android.model.entities.AlarmType;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves the alarm classes, senders and types of one base data download, each table with the
 * download's timestamp.
 */
public final class AlarmDataTransaction implements Callable<Void> {
    public final BaseDataRepository repository;
    public final List alarmClasses;
    public final String timestamp;
    public final List alarmSenders;
    public final List alarmTypes;

    public AlarmDataTransaction(BaseDataRepository repository, List alarmClasses, String timestamp, List alarmSenders, List alarmTypes) {
        this.repository = repository;
        this.alarmClasses = alarmClasses;
        this.timestamp = timestamp;
        this.alarmSenders = alarmSenders;
        this.alarmTypes = alarmTypes;
    }

    @Override
    public Void call() throws Exception {
        for (Object alarmClass : alarmClasses) {
            // createOrUpdate overwrites a row with the same id instead of adding one, so running
            // the same download again does not duplicate rows.
            repository.alarmClassDao.createOrUpdate(alarmClass);
        }
        // Written only after every row of the table. A failing row therefore throws out of call
        // before this timestamp and before any later table is touched. An empty list still records
        // the timestamp.
        repository.saveTimestamp(AlarmClass.class, timestamp);
        for (Object alarmSender : alarmSenders) {
            repository.alarmSenderDao.createOrUpdate(alarmSender);
        }
        repository.saveTimestamp(AlarmSender.class, timestamp);
        for (Object alarmType : alarmTypes) {
            repository.alarmTypeDao.createOrUpdate(alarmType);
        }
        repository.saveTimestamp(AlarmType.class, timestamp);
        return null;
    }
}
