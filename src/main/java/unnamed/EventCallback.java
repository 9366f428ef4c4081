package unnamed;

import android.os.Bundle;

/**
 * Callback that receives an event.
 */

public interface EventCallback {

    /**
     * Implementations receive the run id, result bundle, event type and data of each event.
     */
    void onEvent(long runId, Bundle result, String eventType, String data);
}
