/*
 * Retrofit service with one GET call. The returned Call sends nothing until it is executed or
 * enqueued.
 */
package unnamed

import com.valvazo.android.data.responses.WorkAreaResponse
import retrofit2.Call
import retrofit2.http.GET

interface WorkAreaApi {
    /**
     * All work areas the signed-in user may report on.
     */
    @GET("workareas")
    fun getWorkAreas(): Call<List<WorkAreaResponse>>
}
