package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The colleague list's state: the work resources last loaded from the repository's flow and
 * whether a load is running.
 */
public final class WorkResourcesViewModel extends ViewModel {
    public final WorkResourceRepositoryImpl repository;
    public List workResources;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);

    public WorkResourcesViewModel(WorkResourceRepositoryImpl repository) {
        this.repository = repository;
    }

    /** Results arrive on the repository's work resources flow. */
    public void requestWorkResources() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.requestWorkResources(continuation));
    }
}
