/*
 * Retrofit interface whose findWorkSpecs POSTs the request as the body to query/workspecs,
 * relative to the base URL, returning a Call for the response list.
 */
package unnamed

import com.valvazo.android.data.requests.FindWorkSpecsRequest
import com.valvazo.android.data.responses.WorkSpecsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface WorkSpecsApi {
    @POST("query/workspecs")
    fun findWorkSpecs(@Body request: FindWorkSpecsRequest): Call<List<WorkSpecsResponse>>
}
