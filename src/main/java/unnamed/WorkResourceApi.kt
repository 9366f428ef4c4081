/*
 * Declares Retrofit calls for fetching work resources, optionally by region, and active people for
 * a workshift.
 */
package unnamed

import com.valvazo.android.data.requests.WorkResourcesRequest
import com.valvazo.android.data.responses.ActiveEmployeesResponse
import com.valvazo.android.data.responses.WorkResourceResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface WorkResourceApi {
    @GET("workresources/byRegion")
    fun getWorkResources(): Call<List<WorkResourceResponse>>

    @GET("workresources/byRegion/{regionId}")
    fun getWorkResourcesByRegion(
        @Path("regionId") regionId: String
    ): Call<List<WorkResourceResponse>>

    @POST
    fun postWorkResourcesByUrl(
        @Url url: String,
        @Body request: WorkResourcesRequest
    ): Call<List<WorkResourceResponse>>

    /**
     * workshiftId is sent as a query parameter.
     */
    @GET("people")
    fun getActiveEmployees(@Query("workshiftId") workshiftId:String): Call<List<ActiveEmployeesResponse>>
}
