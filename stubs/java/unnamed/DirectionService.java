/*
 * Stand-in for the route-directions client library's Retrofit service (the library is served by
 * no registry): the directions request the app sends, relative to the maps API base URL.
 */
package unnamed;

import com.akexorcist.googledirection.model.Direction;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit turns each call into a GET on directions/json, each non-null argument becoming its
 * named query parameter.
 */
public interface DirectionService {
    @GET("directions/json")
    Call<Direction> getDirection(@Query("origin") String origin,
                                 @Query("destination") String destination,
                                 @Query("waypoints") String waypoints,
                                 @Query("mode") String mode,
                                 @Query("departure_time") String departureTime,
                                 @Query("language") String language,
                                 @Query("units") String units,
                                 @Query("avoid") String avoid,
                                 @Query("transit_mode") String transitMode,
                                 @Query("alternatives") String alternatives,
                                 @Query("key") String apiKey);
}
