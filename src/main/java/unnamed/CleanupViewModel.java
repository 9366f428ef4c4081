/*
 * A view model that holds an AppComponent and a SavedStateHandleHolder. When it is cleared, it
 * looks up Hilt's activity-retained lifecycle entry point on the component and signals that
 * lifecycle that it was cleared.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class CleanupViewModel extends ViewModel {
    public final AppComponent serviceProvider;
    public final SavedStateHandleHolder stateStore;

    public CleanupViewModel(AppComponent serviceProvider, SavedStateHandleHolder stateStore) {
        this.serviceProvider = serviceProvider;
        this.stateStore = stateStore;
    }

    // Clears the component's service when this view model goes away.
    @Override
    public final void onCleared() {
        super.onCleared();
        // EntryPoints.get casts serviceProvider to the entry point interface, so the component
        // must implement it. The returned lifecycle is then cast to RetainedLifecycleImpl to reach
        // dispatchOnCleared.
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint entryPoint = EntryPoints.get(serviceProvider, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint.class);
        ((RetainedLifecycleImpl) entryPoint.getActivityRetainedLifecycle()).dispatchOnCleared();
    }
}
