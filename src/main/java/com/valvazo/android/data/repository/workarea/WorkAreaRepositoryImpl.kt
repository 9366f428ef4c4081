package com.valvazo.android.data.repository.workarea

import android.util.Log
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ErrorResult
import unnamed.SuccessResult

class WorkAreaRepositoryImpl(
    private val tag: String,
    private val cache: MutableLiveData<Any>
) {

    suspend fun reloadWorkAreas() {
        try {
            val list = fetchWorkAreasFromApi()
            val filteredList = filterPatrolAreas(list)

            // postValue is safe from any thread, so this switch only adds a dispatch; the value
            // reaches observers on the main thread.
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
}
