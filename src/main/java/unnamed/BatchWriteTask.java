/*
 * The task runs as a Callable, so the caller decides whether it runs in a transaction. Any
 * SQLException from a Dao propagates out of call. For kind 0 each work order row is written before
 * its children, and each list is walked in order.
 */
package unnamed;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.model.entities.WorkOrderTask;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes a list of entities in one batch or transaction, chosen by kind: 0 work orders together
 * with their tasks, alarm response, responders and notes; any other kind each item as it is.
 * Each row is created or, when its id is already stored, updated.
 */
public final class BatchWriteTask implements Callable<Void> {

    public final OrmLiteSqliteOpenHelper helper;

    public final List items;

    // Selects what is written for each item.
    public final int kind;

    public BatchWriteTask(OrmLiteSqliteOpenHelper helper, List items, int kind) {
        this.helper = helper;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Void call() throws Exception {
        if (this.kind == 0) {
            // The five Daos are fetched once per call, not once per item.
            Dao<WorkOrder, Object> workOrderDao = this.helper.getDao(WorkOrder.class);
            Dao<WorkOrderTask, Object> taskDao = this.helper.getDao(WorkOrderTask.class);
            Dao<AlarmResponse, Object> alarmResponseDao = this.helper.getDao(AlarmResponse.class);
            Dao<Responder, Object> responderDao = this.helper.getDao(Responder.class);
            Dao<WorkOrderNote, Object> noteDao = this.helper.getDao(WorkOrderNote.class);
            for (Object item : this.items) {
                WorkOrder workOrder = (WorkOrder) item;
                workOrderDao.createOrUpdate(workOrder);
                // Tasks and responders must be lists, possibly empty, because they are walked
                // without a null check. The alarm response and notes may be null.
                for (WorkOrderTask task : workOrder.getTasks()) {
                    taskDao.createOrUpdate(task);
                }
                if (workOrder.getAlarmResponse() != null) {
                    alarmResponseDao.createOrUpdate(workOrder.getAlarmResponse());
                }
                for (Responder responder : workOrder.getResponders()) {
                    responderDao.createOrUpdate(responder);
                }
                if (workOrder.getNotes() != null) {
                    for (WorkOrderNote note : workOrder.getNotes()) {
                        noteDao.createOrUpdate(note);
                    }
                }
            }
        } else {
            // Every kind other than 0 ends here, whatever its value, and passes the whole list
            // with the same helper.
            SaveAllTask.saveEach(this.helper, this.items);
        }
        return null;
    }
}
