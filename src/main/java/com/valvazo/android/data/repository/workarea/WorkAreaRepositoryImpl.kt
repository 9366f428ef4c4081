/*
 * Loads work areas from a Retrofit API and publishes them in a LiveData cache as loading, success
 * or error states. reloadWorkAreas marks the cache as loading, then a background coroutine fetches
 * the list, keeps only Patrol entries, sorts them and posts a success or error result.
 */
package com.valvazo.android.data.repository.workarea

import android.util.Log
import com.valvazo.android.data.responses.WorkAreaResponse
import com.valvazo.android.model.entities.WorkArea
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ErrorResult
import unnamed.FcmTokenHandler
import unnamed.LoadingResult
import unnamed.MutableListLiveData
import unnamed.ApiClient
import unnamed.SortComparator
import unnamed.SuccessResult
import unnamed.WorkAreaApi

class WorkAreaRepositoryImpl(retrofitHolder: ApiClient) {
    val api: WorkAreaApi = retrofitHolder.retrofit.create(WorkAreaApi::class.java)
    val cache = MutableListLiveData<Any>()
    val tag: String = WorkAreaRepositoryImpl::class.java.simpleName

    fun reloadWorkAreas() {
        // Set before launching, so observers see loading before any result arrives.
        cache.setValue(LoadingResult.LOADING)
        GlobalScope.launch { loadWorkAreas() }
    }

    private suspend fun loadWorkAreas() {
        try {
            val list = fetchWorkAreasFromApi()
            // A null from the fetch makes !! throw, which the catch below turns into an
            // ErrorResult.
            val filteredList = filterPatrolAreas(list!!)

            withContext(Dispatchers.Main) {
                cache.postValue(SuccessResult(filteredList))
            }
        } catch (e: Exception) {
            Log.e(tag, "reloadWorkAreas: Got exception with message : " + e.message)
            withContext(Dispatchers.Main) {
                cache.postValue(ErrorResult(e))
            }
        }
    }

    @Throws(IOException::class)
    fun fetchWorkAreasFromApi(): List<*>? {
        val call = api.getWorkAreas()
        Log.d(tag, "getWorkAreasFromApi: calling url: " + call.request())

        // Blocking network call; from loadWorkAreas it runs on GlobalScope's default dispatcher.
        val response = call.execute()
        val body = response.body()
        // Both a non-2xx response and a missing body yield null rather than throwing.
        if (!response.isSuccessful || body == null) {
            FcmTokenHandler.concat("getWorkAreasFromApi: Unsuccessful retrofit call. Code: ", response.code())
            return null
        }
        Log.d(tag, "reloadWorkAreas: number of data points: " + (body as List<*>).size)
        return body
    }

    companion object {
        @JvmStatic
        fun filterPatrolAreas(param: List<*>): ArrayList<WorkArea> {
            val workAreas = ArrayList<WorkArea>()
            // The cast is unchecked, so elements that are not WorkAreaResponse throw
            // ClassCastException only as the loop reaches them.
            for (response in param as List<WorkAreaResponse>) {
                // Comparison ignores case, so Patrol, PATROL and patrol all pass; a null type does
                // not match.
                if ("Patrol".equals(response.type, ignoreCase = true)) {
                    workAreas.add(WorkArea(response.id, response.name, response.type, response.description,
                            response.ixtevikUserId, response.ixteVikUserToken, response.executionTimes))
                }
            }
            Collections.sort(workAreas, SortComparator(23))
            return workAreas
        }
    }
}
