package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

/**
 * Continues with the given input and returns the next task.
 */
public interface ThenProcessor {
    /**
     * Callers must handle the checked exceptions declared here.
     */
    com.google.android.gms.tasks.Task then(Object input) throws InterruptedException, ExecutionException, JSONException;
}
