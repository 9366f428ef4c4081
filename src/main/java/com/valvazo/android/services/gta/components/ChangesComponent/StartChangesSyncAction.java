/*
 * Starts change syncing on request by reading the optional boolean "extra_push_now", which is
 * false when absent, and passing it straight to the component's startSync.
 */
package com.valvazo.android.services.gta.components.ChangesComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class StartChangesSyncAction extends ComponentAction {

    public final ChangesComponent changesComponent;

    public StartChangesSyncAction(ChangesComponent changesComponent) {
        super(changesComponent.handler, "start_changes_sync");
        this.changesComponent = changesComponent;
    }

    @Override
    public void handleIntent(Intent i) {
        final boolean pushNow = i.getBooleanExtra("extra_push_now", false);
        this.changesComponent.startSync(pushNow);
    }
}
