/*
 * Fetches supervisor work resources from one of two API endpoints, chosen by a build flag, and
 * publishes loading, success and error results on one shared flow. Each request first emits a
 * loading result, then takes a number from an increasing counter. The response is mapped, and the
 * result is emitted only if no newer request has already emitted. A mutex guards the last emitted
 * request number, so results that finish out of order never overwrite newer ones.
 */
package com.valvazo.android.data.repository.workresource

import android.util.Log
import com.valvazo.android.BuildConfig
import com.valvazo.android.model.entities.WorkResource
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.GlobalScope
import unnamed.ErrorResult
import unnamed.InactivityPreferences
import unnamed.KeyboardUtils
import unnamed.LoadingResult
import unnamed.ApiClient
import unnamed.AppSettings
import unnamed.SuccessResult
import unnamed.WorkResourceApi
import unnamed.WorkResourceMapper
import unnamed.WorkResourceProcessor
import unnamed.WorkResourceRepository

class SupervisorWorkResourceRepositoryImpl(retrofit: ApiClient,
                                           private val workResourceRepository: WorkResourceRepositoryImpl,
                                           val databaseHelper: WorkResourceRepository,
                                           private val preferences: InactivityPreferences,
                                           private val dispatcher: CoroutineDispatcher) {
    private val logTag = SupervisorWorkResourceRepositoryImpl::class.java.simpleName
    private val apiService: WorkResourceApi = retrofit.retrofit.create(WorkResourceApi::class.java)
    /**
     * With no replay and no buffer, each emit waits until every current collector takes the value,
     * and values emitted while nobody collects are lost.
     */
    private val resultFlow = MutableSharedFlow<Any>()
    val supervisorWorkResourcesFlow: SharedFlow<Any> get() = resultFlow

    private val requestCounter = AtomicLong(0)
    /**
     * Only read or written while holding the mutex, so results compete against it one at a time.
     */
    private var latestRequestId = 0L
    private val mutex = Mutex()

    suspend fun requestSupervisorWorkResources(routePointSyncType: String) {
        // The blocking execute calls below run on the injected dispatcher, not on the caller's
        // thread.
        withContext(dispatcher) {
            if (BuildConfig.useLegacySupervisorEndpoint) {
                requestFromOldEndPoint(routePointSyncType)
            } else {
                requestFromNewEndPoint(routePointSyncType)
            }
        }
    }

    // Emits the result without suspending the caller
    private fun submitResult(result: Any) {
        // The emit runs in the application scope, so the caller never suspends on it; it starts
        // at once in the caller's thread, so the result is queued before the request's own one.
        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
            resultFlow.emit(result)
        }
    }

    private suspend fun requestFromNewEndPoint(routePointSyncType: String) {
        // Emit "loading" before we start
        submitResult(LoadingResult)

        // The number is taken after the loading result has been queued, so two callers each get a
        // distinct, increasing id.
        val requestId = requestCounter.incrementAndGet()

        // Without a stored region id, the call goes to the endpoint with no region filter.
        val supervisorRegionId = preferences.sharedPreferences.getString("SUPERVISOR_REGION_ID", null)

        val responseCall = if (supervisorRegionId == null) apiService.getWorkResources() else apiService.getWorkResourcesByRegion(supervisorRegionId)
        try {
            val apiResponse = responseCall.execute()
            if (!apiResponse.isSuccessful) {
                // The code only logs here and goes on; Retrofit leaves the body null for
                // unsuccessful responses, so the !! below throws, and the catch reports it as an
                // error result.
                Log.e(KeyboardUtils::class.java.simpleName, "Unsuccessful retrofit call. Code: ${apiResponse.code()}")
            }

            val filteredWorkResourceResponses = apiResponse.body()!!
            // The processor is passed as the block and runs only under the lock, so a response
            // that has already been superseded is never processed.
            processAndSubmitIfNewest(requestId, routePointSyncType, WorkResourceProcessor(this, filteredWorkResourceResponses, routePointSyncType))
        } catch (e: Exception) {
            submitErrorIfNewest(requestId, e)
        }
    }

    private suspend fun requestFromOldEndPoint(routePointSyncType: String) {
        // Emit "loading" before we start
        submitResult(LoadingResult)

        val requestId = requestCounter.incrementAndGet()
        val supervisorWorkshiftId = AppSettings.getInstance().activeWorkshiftId
        if (supervisorWorkshiftId == null) {
            Log.d(logTag, "requestFromOldEndPoint: Tried to get resources without workShiftId")
            return
        }
        val responseCall = apiService.getActiveEmployees(supervisorWorkshiftId)
        try {
            val apiResponse = responseCall.execute()
            if (!apiResponse.isSuccessful) {
                Log.e(KeyboardUtils::class.java.simpleName, "Unsuccessful retrofit call. Code: ${apiResponse.code()}")
            }
            val activeEmployeesResponses = apiResponse.body()!!

            // The mapper's output is cast to a list, and a null result becomes an empty list, so
            // success always carries a list.
            processAndSubmitIfNewest(requestId, routePointSyncType) {
                @Suppress("UNCHECKED_CAST")
                WorkResourceMapper(1, this, activeEmployeesResponses).invoke() as List<WorkResource>? ?: emptyList()
            }
        } catch (e: Exception) {
            submitErrorIfNewest(requestId, e)
        }
    }

    /**
     * In order to avoid race condition when fetching new work resources, we must make sure that
     * we only submit the result from the newest request. This is compared to the requestCounter when
     * making the call to the API
     */
    private suspend fun processAndSubmitIfNewest(requestId: Long, routePointSyncType: String, block: () -> List<WorkResource>) {
        mutex.withLock {
            // Example: requests 1 and 2 run at the same time. If 2 finishes first, latestRequestId
            // becomes 2, and when 1 arrives, 1 < 2 drops it. If 1 finishes first, both are
            // emitted, in order. Equal ids pass, which allows the starting value 0.
            if (requestId >= latestRequestId) {
                val processedResult = block()

                // The id is recorded only after the block returns, so a block that throws leaves
                // the last submitted id unchanged.
                latestRequestId = requestId
                resultFlow.emit(SuccessResult(routePointSyncType to processedResult))
            } else {
                Log.d(logTag, "processAndSubmitIfNewest: Discarding request $requestId because request $latestRequestId was already submitted")
            }
        }
    }

    private suspend fun submitErrorIfNewest(requestId: Long, exception: Exception) {
        mutex.withLock {
            // Errors follow the same rule, so a stale failure can't replace a newer success.
            if (requestId >= latestRequestId) {
                latestRequestId = requestId
                resultFlow.emit(ErrorResult(exception))
            } else {
                Log.d(logTag, "submitErrorIfNewest: Discarding request $requestId because request $latestRequestId was already submitted")
            }
        }
    }
}
