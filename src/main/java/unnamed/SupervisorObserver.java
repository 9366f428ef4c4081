/*
 * Ignores non-success results, takes the data and unwraps it according to mode, stores the list on
 * the supervisor and then asks it to refresh.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorComponent;

import java.util.List;

import kotlin.Pair;

/**
 * Takes the work resources that a repository flow delivers into the supervisor component. Mode 0
 * reads the supervisor repository, whose success carries a (sync type, resources) pair; mode 1
 * reads the general repository, whose success carries the resource list itself. Loading and error
 * results leave the cached resources as they are.
 */
public final class SupervisorObserver implements Observer<Object> {
    public final SupervisorComponent supervisor;
    public final int mode;

    public SupervisorObserver(SupervisorComponent supervisor, int mode) {
        this.supervisor = supervisor;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof SuccessResult)) {
            return;
        }
        Object data = ((SuccessResult) value).data;
        // Mode 0 with data Pair(sync type, list) stores the list. Mode 1, or mode 0 with non-Pair
        // data, stores the data as it is, so it must be a List or null, or the cast below throws.
        if (mode == 0 && data instanceof Pair) {
            data = ((Pair) data).getSecond();
        }
        // The field is assigned before the refresh so that refreshWorkResources sees the new list.
        supervisor.workResources = (List) data;
        supervisor.refreshWorkResources();
    }
}
