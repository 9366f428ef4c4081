/*
 * Holds the state of the physical-key deviation report. requestPhysicalKey and requestKeyRing hand
 * ids to same-package functions in coroutines, and results arrive through keyStatusFlow and
 * getKeyRingUpdate. A key ring result is turned into its name in keyDetailsInput. The fragment
 * reads notes and key details through read-only LiveData views of mutable holders. Every request
 * and submission runs in viewModelScope, so it stops when the view model is cleared.
 */
package com.valvazo.android.ui.features.keymanagement.deviationreport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.PhysicalKeyRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel
import kotlinx.coroutines.launch
import unnamed.MutableListLiveData
import unnamed.SuccessResult
import com.valvazo.android.ui.features.keymanagement.deviationreport.requestKeyRing as requestKeyRingBody
import com.valvazo.android.ui.features.keymanagement.deviationreport.requestPhysicalKey as requestPhysicalKeyBody
import com.valvazo.android.ui.features.keymanagement.deviationreport.submitDeviationReport as submitDeviationReportBody
import com.valvazo.android.ui.features.keymanagement.deviationreport.submitMissing as submitMissingBody

class PhysicalKeyDeviationReportViewModel(
    val physicalKeyRepository: PhysicalKeyRepositoryImpl,
    val keyRingRepository: KeyRingDetailsRepositoryImpl,
    val deviationReportRepository: DeviationReportRepositoryImpl
) : BaseDeviationReportViewModel(deviationReportRepository) {

    /**
     * Constant reason code for this report type.
     */
    override val reasonCode: String
        get() = "Key"

    init{
        // This runs before the properties declared below are initialized, because Kotlin runs
        // initializers and init blocks in declaration order.
        requestReportIssues()
    }

    val deviationNotesInput: MutableListLiveData<String> = MutableListLiveData("")
    @JvmField val deviationNotesMutable: MutableLiveData<String> = MutableListLiveData("")
    val deviationNotesLive: LiveData<String> = deviationNotesMutable

    /**
     * A new holder is returned on every call, so changes to one result are not seen through later
     * calls.
     */
    fun getSelectedText(): MutableListLiveData<String> = MutableListLiveData("key_ring")
    fun getTextState(): MutableListLiveData<String> = deviationNotesInput

    /**
     * depotLive writes the key ring name here, and the fragment shows it in its secondary title
     * through keyDetailsLive.
     */
    @JvmField val keyDetailsInput: MutableLiveData<String> = MutableListLiveData("")
    val keyDetailsLive: LiveData<String> = keyDetailsInput

    /** The reported physical key; a loaded key fills the form and has its key ring requested. */
    internal val keyringStateFlow: LiveData<Any?> = physicalKeyRepository
        .keyStatusFlow
        .asLiveData()
        .distinctUntilChanged()
        .switchMap { PhysicalKeyDeviationHandler(this).invoke(it) as LiveData<Any?> }

    val keyringLive = keyringStateFlow

    /** The key ring the key is on; its name is shown as the key's details. */
    val depotLive: LiveData<KeyRing?> = keyRingRepository
        .getKeyRingUpdate()
        .distinctUntilChanged()
        .map { result ->
            ((result as? SuccessResult<*>)?.data as KeyRing?)?.also {
                // Only a success result with a non-null key ring updates the details; other
                // results map to null and leave the previous name in place.
                keyDetailsInput.value = it.name
            }
        }

    fun requestPhysicalKey(physicalKeyId: String) {
        viewModelScope.launch {
            // The members delegate to the same-named package functions imported under Body
            // aliases, so these calls do not resolve to the members themselves.
            requestPhysicalKeyBody(physicalKeyId)
        }
    }

    fun requestKeyRing(keyRingId: String) {
        viewModelScope.launch {
            requestKeyRingBody(keyRingId)
        }
    }

    override fun submitDeviationReport() {
        viewModelScope.launch {
            submitDeviationReportBody()
        }
    }

    override fun submitMissing() {
        viewModelScope.launch {
            submitMissingBody()
        }
    }

    override fun cancel() {
    }
}
