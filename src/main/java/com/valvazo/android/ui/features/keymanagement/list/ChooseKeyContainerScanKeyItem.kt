package com.valvazo.android.ui.features.keymanagement.list

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import unnamed.Emitter

private suspend fun scanKeyItem(viewModel: ChooseKeyContainerViewModel, emitter: Emitter<KeyContainer?>, keyItemScanTag: String) {
    // A failed lookup emits null instead of throwing, so the collector always gets exactly one
    // value per scan.
    val container = try {
        viewModel.keyRepository.getKeyContainerByTag(keyItemScanTag)
    } catch (e: Exception) {
        null
    }

    emitter.emit(container)
}
