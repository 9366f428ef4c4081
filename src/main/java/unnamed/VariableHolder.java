/*
 * Which fields matter depends on the use: the touch methods read events, collect reads source, and
 * toString builds text from owner and parts only when source is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A holder that several callers use in their own way: a touch tracker (the view and its stored
 * touch points), a solver row's current variable and row, a derived flow's source and owner, and a
 * "Name{key=value, ...}" text builder.
 */
public final class VariableHolder implements Flow<Object> {
    public final int kind;
    public Object view;
    /**
     * A raw list that the touch methods cast element by element to TouchPoint; any other element
     * type makes them throw ClassCastException.
     */
    public final ArrayList events = new ArrayList();
    public Object variable;
    public Object row;
    public final Object source;
    public final Object owner;
    private final ArrayList<String> parts = new ArrayList<>();

    public VariableHolder(int kind) {
        this(kind, null, null);
    }

    public VariableHolder(int kind, Object source, Object owner) {
        this.kind = kind;
        this.source = source;
        this.owner = owner;
    }

    /** Starts the text of the given instance, named by its class. */
    public VariableHolder(Object instance) {
        this(0, null, instance);
    }

    /** Adds one "name=value" part to the text. */
    public VariableHolder add(Object value, String name) {
        // Concatenation turns a null value into "null"; parts keep call order and keep repeated
        // names.
        parts.add(name + "=" + value);
        return this;
    }

    /** The ids of the pointers that have stored points, in the order first seen. */
    public List activePointerIds() {
        LinkedHashSet<Integer> ids = new LinkedHashSet<>();
        for (Object event : events) {
            // LinkedHashSet drops repeats but keeps first-seen order: points for pointers 2, 0, 2
            // give [2, 0].
            ids.add(((TouchPoint) event).pointerId);
        }
        return new ArrayList<>(ids);
    }

    /** The stored point with the given action for the pointer, or null. */
    public TouchPoint findEvent(int action, int pointerId) {
        for (Object event : events) {
            TouchPoint point = (TouchPoint) event;
            // The first match in list order wins, so with several DOWN points for one pointer the
            // earliest in the list is returned.
            if (point.action == action && point.pointerId == pointerId) {
                return point;
            }
        }
        return null;
    }

    /** Every stored point of the pointer. */
    public List eventsForPointer(int pointerId) {
        ArrayList result = new ArrayList();
        for (Object event : events) {
            if (((TouchPoint) event).pointerId == pointerId) {
                result.add(event);
            }
        }
        return result;
    }

    /** As a derived flow: collects the source flow it was built over. */
    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        // Requires source to be a Flow, or the unchecked cast fails at runtime; collection runs in
        // the caller's coroutine through the passed continuation.
        return ((Flow<Object>) source).collect(collector, continuation);
    }

    @Override
    public String toString() {
        // Text mode means no source and a non-null owner, as the instance constructor sets up;
        // every other holder falls back to Object's identity string.
        if (source != null || owner == null) {
            return super.toString();
        }
        // For example, new VariableHolder(point).add(3, "x").add(null, "y") gives "TouchPoint{x=3,
        // y=null}"; with no parts the text is "TouchPoint{}".
        return owner.getClass().getSimpleName() + "{" + String.join(", ", parts) + "}";
    }
}
