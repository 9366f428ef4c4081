/*
 * Loads data for a background loader in one of two ways, chosen by mode. Mode 1 returns a
 * WorkOrderTaskArgs that pairs a work order task with its client location. Every other mode, not
 * only 0, reads messages through MessageStore's static dao: all of them, or a text match on the
 * argument. A database error gives an empty list rather than an exception.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.stmt.SelectArg;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.model.entities.WorkOrderTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 loads the stored messages, those whose text contains the argument when one is given;
 * mode 1 loads the work order task with the argument as id, with its client location, as
 * WorkOrderTaskArgs.
 */
public final class MessageListLoader extends AsyncDataLoader {
    public final String argument;
    public final int mode;

    public MessageListLoader(Context context, String argument, int mode) {
        super(context);
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public Object loadData() {
        if (mode == 1) {
            WorkOrderTask task = DatabaseProvider.getDatabaseHelper().getWorkOrderTask(argument);
            // When no task has this id, the location lookup is skipped and both parts are null,
            // but the wrapper itself is still returned, so callers must check the task.
            return new WorkOrderTaskArgs(task, task != null ? ClientLocationCache.findById(task.getClientLocationId()) : null);
        }
        // The returned instance is not used. The call comes before any read of the static dao.
        MessageStore.getInstance();
        try {
            if (argument == null) {
                return MessageStore.dao.queryForAll();
            }
            // SelectArg binds the pattern as a query parameter, so the argument is never spliced
            // into the SQL. Percent and underscore in the argument still act as wildcards. For
            // example, "gate" matches "Main gate open".
            List<Message> messages = MessageStore.dao.queryBuilder().where()
                    .like("messageText", new SelectArg("%" + argument + "%")).query();
            return messages;
        } catch (SQLException e) {
            Logger.logException("MessageListLoader", e);
            // Failure and an empty result look the same to the caller, because both give an empty
            // list.
            return new ArrayList<Message>();
        }
    }
}
