/*
 * Answers a work-resources request either with the cached resources or by launching a background
 * fetch.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.CoroutineScopes;
import unnamed.WorkResourcesBlock;

public final class WorkResourcesAction extends ComponentAction {
    public final GTAMapComponent component;

    public WorkResourcesAction(GTAMapComponent component) {
        super(component.handler, "map_work_resources");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Defaults to false, so a plain request reuses the cached resources.
        boolean forceUpdate = intent.getBooleanExtra("extra_force_update", false);

        // A null cache or a forced update launches WorkResourcesBlock on the global coroutine
        // scope with the default start, passing the component and the value 1. The call returns
        // without waiting for the fetch.
        if (component.workResources == null || forceUpdate) {
            // Busca os recursos de trabalho em segundo plano.
            BuildersKt.launch(CoroutineScopes.global, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new WorkResourcesBlock(component, 1)
            );
        } else {
            // When resources are cached and no update is forced, they are pushed right away
            // without a fetch.
            component.pushWorkResources();
        }
    }
}
