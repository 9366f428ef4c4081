/*
 * Resolves a scanned tag to a key container from the local store and emits the outcome to the
 * given collector.
 */
package com.valvazo.android.ui.features.keymanagement.list

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import kotlinx.coroutines.flow.FlowCollector

suspend fun scanKeyItem(viewModel: ChooseKeyContainerViewModel, emitter: FlowCollector<KeyContainer?>, keyItemScanTag: String) {
    val container = try {
        viewModel.keyRepository.localStore.getContainerByTag(keyItemScanTag)
    } catch (e: Exception) {
        // Any exception from the lookup is emitted as null instead of being thrown.
        null
    }

    emitter.emit(container)
}
