/*
 * Checks a key ring into a container and picks the status the ring gets from the state of that
 * container. The container comes from keyContainerState if it is set, and otherwise from the local
 * store using the ring's own container id. A ring checked out by you that goes into a container
 * checked out to someone becomes ProbOut, assigned to that container's holder. Every other case
 * sends status In with no user.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.model.entities.keymanagement.KeyRing
import unnamed.AppSettings

internal suspend fun KeyRingDetailsViewModel.checkInToTargetContainer(
    keyRing: KeyRing,
    position: String?
) {
    // Whatever container keyContainerState holds is used even if it is not the ring's own
    // container. When neither source has a container, nothing is sent.
    val container = keyContainerState.value ?: keyContainerRepositoryImpl
            .localStore
            .getContainerById(keyRing.keyContainerId) ?: return

    val userId = AppSettings.getInstance().getLoggedInUserId()

    when {
        keyRing.isCheckedOutByYouState() && container.isPermanentlyCheckedIn -> {
            keyManagementRepository.checkInKeyRingWithPosition(
                    keyRing.id,
                    "In",
                    null,
                    container.id,
                    position
            )
        }
        keyRing.isCheckedOutByYouState() && container.isCheckedIn -> {
            keyManagementRepository.checkInKeyRingWithPosition(
                    keyRing.id,
                    "In",
                    null,
                    container.id,
                    position
            )
        }
        // The branches are tested in order. If a container counted both as checked out by you and
        // as checked out, this branch would win and the logged-in user id would be sent.
        keyRing.isCheckedOutByYouState() && container.isCheckedOutByYou -> {
            keyManagementRepository.checkInKeyRingWithPosition(
                    keyRing.id,
                    "ProbOut",
                    userId,
                    container.id,
                    position
            )
        }
        keyRing.isCheckedOutByYouState() && container.isCheckedOut -> {
            keyManagementRepository.checkInKeyRingWithPosition(
                    keyRing.id,
                    "ProbOut",
                    container.keyUserId,
                    container.id,
                    position
            )
        }
        else -> {
            // This branch is reached when the ring is not checked out by you, or when the
            // container matches none of the states above.
            keyManagementRepository.checkInKeyRingWithPosition(
                    keyRing.id,
                    "In",
                    null,
                    container.id,
                    position
            )
        }
    }
}
