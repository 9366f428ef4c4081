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
import unnamed.StringUtils2
import unnamed.SuccessResult
import unnamed.WorkSpecsApi
import java.io.IOException
import java.util.Date
import java.util.UUID

class WorkSpecRepositoryImpl(retrofit: ApiClient) {
    private val logTag = WorkSpecRepositoryImpl::class.java.simpleName
    private val workSpecsApi: WorkSpecsApi = retrofit.retrofit.create(WorkSpecsApi::class.java)
    private val workSpecs = MutableListLiveData<Any>()
    fun findWorkSpecs(
        task: WorkOrderTask?,
        searchString: String?,
        workShiftId: String?,
        workAreaId: String?,
        workFlowSchemeId: String?,
        startTime: Date?,
        endTime: Date?
    ) {
        // LoadingResult is set synchronously, so observers see loading before the background
        // request starts.
        workSpecs.setValue(LoadingResult)
        // The network call runs off the main thread, while every workSpecs.value write is wrapped
        // in Dispatchers.Main, because setValue must be called on the main thread.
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
                withContext(Dispatchers.Main) {
                    // A null list from getWorkSpecsFromApi throws here, so a non-2xx or empty-body
                    // response ends up as ErrorResult through the catch below.
                    val workspecList: List<WorkSpec> = workSpecsResponseList!!.map {
                        WorkSpec().apply {
                            setId(it.id)
                            // UUID.fromString throws on a null or malformed id, which fails the
                            // whole list rather than skipping one entry.
                            setClientContractId(UUID.fromString(it.clientContractId))
                            clientLocationId = UUID.fromString(it.clientLocationId)
                            workFlowSchemeId = UUID.fromString(it.workFlowSchemeId)
                            name = it.name
                            description = it.description
                            validFromDate = it.validFromDate
                            validToDate = it.validToDate
                            fromEarliest = it.fromEarliest
                            fromLatest = it.fromLatest
                            toEarliest = it.toEarliest
                            toLatest = it.toLatest
                            length = it.length
                            isTemplate = it.isTemplate
                            isOrdered = it.isOrdered
                            maxExecutions = it.maxExecutions
                            minExecutions = it.minExecutions
                            executionInterval = it.executionInterval
                            // A missing execution count becomes 0; the other numeric fields are
                            // copied as they arrive.
                            numExecutions = it.numExecutions ?: 0
                            location = if (it.location != null) {
                                ClientLocation().apply {
                                    id = it.location.id
                                    parentId = it.location.parentId
                                    name = it.location.name
                                    description = it.location.description
                                    status = it.location.status
                                    type = it.location.type
                                    keyInfo = it.location.keyInfo
                                    propertyRegistrationId = it.location.propertyRegistrationId
                                    addressRow1 = it.location.addressRow1
                                    addressRow2 = it.location.addressRow2
                                    zipCode = it.location.zipCode
                                    city = it.location.city
                                    country = it.location.country
                                    siteId = it.location.siteId
                                    alarmObjectNumber = it.location.alarmObjectNumber
                                    alarmPanelCode = it.location.alarmPanelCode
                                    latitude = it.location.latitude
                                    longitude = it.location.longitude
                                }
                            } else {
                                null
                            }
                        }
                    }
                    workSpecs.value = SuccessResult(workspecList)
                }
            } catch (e: Exception) {
                // The error is published before logging, so observers leave the loading state even
                // if logging throws.
                withContext(Dispatchers.Main) { workSpecs.value = ErrorResult(e) }
                StringUtils2.logError(
                    e,
                    StringBuilder("findWorkSpecs: Could not read work specs from service, got error:  "),
                    logTag
                )
            }
        }
    }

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
        // A missing task sends an empty string rather than null, and a task's value is sent
        // trimmed behind a "BARCODE:" prefix, e.g. " 123 " becomes "BARCODE:123".
        findWorkSpecsRequest.setTask(if (task == null) "" else String.format("BARCODE:%s", task.dataValue.trim()))
        findWorkSpecsRequest.setSearch(searchString)
        findWorkSpecsRequest.setWorkShiftId(workShiftId)
        findWorkSpecsRequest.setWorkAreaId(workAreaId)
        findWorkSpecsRequest.setWorkFlowSchemeId(workFlowSchemeId)
        findWorkSpecsRequest.setStartTime(startTime)
        findWorkSpecsRequest.setEndTime(endTime)
        val response: Response<List<WorkSpecsResponse>> =
            workSpecsApi.findWorkSpecs(findWorkSpecsRequest).execute()
        // Returns null for both a non-2xx response and a successful response with no body; only
        // the non-2xx case logs a status code.
        return if (response.isSuccessful && response.body() != null) {
            response.body()?.let {
                Log.d(logTag, "getWorkSpecsFromApi: number of data points: " + it.size)
            }
            response.body()!!
        } else {
            Logger.logWithCode("getWorkSpecsFromApi: Unsuccessful retrofit call. Code: ", response.code())
            null
        }
    }
}
