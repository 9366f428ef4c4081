/*
 * A callback for a route request, with one method for the Direction result and one for an error.
 */
package unnamed;

import com.akexorcist.googledirection.model.Direction;

/**
 * Receives the outcome of a route directions request.
 */
public interface DirectionResultListener {
    void onDirectionsResult(Direction direction);

    void onRouteError(Throwable error);
}
