/*
 * Adapts a supervisor work resource step to Kotlin's Function0, so Kotlin code can call it as a
 * no-argument lambda that returns the list. The constructor only captures its inputs, and nothing
 * is computed until invoke runs. invoke hands the responses to
 * WorkResourceRepositoryImpl.filterOtherUsersResources and returns whatever that static method
 * returns.
 */
package unnamed;

import com.valvazo.android.data.repository.workresource.SupervisorWorkResourceRepositoryImpl;
import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl;
import com.valvazo.android.data.responses.WorkResourceResponse;
import com.valvazo.android.model.entities.WorkResource;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Turns the supervisor endpoint's work resource responses into work resources, leaving out the
 * logged-in user's own and sorting them as the general repository does.
 */
public final class WorkResourceProcessor implements Function0<List<WorkResource>> {
    public final SupervisorWorkResourceRepositoryImpl repository;
    public final List<WorkResourceResponse> responses;
    public final String routePointSyncType;

    public WorkResourceProcessor(SupervisorWorkResourceRepositoryImpl repository, List<WorkResourceResponse> responses, String routePointSyncType) {
        this.repository = repository;
        this.responses = responses;
        this.routePointSyncType = routePointSyncType;
    }

    @Override
    public List<WorkResource> invoke() {
        return WorkResourceRepositoryImpl.filterOtherUsersResources(responses);
    }
}
