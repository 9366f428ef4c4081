/*
 * Fetches a key ring and related display data through the injected repository and data source,
 * then publishes each request's progress as a loading result followed by a success or error result
 * on shared flows. Ring details go to the data source's changed-key-ring flow, which
 * getKeyRingUpdate exposes as LiveData. Location text goes to the overview flow, and colleague
 * info goes to colleagueFlow.
 */
package com.valvazo.android.data.repository.keymanagment

import com.valvazo.android.R
import com.valvazo.android.data.datasource.keymanagement.KeyManagementDataSourceImpl
import com.valvazo.android.model.entities.Colleague
import com.valvazo.android.model.entities.keymanagement.KeyRing
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.KeyRepository
import unnamed.LoadingResult
import unnamed.ErrorResult
import unnamed.SuccessResult
import unnamed.ResourceResult

class KeyRingDetailsRepositoryImpl(private val scope: KeyRepository, private val dataSource: KeyManagementDataSourceImpl) {
    /**
     * With no replay or buffer, results emitted while nothing collects are lost, and emit suspends
     * until every current collector takes the value.
     */
    val colleagueFlow = MutableSharedFlow<ResourceResult<Colleague>>()

    /**
     * Each call builds a new LiveData that collects the flow only while it has active observers.
     */
    fun getKeyRingUpdate(): LiveData<ResourceResult<KeyRing?>> = dataSource.changedKeyRingFlow.asLiveData()

    suspend fun requestKeyRing(id: String, ignoreCache: Boolean = false) {
        dataSource.changedKeyRingFlow.emit(LoadingResult)

        val keyRing = scope.getRingById(id, ignoreCache)
        if (keyRing == null) {
            // A missing ring becomes an error carrying a NullPointerException that names the id,
            // so the loading emission is always followed by an outcome.
            dataSource.changedKeyRingFlow.emit(ErrorResult(NullPointerException("No key with the id $id was found.")))
        } else {
            dataSource.changedKeyRingFlow.emit(SuccessResult(keyRing))
        }
    }

    suspend fun requestKeyRingLocationDescription(id: String) {
        dataSource.keyRingsOverviewFlow.emit(LoadingResult)
        // Always uses the cache, unlike requestKeyRing.
        val keyRing = scope.getRingById(id, false)

        // An unknown id still yields a success, paired with an empty string, so listeners get a
        // result keyed by that id.
        val navText = if (keyRing == null) {
            ""
        } else {
            dataSource.getKeyRingStatusText(keyRing)
        }

        dataSource.keyRingsOverviewFlow.emit(SuccessResult(Pair(id, navText)))
    }

    suspend fun requestColleagueDescription(keyHolderId: String) {
        colleagueFlow.emit(LoadingResult)
        // Looks up the work resource first, then the colleague source, and finally falls back to a generic placeholder.
        val colleague = dataSource.workResources.findByUserId(keyHolderId)?.let {
            // The display name joins first and last name with one space.
            Colleague(keyHolderId, "${it.firstname} ${it.lastname}", it.workArea)
        } ?: dataSource.colleagues.findByUserId(keyHolderId) ?: Colleague(keyHolderId, dataSource.stringResolver.getString(R.string.km_checked_out_by_colleague), "")

        colleagueFlow.emit(SuccessResult(colleague))
    }
}
