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
    TaskResult then(Object input) throws InterruptedException, ExecutionException, JSONException;
}
