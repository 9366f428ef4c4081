/*
 * loadData reads the three lists from the shared repository one query after another, so they are
 * not taken at a single instant, and wraps them in one AlarmLists.
 */
package unnamed;

import android.content.Context;

/**
 * Loads the alarm base data lists off the main thread. Mode 0 returns an AlarmLists with the alarm
 * classes, senders and types from the base data repository.
 */
public final class AlarmListsLoader extends AsyncDataLoader {

    public final int mode;

    public AlarmListsLoader(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final Object loadData() {
        BaseDataRepository repository = BaseDataRepository.getInstance();
        return new AlarmLists(repository.getAlarmClasses(), repository.getAlarmSenders(), repository.getAlarmTypes());
    }
}
