/*
 * Queues one change record from an intent. When both the type and JSON extras are present it saves
 * a new ChangesSync row, passes the type to the manager and, if requested, starts an immediate
 * sync; otherwise the intent is ignored.
 */
package com.valvazo.android.services.gta.components.ChangesComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.DatabaseProvider;

public final class StoreChangeAction extends ComponentAction {

    public final ChangesComponent changesComponent;

    public StoreChangeAction(ChangesComponent changesComponent) {
        super(changesComponent.handler, "store_change");
        this.changesComponent = changesComponent;
    }

    @Override
    public void handleIntent(Intent i) {
        String changeType = i.getStringExtra("extra_change_type");
        String json = i.getStringExtra("extra_json_data");
        boolean pushNow = i.getBooleanExtra("extra_push_now", false);

        if (changeType != null && json != null) {
            DatabaseProvider.getHelper().saveChangesSync(new ChangesSync(changeType, json));
            this.changesComponent.changesManager.storeChange(changeType);
            // Without "extra_push_now" the stored row is sent only when some later sync cycle
            // runs.
            if (pushNow) {
                this.changesComponent.startSync(true);
            }
        }
    }
}
