/*
 * A two-argument function that a coroutine builder can call with its scope and continuation. It
 * asks the notification component's work-resource repository for work resources and returns the
 * result of that suspend call. Both mode values run the same request.
 */
package unnamed;

import com.valvazo.android.services.gta.components.GTANotificationComponent.GTANotificationComponent;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotificationSuspendInvoker implements Function2 {
    public final int mode;
    public final GTANotificationComponent notifications;

    public NotificationSuspendInvoker(GTANotificationComponent gTANotificationComponent, int i) {
        this.mode = i;
        this.notifications = gTANotificationComponent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        GTANotificationComponent gTANotificationComponent = this.notifications;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // The continuation is passed on, so the repository request can suspend and later resume
        // this coroutine.
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return gTANotificationComponent.workResourceRepository.requestWorkResources(continuation);
            default:
                return gTANotificationComponent.workResourceRepository.requestWorkResources(continuation);
        }
    }
}
