/*
 * Fetches the work resources of the active work shift from a remote service and stores them in the
 * database. It reports LoadingResult, SuccessResult or ErrorResult on a shared flow.
 * requestWorkResources drives the flow: it reads the shift id, fetches the resources, drops those
 * owned by the logged-in user, replaces the stored rows and emits what the database then returns.
 * Any failure along the way becomes an ErrorResult rather than an exception. readWorkResource
 * looks up a single stored resource by id and returns null on failure.
 */
package com.valvazo.android.data.repository.workresource

import android.util.Log
import com.valvazo.android.data.requests.WorkResourcesRequest
import com.valvazo.android.data.responses.WorkResourceResponse
import com.valvazo.android.model.entities.WorkResource
import java.io.IOException
import java.sql.SQLException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.AppSettings
import unnamed.ErrorResult
import unnamed.KeyboardUtils
import unnamed.LoadingResult
import unnamed.ApiClient
import unnamed.SortComparator
import unnamed.SuccessResult
import unnamed.WorkResourceApi
import unnamed.WorkResourceRepository
import unnamed.toEntity

class WorkResourceRepositoryImpl(retrofit: ApiClient, private val databaseHelper: WorkResourceRepository) {
    private val logTag = WorkResourceRepositoryImpl::class.java.simpleName
    private val apiService: WorkResourceApi = retrofit.retrofit.create(WorkResourceApi::class.java)
    private val resultFlow = MutableSharedFlow<Any>()
    /**
     * Read-only view of resultFlow; it has no replay, so collectors see only results emitted after
     * they subscribe.
     */
    val workResources: SharedFlow<Any> get() = resultFlow

    val observer = WorkResourcePollingRunnable(this)

    init {
        // Emit "loading" before we start
        resultFlow.tryEmit(LoadingResult)
    }

    @Throws(IOException::class)
    fun fetchWorkResources(workShiftId: String): List<WorkResourceResponse> {
        val userInputBody = WorkResourcesRequest(workShiftId)
        val serviceUrl = AppSettings.getInstance().serviceUrl + "/workresources"
        val serviceUrlWithProtocol = if (!serviceUrl.startsWith("https://") && !serviceUrl.startsWith("http://")) "https://$serviceUrl" else serviceUrl
        val responseCall = apiService.postWorkResourcesByUrl(serviceUrlWithProtocol, userInputBody)
        val apiResponse = responseCall.execute()
        if (!apiResponse.isSuccessful) {
            Log.e(KeyboardUtils::class.java.simpleName, "Unsuccessful retrofit call. Code: ${apiResponse.code()}")
        }
        return apiResponse.body()!!
    }

    /**
     * Fetch work resources from the service. Sends an error if there is no active work shift Id
     * or the request fails
     */
    suspend fun requestWorkResources() {
        // Emit "loading" before we start
        resultFlow.emit(LoadingResult)
        try {
            // A missing shift id is thrown so that it ends in the catch below and is reported as
            // an ErrorResult, like a network failure.
            val workShiftId = AppSettings.getInstance().activeWorkshiftId ?: throw NullPointerException("Got null workShift Id.")

            val workResourcesResponse = fetchWorkResources(workShiftId)

            // Filter out resources belonging to the current user.
            val workResources = filterOtherUsersResources(workResourcesResponse)

            // The stored resources are cleared before the filtered list is saved, and the success
            // result carries what findAll reads back rather than the filtered list itself.
            WorkResourceRepository.clearAll()
            databaseHelper.saveAllExcept(workShiftId, ArrayList(workResources))

            resultFlow.emit(SuccessResult(databaseHelper.findAll()))
        } catch (e: Exception) {
            resultFlow.emit(ErrorResult(e))
            Log.e(logTag, "requestWorkResources: Could not read work resurces from service, got error:  ${e.message}")
        }
    }

    companion object {
        @JvmStatic
        fun filterOtherUsersResources(workResourceResponses: List<WorkResourceResponse>): MutableList<WorkResource> {
            val emailFiltered = workResourceResponses.filter {
                    workResourceResponse -> AppSettings.getInstance().loggedInUserId?.let  { loggedInUserId ->
                        loggedInUserId != workResourceResponse.userId
                    } ?: true
            }

            return emailFiltered.map { workResourceResponse -> workResourceResponse.toEntity() }
                    .sortedWith(SortComparator(25))
                    .toMutableList()
        }
    }

    /**
     * Read a work resource from the database
     * @param workPointId Id of the work resource
     * @return The work resource, or null if it doesn't exist or could not be read
     */
    fun readWorkResource(workPointId: String): WorkResource? {
        // A SQLException is wrapped and then caught by the outer block, so every read failure is
        // logged and returns null. queryForFirst also gives null when no row has that id.
        return try {
            try {
                databaseHelper.dao.queryBuilder().where().eq("_id", workPointId).queryForFirst() as WorkResource?
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }
        } catch (e: Exception) {
            Log.e(logTag, "requestWorkResources: Could not read work resource from service, got error:  ${e.message}")
            null
        }
    }
}
