/*
 * Robolectric tests of two core paths. The first checks that the shared event bus filters posts by
 * the observed class and delivers them once the main looper runs. The second checks that a Task
 * dispatched from one ComponentAction of a BaseServiceComponent reports its result back to that
 * action alone, and leaves its id recorded on that action.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.task.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class P0Core2Test {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** The bus hands each observer only the events of its class, on the main thread. */
    @Test
    public void busDeliversOnlyObservedTypeOnMainThread() {
        List<Object> received = new ArrayList<>();
        RxBusProvider.bus.observe(Integer.class).subscribe(received::add);
        RxBusProvider.bus.post("not an integer");
        RxBusProvider.bus.post(42);
        // Runs the work queued on the paused main looper. The assertions below rely on delivery
        // having been posted there, so checking before this line would not see the event.
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        assertEquals(42, received.get(0));
    }

    /** A task's result goes back to the action that dispatched it, and to no other. */
    @Test
    public void taskResultReachesDispatchingActionOnly() {
        Handler handler = new Handler(Looper.getMainLooper());
        List<Object[]> results = new ArrayList<>();
        // This local subclass records, for each result it gets, the inherited action value, the
        // success flag and the task. The later check compares action to the name given to the
        // constructor.
        class Recording extends ComponentAction {
            Recording(Handler looperHandler, String name) {
                super(looperHandler, name);
            }

            @Override
            public void onTaskResult(boolean success, int requestCode, Task task) {
                results.add(new Object[] {action, success, task});
            }
        }
        Recording first = new Recording(handler, "first");
        Recording second = new Recording(handler, "second");
        BaseServiceComponent component = new BaseServiceComponent(context, handler, "test");
        // Both actions join the same component, so a single recorded result shows the result went
        // only to the dispatcher, not to every action.
        component.addAction2(first);
        component.addAction2(second);
        // The first argument, 7, is the id the last assertion finds in second.taskIds. execute
        // only sets result, and for this task the test expects the reported success flag to be
        // false.
        Task task = new Task(7, context, component) {
            @Override
            public void execute() {
                result = 2;
            }
        };
        second.dispatch(task);
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals("second", results.get(0)[0]);
        assertFalse((Boolean) results.get(0)[1]);
        assertSame(task, results.get(0)[2]);
        assertTrue(second.taskIds.contains(7));
    }
}
