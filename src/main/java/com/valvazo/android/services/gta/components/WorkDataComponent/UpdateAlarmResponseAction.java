/*
 * Applies a partial update to a stored alarm response and queues the change. Intent extras are
 * copied into an UpdateAlarmResponse DTO. The SQL UPDATE on the row with that id sets only the
 * columns whose DTO value is non-null. On success the DTO is stored as change data and a content
 * change is broadcast for the work order. Database and argument errors are logged, and in every
 * case a changes sync is started at the end.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;

import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.j256.ormlite.stmt.UpdateBuilder;

import unnamed.DatabaseProvider;
import unnamed.Logger;
import com.google.common.base.Strings;

    public final class UpdateAlarmResponseAction extends ComponentAction
    {
        public final WorkDataComponent workDataComponent;

        public UpdateAlarmResponseAction(WorkDataComponent workDataComponent)
        {
            super(workDataComponent.handler, "update_alarmresponse");
            this.workDataComponent = workDataComponent;
        }

        @Override
        public final void handleIntent(Intent intent)
        {
            String id = intent.getStringExtra("extra_alarm_response_id");
            String workorderId = intent.getStringExtra("extra_workorder_id");
            String activatedZone = intent.getStringExtra("extra_alarm_response_activated_zone");
            String alarmClassId = intent.getStringExtra("extra_alarm_response_alarm_class_id");
            String alarmSenderId = intent.getStringExtra("extra_alarm_response_alarm_sender_id");
            String alarmTypeId = intent.getStringExtra("extra_alarm_response_alarm_type_id");

            // Left null when the extra is absent, so a missing flag leaves the stored value alone
            // instead of writing false.
            Boolean isFalseAlarm = null;
            if (intent.hasExtra("extra_alarm_response_is_false_alarm"))
            {
                isFalseAlarm = intent.getBooleanExtra("extra_alarm_response_is_false_alarm", false);
            }

            Dto.UpdateAlarmResponse updateAlarmResponse = new Dto.UpdateAlarmResponse();
            updateAlarmResponse.setId(id);
            updateAlarmResponse.setWorkOrderId(workorderId);
            updateAlarmResponse.setActivatedZone(activatedZone);
            updateAlarmResponse.setIsFalseAlarm(isFalseAlarm);
            // Empty strings become null here and are left unwritten; activatedZone gets no such
            // conversion, so an empty zone is written as given.
            updateAlarmResponse.setAlarmClassId(Strings.emptyToNull(alarmClassId));
            updateAlarmResponse.setAlarmSenderId(Strings.emptyToNull(alarmSenderId));
            updateAlarmResponse.setAlarmTypeId(Strings.emptyToNull(alarmTypeId));
            OrmLiteDatabaseHelper db = DatabaseProvider.getHelper();
            Context context = workDataComponent.context;
            try
            {
                // Only the values that were given are written
                UpdateBuilder updateBuilder = db.daoProvider.getAlarmResponseDao().updateBuilder();
                if (updateAlarmResponse.getActivatedZone() != null)
                {
                    updateBuilder.updateColumnValue("activatedZone", updateAlarmResponse.getActivatedZone());
                }
                if (updateAlarmResponse.getIsFalseAlarm() != null)
                {
                    updateBuilder.updateColumnValue("isFalseAlarm", updateAlarmResponse.getIsFalseAlarm());
                }
                if (updateAlarmResponse.getAlarmClassId() != null)
                {
                    updateBuilder.updateColumnValue("alarmClassId", updateAlarmResponse.getAlarmClassId());
                }
                if (updateAlarmResponse.getAlarmSenderId() != null)
                {
                    updateBuilder.updateColumnValue("alarmSenderId", updateAlarmResponse.getAlarmSenderId());
                }
                if (updateAlarmResponse.getAlarmTypeId() != null)
                {
                    updateBuilder.updateColumnValue("alarmTypeId", updateAlarmResponse.getAlarmTypeId());
                }
                // The id is not checked for null; the update is limited to rows whose id column
                // equals it.
                updateBuilder.where().eq("id", updateAlarmResponse.getId());
                updateBuilder.update();
                // Change data and the content broadcast come only after the update returns; an
                // exception above skips both.
                ChangesManager changesManager = new ChangesManager(context);
                changesManager.storeChangeData(updateAlarmResponse, "update_alarm_response", false);
                WorkDataManager workDataManager = new WorkDataManager(context);
                workDataManager.sendContentChange(1, updateAlarmResponse.getWorkOrderId());
            }
            catch (SQLException | java.sql.SQLException | IllegalArgumentException e)
            {
                // The catch covers both the Android and the JDBC SQLException, plus
                // IllegalArgumentException, so these failures are logged and the method goes on.
                Logger.error("OrmLiteDatabaseHelper", e);
            }
            // The sync is started whether or not the update succeeded, which also sends any change
            // data queued earlier.
            workDataComponent.changesManager.startChangesSync(true);
        }
    }
