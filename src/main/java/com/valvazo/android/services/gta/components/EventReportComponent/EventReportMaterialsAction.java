/*
 * Loads every catalog material, sorted by name in ascending order, and returns the list through
 * EventReportManager under "ev_event_report_materials". The intent carries no inputs. Parceler
 * wraps the list, and a response is sent even when the query fails.
 */
package com.valvazo.android.services.gta.components.EventReportComponent;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.BaseManager;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

import unnamed.CatalogRepository;
import unnamed.Logger;
import org.parceler.Parcels;

public final class EventReportMaterialsAction extends ComponentAction {

    public final EventReportComponent component;

    public EventReportMaterialsAction(EventReportComponent component) {
        super(component.handler, "ev_event_report_materials");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        BaseManager manager = component.reportManager;
        CatalogRepository repository = CatalogRepository.getInstance();
        List materials;
        try {
            QueryBuilder builder = repository.materialDao.queryBuilder();
            builder.orderBy("name", true);
            materials = builder.query();
        } catch (SQLException | java.sql.SQLException e) {
            Logger.error("nh", e);
            materials = null;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_materials", Parcels.wrap(List.class, materials));
        manager.sendResponse(bundle, "ev_event_report_materials");
    }
}
