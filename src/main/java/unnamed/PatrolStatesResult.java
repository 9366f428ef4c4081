/*
 * Holds an unmodifiable reference to a raw list that may be null; readers use its elements as
 * WorkOrder.
 */
package unnamed;

import java.util.List;

/**
 * The work orders of the active work shift that stand in a started or paused patrol state.
 */
public final class PatrolStatesResult {

    public final List entries;

    public PatrolStatesResult(final List entries) {
        this.entries = entries;
    }
}
