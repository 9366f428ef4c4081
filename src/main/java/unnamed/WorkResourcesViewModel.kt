package unnamed

import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl

class WorkResourcesViewModel(
    private val repository: WorkResourceRepositoryImpl,
    private val dispatcher: DispatcherContext
) {
    fun requestWorkResources() {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this)) {
            // The repository request runs on the injected dispatcher, not on the main thread that
            // launched the coroutine.
            CoroutineLauncher.withContext(dispatcher) {
                repository.requestWorkResources()
            }
        }
    }

    fun updateWorkResources(): () -> String = javaClass::getSimpleName
}
