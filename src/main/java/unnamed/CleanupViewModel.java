package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * View model that, on clearing, looks up the entry point from the component and clears its
 * clearable service.
 */
public final class CleanupViewModel extends ViewModel {
    public final AppComponent serviceProvider;
    public final JsonWriter stateStore;

    public CleanupViewModel(AppComponent serviceProvider, JsonWriter stateStore) {
        this.serviceProvider = serviceProvider;
        this.stateStore = stateStore;
    }

    // Clears the component's service when this view model goes away.
    @Override
    public final void onCleared() {
        super.onCleared();
        CleanupEntryPoint entryPoint = (CleanupEntryPoint) EntryPointLookup.get(CleanupEntryPoint.class, serviceProvider);
        ((ClearableService) ((AppComponent) entryPoint).clearableServiceProvider.get()).clear();
    }
}
