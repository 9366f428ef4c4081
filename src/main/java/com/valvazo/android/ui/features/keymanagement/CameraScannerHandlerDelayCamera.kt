package com.valvazo.android.ui.features.keymanagement

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reopens the camera scanner three seconds after a read, in the scope of the screen's lifecycle.
 */
fun KeyManagementCameraToggle.delayCameraBody(): Job = scope.lifecycleScope.launch {
    // Waits three seconds before reopening the camera.
    delay(3 * 1_000L)

    // If the scanner is gone by then, nothing is reopened.
    scannerView?.apply {
        setResultHandler(this@delayCameraBody.resultHandler)
        startCamera()
    }
}
