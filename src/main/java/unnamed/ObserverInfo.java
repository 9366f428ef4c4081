/*
 * Indexes reflectively called lifecycle handler methods by the Lifecycle.Event each one listens
 * to, and invokes a list of them on a target object. The constructor keeps the given
 * handler-to-event map and builds its inverse, eventToHandlers, from which the handler list for
 * one event can be passed to invokeCallbacks.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverInfo {

    public final HashMap handlerEvents;

    public final HashMap eventToHandlers;

    public ObserverInfo(HashMap handlerEvents) {
        this.handlerEvents = handlerEvents;
        this.eventToHandlers = new HashMap();

        // Groups the handler methods by the lifecycle event they listen to
        for (Map.Entry entry : (Set<Map.Entry>) handlerEvents.entrySet()) {
            Lifecycle.Event event = (Lifecycle.Event) entry.getValue();
            List handlers = (List) eventToHandlers.get(event);
            // The first handler seen for an event creates its list; later handlers for the same
            // event are appended in the HashMap's iteration order.
            if (handlers == null) {
                handlers = new ArrayList();
                eventToHandlers.put(event, handlers);
            }

            handlers.add(entry.getKey());
        }

    }

    /**
     * A null list does nothing; otherwise handlers run from last to first, and callType 0 passes
     * no arguments, 1 the owner, 2 the owner and the event, while any other callType calls
     * nothing. On the first failure the error goes to Errors and the method returns, so handlers
     * not yet reached are never run.
     */
    public static void invokeCallbacks(List handlers, LifecycleOwner source, Lifecycle.Event event, ObserverTarget target) {
        if (handlers != null) {
            for(int i = handlers.size() - 1; i >= 0; --i) {
                ObserverMethod reference = (ObserverMethod) handlers.get(i);
                Method method = reference.method;

                try {
                    switch(reference.callType) {
                        case 0:
                            method.invoke(target, new Object[0]);
                            break;
                        case 1:
                            method.invoke(target, source);
                            break;
                        case 2:
                            method.invoke(target, source, event);
                    }
                } catch (InvocationTargetException e) {
                    Errors.rethrowWithMessage("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e) {
                    Errors.rethrow(e);
                    return;
                }
            }

        }
    }
}
