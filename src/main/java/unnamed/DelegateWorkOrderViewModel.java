/*
 * Starts the repository request in viewModelScope, so the request is cancelled when the view model
 * is cleared. The method returns at once and hands nothing back to its caller.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valvazo.android.data.repository.workresource.SupervisorWorkResourceRepositoryImpl;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds the supervisor's work resource repository for the delegation screen and asks it for the
 * resources to delegate a work order to; results arrive on the repository's flow.
 */
public final class DelegateWorkOrderViewModel extends ViewModel {
    public final SupervisorWorkResourceRepositoryImpl workResourceRepository;

    public DelegateWorkOrderViewModel(SupervisorWorkResourceRepositoryImpl workResourceRepository) {
        this.workResourceRepository = workResourceRepository;
    }

    /** The work order id travels with the result, so the screen can match it to its order. */
    public void requestSupervisorWorkResources(String workOrderId) {
        // Java calls the builder directly: the lambda is the suspend block and passes its
        // continuation on to the repository's suspend function. The empty context keeps the
        // scope's own dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> workResourceRepository.requestSupervisorWorkResources(workOrderId, continuation));
    }
}
