package com.valvazo.android.ui.features.keymanagement

import kotlinx.coroutines.delay

internal suspend fun CameraScannerHandler.delayCameraBody() {
    // Waits three seconds before reopening the camera overlay.
    delay(3 * 1_000L)

    // If the overlay is gone by then, nothing is reopened.
    overlayView?.apply {
        cameraHelper = this@delayCameraBody.helper
        cameraController?.reset()
        open()
    }
}
