/*
 * Searches the remote service for work specs and publishes the outcome through the workSpecs live
 * data. The search can filter by a task barcode, search text, shift, area, flow scheme and time
 * range. findWorkSpecs sets a loading value at once, then runs the blocking request from
 * getWorkSpecsFromApi in a GlobalScope coroutine. On the main dispatcher it maps each response
 * into a WorkSpec, with an optional nested ClientLocation, and posts either success or error.
 * getWorkSpecsFromApi builds the request body, runs the Retrofit call synchronously and returns
 * null for failed or bodyless responses. Client locations can also be looked up by id in a local
 * cache.
 */
package com.valvazo.android.data.repository.workspec

import android.util.Log
import com.valvazo.android.data.requests.FindWorkSpecsRequest
import com.valvazo.android.data.responses.WorkSpecsResponse
import com.valvazo.android.model.entities.ClientLocation
import com.valvazo.android.model.entities.WorkOrderTask
import com.valvazo.android.model.entities.WorkSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.ErrorResult
import unnamed.LoadingResult
import unnamed.Logger
import unnamed.MutableListLiveData
import unnamed.ApiClient
import unnamed.ClientLocationCache
import unnamed.StringUtils2
import unnamed.SuccessResult
import unnamed.WorkSpecsApi
import java.io.IOException
import java.util.Date
import java.util.UUID

class WorkSpecRepositoryImpl(retrofit: ApiClient) {
    private val logTag = WorkSpecRepositoryImpl::class.java.simpleName
    /**
     * The API interface is created once per repository from the Retrofit instance held by the
     * supplied client.
     */
    private val workSpecsApi: WorkSpecsApi = retrofit.retrofit.create(WorkSpecsApi::class.java)
    /**
     * Holds LoadingResult, then either SuccessResult wrapping a List of WorkSpec or ErrorResult
     * wrapping the caught exception.
     */
    val workSpecs = MutableListLiveData<Any>()

    /** The stored client location with this id, or null. */
    fun getClientLocationById(id: String): ClientLocation? = ClientLocationCache.findById(id)

    fun findWorkSpecs(
        task: WorkOrderTask?,
        searchString: String?,
        workShiftId: String?,
        workAreaId: String?,
        workFlowSchemeId: String?,
        startTime: Date?,
        endTime: Date?
    ) {
        // Set synchronously, before the coroutine starts, so observers see loading before any
        // result can arrive.
        workSpecs.setValue(LoadingResult)
        // GlobalScope runs this on Dispatchers.Default, so the blocking execute() in
        // getWorkSpecsFromApi stays off the main thread. The job has no parent scope.
        GlobalScope.launch {
            try {
                val workSpecsResponseList: List<WorkSpecsResponse>? = getWorkSpecsFromApi(
                    task,
                    searchString,
                    workShiftId,
                    workAreaId,
                    workFlowSchemeId,
                    startTime,
                    endTime
                )
                // Mapping and the value update run on the main thread. A null list from a failed
                // call makes the !! throw NullPointerException, which the catch below turns into
                // ErrorResult.
                withContext(Dispatchers.Main) {
                    val workspecList: List<WorkSpec> = workSpecsResponseList!!.map {
                        WorkSpec().apply {
                            setId(it.id)
                            // UUID.fromString throws IllegalArgumentException on a malformed id.
                            // That exception fails the whole search rather than skipping one spec.
                            setClientContractId(UUID.fromString(it.clientContractId))
                            clientLocationId = UUID.fromString(it.clientLocationId)
                            setWorkFlowSchemeId(UUID.fromString(it.workFlowSchemeId))
                            name = it.name
                            description = it.description
                            validFromDate = it.validFromDate
                            validToDate = it.validToDate
                            fromEarliest = it.fromEarliest
                            fromLatest = it.fromLatest
                            toEarliest = it.toEarliest
                            toLatest = it.toLatest
                            length = it.length
                            template = it.isTemplate
                            ordered = it.isOrdered
                            maxExecutions = it.maxExecutions
                            minExecutions = it.minExecutions
                            executionInterval = it.executionInterval
                            // A missing execution count from the service becomes 0.
                            numExecutions = it.numExecutions ?: 0
                            // With no nested location, location stays null. Otherwise every field
                            // is copied into a new ClientLocation rather than taken from
                            // ClientLocationCache.
                            location = it.location?.let { response ->
                                ClientLocation().apply {
                                    id = response.id
                                    parentId = response.parentId
                                    name = response.name
                                    description = response.description
                                    status = response.status
                                    type = response.type
                                    keyInfo = response.keyInfo
                                    propertyRegistrationId = response.propertyRegistrationId
                                    addressRow1 = response.addressRow1
                                    addressRow2 = response.addressRow2
                                    zipCode = response.zipCode
                                    city = response.city
                                    country = response.country
                                    siteId = response.siteId
                                    alarmObjectNumber = response.alarmObjectNumber
                                    alarmPanelCode = response.alarmPanelCode
                                    latitude = response.latitude
                                    longitude = response.longitude
                                }
                            }
                        }
                    }
                    workSpecs.value = SuccessResult(workspecList)
                }
            } catch (e: Exception) {
                // The error is set on the main thread, the same way the success value is.
                withContext(Dispatchers.Main) { workSpecs.value = ErrorResult(e) }
                StringUtils2.logError(
                    e,
                    StringBuilder("findWorkSpecs: Could not read work specs from service, got error:  "),
                    logTag
                )
            }
        }
    }

    /**
     * execute() can throw IOException on a network failure. It is not caught here, so it reaches
     * the caller; in findWorkSpecs it becomes ErrorResult.
     */
    @Throws(IOException::class)
    fun getWorkSpecsFromApi(
        task: WorkOrderTask?,
        searchString: String?,
        workShiftId: String?,
        workAreaId: String?,
        workFlowSchemeId: String?,
        startTime: Date?,
        endTime: Date?
    ): List<WorkSpecsResponse>? {
        val findWorkSpecsRequest: FindWorkSpecsRequest = FindWorkSpecsRequest()
        // A task becomes a BARCODE: prefix plus its trimmed data value. For example, a data value
        // of " 123 " gives "BARCODE:123". With no task, an empty string is sent instead of null.
        findWorkSpecsRequest.task = if (task == null) "" else String.format("BARCODE:%s", task.dataValue.trim())
        findWorkSpecsRequest.search = searchString
        findWorkSpecsRequest.workShiftId = workShiftId
        findWorkSpecsRequest.workAreaId = workAreaId
        findWorkSpecsRequest.workFlowSchemeId = workFlowSchemeId
        findWorkSpecsRequest.startTime = startTime
        findWorkSpecsRequest.endTime = endTime
        // execute() blocks the calling thread until the response arrives, so callers must not be
        // on the main thread.
        val response: Response<List<WorkSpecsResponse>> =
            workSpecsApi.findWorkSpecs(findWorkSpecsRequest).execute()
        // A successful status with a null body is treated as a failure and returns null, just like
        // an error status.
        return if (response.isSuccessful && response.body() != null) {
            response.body()?.let {
                Log.d(logTag, "getWorkSpecsFromApi: number of data points: " + it.size)
            }
            response.body()!!
        } else {
            // Only the status code is logged. The error body is not read.
            Logger.logWithCode("getWorkSpecsFromApi: Unsuccessful retrofit call. Code: ", response.code())
            null
        }
    }
}
