/*
 * A component factory that builds one of two objects, picked by kind. Kind 0 builds a TopicsStore
 * from the request's context, the app instance key, a platform agent info provider, a deferred
 * pulse consumer and the executor registered under executorQualifier. Any other kind passes the
 * qualifier and request to FirebaseMessagingRegistrar.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

public final class MessagingComponentFactory implements ComponentCreator {
    public final ComponentQualifier executorQualifier;
    public final int kind;

    public MessagingComponentFactory(ComponentQualifier executorQualifier, int kind) {
        this.kind = kind;
        this.executorQualifier = executorQualifier;
    }

    @Override
    public final Object create(KeyContainerRequestService serviceRequest) {
        int kind = this.kind;
        ComponentQualifier executorQualifier = this.executorQualifier;
        switch (kind) {
            case 0:
                // The executor is looked up by qualifier, so the container must have an Executor
                // registered under executorQualifier.
                TopicsStore topicsStore = new TopicsStore(
                        (Context) serviceRequest.get(Context.class),
                        ((AppInstance) serviceRequest.get(AppInstance.class)).getKey(),
                        serviceRequest.getProvider(ComponentQualifier.forClass(PlatformAgentInfo.class)),
                        serviceRequest.getDeferred(PulseConsumer.class),
                        (Executor) serviceRequest.getQualified(executorQualifier)
                );
                return topicsStore;
            default:
                return FirebaseMessagingRegistrar.a(executorQualifier, serviceRequest);
        }
    }
}
