/*
 * Declares a Retrofit call that lists the deviation reports a user submitted; for example, userId
 * 42 requests deviationReport/list/42.
 */
package unnamed

import com.valvazo.android.data.responses.DeviationReportResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DeviationReportApi {
    @GET("deviationReport/list/{submittedBy}")
    fun getDeviationReports(@Path("submittedBy") userId: String): Call<List<DeviationReportResponse>>
}
