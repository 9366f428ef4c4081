/*
 * Service component for work order properties that owns the property repository and one
 * WorkOrderPropertyManager, which both registered actions use to send responses. Notifications are
 * ignored. Starting and stopping both empty the WorkOrderProperty table, so stored properties last
 * only while the component runs and GetWorkOrderPropertyAction refetches from the server after
 * each restart.
 */
package com.valvazo.android.services.gta.components.WorkOrderProperty;

import android.content.Context;
import android.os.Handler;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.model.entities.WorkOrderProperty;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import unnamed.DatabaseProvider;
import unnamed.FcmTokenHandler;
import unnamed.Logger;
import unnamed.WorkOrderPropertyRepository;

public class WorkOrderPropertyComponent extends BaseServiceComponent {

    public final WorkOrderPropertyRepository workOrderPropertyRepository;

    public final WorkOrderPropertyManager propertyManager;

    public WorkOrderPropertyComponent(Context context, Handler handler, WorkOrderPropertyRepository workOrderPropertyRepository) {
        super(context, handler, WorkOrderPropertyComponent.class.getSimpleName());

        this.workOrderPropertyRepository = workOrderPropertyRepository;
        // The manager is built from the context field the base constructor sets, so it must come
        // after the super call.
        this.propertyManager = new WorkOrderPropertyManager(this.context);
    }

    @Override
    public final void registerActions() {
        addAction2(new GetWorkOrderPropertyAction(this));
        addAction2(new UpdateWorkOrderPropertyAction(this));
    }

    @Override
    public final void onNotification(RemoteNotificationContainer notification) {
        // Nothing to do here.
    }

    @Override
    public final void onStart() {
        super.onStart();

        try {
            // A failed clear is logged, and start-up carries on with whatever rows remain.
            TableUtils.clearTable(DatabaseProvider.getHelper().getConnectionSource(), WorkOrderProperty.class);
        } catch (SQLException e) {
            Logger.error("WorkOrderPropertyComponent", e);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        try {
            TableUtils.clearTable(DatabaseProvider.getHelper().getConnectionSource(), WorkOrderProperty.class);
        } catch (SQLException e) {
            Logger.error("WorkOrderPropertyComponent", e);
        }
    }
}
