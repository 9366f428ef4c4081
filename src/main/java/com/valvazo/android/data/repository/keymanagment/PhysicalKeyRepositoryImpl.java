/*
 * Keeps physical key state in two state flows, both starting at LOADING, and connects itself to
 * incoming notifications through a handler that it registers at construction. Marking a key
 * missing does not change state directly. It launches a coroutine on the global scope, built from
 * this repository, the status "Missing" and the given message, so the call returns before that
 * work runs.
 */
package com.valvazo.android.data.repository.keymanagment;

import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.FunctionObserverAdapter;
import unnamed.KeyRepository;
import unnamed.LoadingResult;
import unnamed.NotificationLiveDataHolder;

public final class PhysicalKeyRepositoryImpl{
    public final KeyRepository keyDataSource;
    public final ChangesManager changesManager;
    public final MutableStateFlow keyInfoFlow;
    public final MutableStateFlow keyStatusFlow;

    public PhysicalKeyRepositoryImpl(NotificationLiveDataHolder notificationLiveDataHolder,
                              KeyRepository keyDataSource,
                              ChangesManager changesManager) {
        // Either of these arguments being null throws NullPointerException. changesManager is not
        // checked and can be stored as null.
        notificationLiveDataHolder.getClass();
        keyDataSource.getClass();

        this.keyDataSource = keyDataSource;
        this.changesManager = changesManager;
        this.keyInfoFlow = StateFlowKt.MutableStateFlow(LoadingResult.LOADING);
        this.keyStatusFlow = StateFlowKt.MutableStateFlow(LoadingResult.LOADING);

        // Registration comes after every field is assigned, so a notification that arrives
        // straight away already sees both flows and the data source.
        KeyManagementNotificationHandler notificationHandler = new KeyManagementNotificationHandler(
                this, 2);
        notificationLiveDataHolder.notifications.addObserver(new FunctionObserverAdapter(notificationHandler, 3));
    }

    public final Unit markKeyMissing(String message) {
        PhysicalKeyRepositoryImpl$updatePhysicalKeyInformation$2 block = new PhysicalKeyRepositoryImpl$updatePhysicalKeyInformation$2(this,
                "Missing", message, null);
        // The result is returned at once and the coroutine runs later, so callers cannot tell from
        // this method when the update is done.
        CoroutineLauncher.launch(CoroutineScopes.global, null, block, 3);
        return Unit.INSTANCE;
    }
}
