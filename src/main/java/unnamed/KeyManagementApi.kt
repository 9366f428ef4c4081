/*
 * Retrofit declaration of read-only GET endpoints. Each method returns a Call that the caller must
 * execute or enqueue, and Retrofit converts the response body to the declared type.
 */
package unnamed

import com.valvazo.android.data.responses.ColleagueResponse
import com.valvazo.android.data.responses.KeyInformationResponse
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Key management endpoints used by KeyManagementRepositoryImpl.
 */
interface KeyManagementApi {
    /**
     * A List query parameter makes Retrofit repeat the name once per element: ids a and b give
     * ?userIds=a&userIds=b.
     */
    @GET("keyManagement/colleagues")
    fun getColleagues(@Query("userIds") userIds: List<String>): Call<List<ColleagueResponse>>

    /**
     * Retrofit URL-encodes the tag before putting it into the path segment.
     */
    @GET("keyManagement/keyRings/tag/{tag}")
    fun findKeyRingByTag(@Path("tag") tag: String): Call<KeyInformationResponse>

    @GET("keyManagement/code/{code}")
    fun fetchKeyInformationByCode(@Path("code") code: String): Call<KeyInformationResponse>

    @GET("keyManagement/depots/{id}")
    fun getDepot(@Path("id") depotId: String): Call<KeyDepot>

    /**
     * depotIds is sent in the same repeated form as userIds in getColleagues.
     */
    @GET("keyManagement/containers")
    fun getContainersByDepotIds(@Query("depotIds") depotIds: List<String>): Call<List<KeyContainer>>

    @GET("keyManagement/containers/{id}")
    fun getKeyContainer(@Path("id") keyContainerId: String): Call<KeyContainer>

    /**
     * Keyed by a work order id; it returns the same response type as the tag and code lookups.
     */
    @GET("keyManagement/workOrder/{id}")
    fun getKeyInformationForWorkOrder(@Path("id") workOrderId: String): Call<KeyInformationResponse>

    /**
     * Keyed by a workshift id and returns a list, unlike getDepot, which returns one depot by its
     * own id.
     */
    @GET("keyManagement/workshift/{id}/depots")
    fun getAllowedDepots(@Path("id") workshiftId: String): Call<List<KeyDepot>>
}
