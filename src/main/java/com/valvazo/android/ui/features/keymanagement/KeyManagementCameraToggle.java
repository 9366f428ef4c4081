/*
 * Connects a key-management toggle button to a camera barcode scanner shown inside a container
 * layout. The constructor registers the instance as the button's listener. Each toggle change is
 * wrapped in a KeyManagementToggleTask and passed to MainActivity's runWithCameraPermission, so
 * any camera work for that state goes through that call. Codes read by the scanner reach the
 * helper through resultHandler, and fadeIn shows overlayView.
 */
package com.valvazo.android.ui.features.keymanagement;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.valvazo.android.MainActivity;
import com.valvazo.android.library.ui.generic_toggle_button.GenericToggleButtonView;

import unnamed.ActivityCallbacks;
import unnamed.KeyManagementToggleTask;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ScanListener;
import unnamed.ScanResult;
import unnamed.ScanResultHandler;
import unnamed.ScannerView;
import unnamed.ToggleListener;

public final class KeyManagementCameraToggle implements ToggleListener {

    public final LifecycleOwner scope;
    public final ScanListener helper;
    public final ActivityCallbacks activity;
    public final FrameLayout container;
    public final GenericToggleButtonView toggleButton;

    public View overlayView;

    /** The camera scanner while it is shown; its reads go to the helper as scanned codes. */
    public ScannerView scannerView;
    /**
     * Only the text of each read is kept: it is copied into a new ScanResult before being passed
     * to the helper's onBarcodeScanned.
     */
    public final ScanResultHandler resultHandler = result -> KeyManagementCameraToggle.this.helper.onBarcodeScanned(new ScanResult(result.getText()));

    public KeyManagementCameraToggle(LifecycleOwner scope,
                                     ScanListener helper,
                                     ActivityCallbacks activity,
                                     FrameLayout container,
                                     GenericToggleButtonView toggleButton) {
        this.scope = scope;
        this.helper = helper;
        this.activity = activity;
        this.container = container;
        this.toggleButton = toggleButton;
        // The listener is registered as the last step, so a toggle event can only arrive once
        // every field above is assigned.
        toggleButton.setListener(this);
    }

    @Override
    public final void onToggleChanged(GenericToggleButtonView toggle, boolean state) {
        // The new state travels inside the task, and the activity must be a MainActivity or the
        // cast throws ClassCastException.
        KeyManagementToggleTask task = new KeyManagementToggleTask(this, state);
        ((MainActivity) activity).runWithCameraPermission(task);
    }

    public final void delayCamera() {
        CameraScannerHandlerDelayCameraKt.delayCameraBody(this);
    }

    public final void fadeIn() {
        // overlayView must already be assigned; its alpha goes from 0 to 1 over 100 ms at a
        // constant rate.
        ObjectAnimator in = ObjectAnimator.ofFloat(overlayView, "alpha", 0f, 1f);
        in.setDuration(100L);
        in.setInterpolator(new LinearInterpolator());
        in.start();
    }
}
