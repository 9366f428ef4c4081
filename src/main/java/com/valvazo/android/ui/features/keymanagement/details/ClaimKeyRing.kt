/*
 * Takes over a ring that another user has checked out. A ring that is not checked out, or is
 * already yours, sends nothing.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.model.entities.keymanagement.KeyRing

internal suspend fun KeyRingDetailsViewModel.claimKeyRing(keyRing: KeyRing) {
    if (keyRing.isCheckedOutState() && keyRing.isCheckedOutByYouState().not()) {
        keyManagementRepository.checkOutKeyRing(keyRing.id)
    }
}
