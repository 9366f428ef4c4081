/*
 * Applies a requested scanner visibility to a key-management camera toggle. It animates the
 * container, syncs the toggle button's checked state, then either creates and starts a ScannerView
 * or hides the container and tears the scanner down. All state it touches is shared with the
 * toggle through the toggle's container, toggleButton, scannerView, resultHandler and scope
 * fields.
 */
package unnamed;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.valvazo.android.library.ui.generic_toggle_button.GenericToggleButtonView;
import com.valvazo.android.ui.features.keymanagement.KeyManagementCameraToggle;

public final class KeyManagementToggleTask implements ResultTask {

    public final KeyManagementCameraToggle fragment;
    public final boolean visible;

    public KeyManagementToggleTask(KeyManagementCameraToggle cameraToggle, boolean visible) {
        this.fragment = cameraToggle;
        this.visible = visible;
    }

    @Override
    public final Object call() {
        TransitionSet s = new AutoTransition();
        s.setDuration(500L);
        KeyManagementCameraToggle toggle = this.fragment;
        FrameLayout container = toggle.container;
        // The delayed transition must begin before any view changes so that the 500 ms
        // AutoTransition animates the add or remove that follows.
        TransitionManager.beginDelayedTransition(container, s);
        GenericToggleButtonView button = toggle.toggleButton;
        // Update the checked state without notifying the listener
        button.setListener(null);
        boolean visible = this.visible;
        button.setChecked(visible);
        button.setListener(toggle);
        if (visible && toggle.scannerView == null) {
            // The new scanner gets the toggle's result handler and is added and shown before its
            // camera is started.
            ScannerView scanner = new ScannerView(container.getContext());
            toggle.scannerView = scanner;
            scanner.setResultHandler(toggle.resultHandler);
            container.addView(toggle.scannerView);
            container.setVisibility(View.VISIBLE);
            container.invalidate();
            scanner.startCamera();
        } else {
            container.setVisibility(View.GONE);
            ScannerView current = toggle.scannerView;
            if (current != null) {
                // stopCamera runs only while the scope is at least RESUMED, but the views are
                // removed and the reference is cleared either way.
                if (toggle.scope.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    current.stopCamera();
                }
                container.removeAllViews();
                container.invalidate();
                toggle.scannerView = null;
            }
        }
        return true;
    }
}
