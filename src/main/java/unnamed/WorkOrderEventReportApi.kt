/*
 * Retrofit interface that fetches one work order's event reports with a GET, the id filling the
 * path.
 */
package unnamed

import com.valvazo.android.data.responses.EventReportResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface WorkOrderEventReportApi {
    @GET("workorders/{workOrderId}/eventreports")
    fun getEventReports(@Path("workOrderId") workOrderId: String): Call<List<EventReportResponse>>
}
