/*
 * Holds event reports per work order and publishes them through a MediatorLiveData as a
 * ResourceResult wrapping a shared map. A storage load emits LoadingResult, reads the reports for
 * one work order from WorkOrderCache into the map, then emits SuccessResult on the main thread. A
 * remote refresh fetches responses from the API, maps them to EventReport entities, saves them to
 * WorkOrderCache, then runs the storage load. Each notification from the NotificationSource starts
 * that same remote-then-storage sequence for the notified work order.
 */
package com.valvazo.android.data.repository.eventreport

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import com.google.common.collect.Collections2
import com.valvazo.android.data.responses.EventReportResponse
import com.valvazo.android.model.entities.Event
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.EventReportNote
import com.valvazo.android.model.entities.MaterialUsage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppScopes
import unnamed.DtoMapper
import unnamed.LoadingResult
import unnamed.ResourceResult
import unnamed.SuccessResult
import unnamed.MutableListLiveData
import unnamed.NotificationContainer
import unnamed.NotificationSource
import unnamed.ApiClient
import unnamed.WorkOrderCache
import unnamed.WorkOrderEventReportApi
import unnamed.logError
import unnamed.throwIoWithCode

class EventReportForWorkOrderRepositoryImpl(
        notificationSource: NotificationSource,
        provider: ApiClient
) {

    val tag: String = EventReportForWorkOrderRepositoryImpl::class.java.simpleName
    private val api: WorkOrderEventReportApi = provider.retrofit.create(WorkOrderEventReportApi::class.java)
    /**
     * Keyed by work order id; a later load for the same id replaces its entry, while other ids
     * stay, so the published map can hold several work orders.
     */
    private val cache = mutableMapOf<String, List<EventReport>>()
    /**
     * Intermediate LiveData whose every value is forwarded unchanged into data by the first
     * mediator source.
     */
    private val storageLoadTrigger = MutableListLiveData<ResourceResult<MutableMap<String, List<EventReport>>>>()
    /**
     * Observers see storage results only; notifications reach this LiveData solely through the
     * reloads they start.
     */
    val data = MediatorLiveData<ResourceResult<MutableMap<String, List<EventReport>>>>()

    init {
        data.addSource(storageLoadTrigger) { loadingResult ->
            data.value = loadingResult
        }
        // Mediator sources are observed only while data has active observers, so notifications
        // arriving without one are not handled here.
        data.addSource(notificationSource.notifications) { notificationContainer ->
            processEventReportAddedNotification(notificationContainer)
        }
    }

    fun loadEventReportsForWorkOrder(workOrderId: String) {
        // Set synchronously, before the coroutine starts, so observers see loading state before
        // any result arrives.
        storageLoadTrigger.value = LoadingResult
        AppScopes.applicationScope.launch {
            loadFromStorage(workOrderId)
        }
    }

    fun updateEventReportsForWorkOrderFromRemote(workOrderId: String) {
        AppScopes.applicationScope.launch {
            // Both steps run in order in one coroutine, so the storage read sees what the remote
            // save just wrote.
            loadFromRemote(workOrderId)
            loadFromStorage(workOrderId)
        }
    }

    private suspend fun loadFromStorage(workOrderId: String) {
        WorkOrderCache.clear()
        cache[workOrderId] = WorkOrderCache.loadByWorkOrderId(workOrderId)
        // The cached reports are published on the main thread
        withContext(Dispatchers.Main) {
            // SuccessResult wraps the cache map itself, not a copy, so every emission shares one
            // mutable map.
            storageLoadTrigger.value = SuccessResult(cache)
        }
    }

    private fun loadFromRemote(workOrderId: String) {
        val remoteEventReports = try {
            // A null from fetchFromApi fails the !! and is handled by the catch like any other
            // error.
            toEventReports(fetchFromApi(workOrderId)!!)
        } catch (e: Exception) {
            logError(e, StringBuilder("loadFromRemote: Could not read event reports from service, got error:  "), tag)
            emptyList<EventReport>()
        }

        WorkOrderCache.clear()
        WorkOrderCache.save(remoteEventReports, false)
    }

    private fun fetchFromApi(workOrderId: String): List<EventReportResponse>? {
        val apiCall = api.getEventReports(workOrderId)
        Log.d(tag, "getFromApi: calling url: " + apiCall.request())
        // execute() is the blocking Retrofit call, so it holds the coroutine's thread until the
        // response arrives.
        val response = apiCall.execute()
        // A non-success HTTP status and a missing body are both treated as failure.
        if (!response.isSuccessful || response.body() == null) {
            throwIoWithCode("Unsuccessful retrofit call. Code: ", response.code())
            return null
        }
        Log.d(tag, "reloadEventReports: number of data points: " + response.body()!!.size)
        return response.body()
    }

    fun processEventReportAddedNotification(notificationContainer: NotificationContainer) {
        AppScopes.applicationScope.launch {
            loadFromRemote(notificationContainer.workOrderId)
            loadFromStorage(notificationContainer.workOrderId)
        }
    }

    companion object {

        /**
         * Keeps input order and size: two responses give two EventReports in the same order, and a
         * null events, notes or materials list becomes an empty list through orEmpty.
         */
        private fun toEventReports(eventReportResponses: List<EventReportResponse>): MutableList<EventReport> {
            val eventReports = ArrayList<EventReport>(eventReportResponses.size)

            for (eventReportResponse in eventReportResponses) {
                val eventReport = EventReport()
                eventReport.set_id(eventReportResponse.id)
                eventReport.setWorkOrderId(eventReportResponse.workOrderId)
                eventReport.setClientLocationId(eventReportResponse.clientLocationId)
                eventReport.setLatitude(eventReportResponse.latitude)
                eventReport.setLongitude(eventReportResponse.longitude)
                // Each child list is mapped to entities owned by this report's id; the second
                // argument picks the mapping (3 events, 1 notes, 2 materials).
                eventReport.setEvents(ArrayList(Collections2.transform(eventReportResponse.events.orEmpty(), DtoMapper(eventReportResponse.id, 3))) as List<Event>)
                eventReport.setNotes(ArrayList(Collections2.transform(eventReportResponse.notes.orEmpty(), DtoMapper(eventReportResponse.id, 1))) as List<EventReportNote>)
                eventReport.setMaterials(ArrayList(Collections2.transform(eventReportResponse.materials.orEmpty(), DtoMapper(eventReportResponse.id, 2))) as List<MaterialUsage>)
                eventReports.add(eventReport)
            }
            return eventReports
        }
    }

}
