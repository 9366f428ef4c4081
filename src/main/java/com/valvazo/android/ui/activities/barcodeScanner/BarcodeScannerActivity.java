/*
 * Shows a live camera scanner and hands the decoded text back to the caller. onCreate builds the
 * preview and the flashlight button, onResume registers this activity as the scanner's result
 * handler and starts the camera, and onPause stops it again. Each decoded result goes to
 * handleResult, which stores the text, shows it through showScanResult and, when readBarcode is
 * true, finishes with RESULT_OK and the text in the "extra_barcode_result" extra.
 */
package com.valvazo.android.ui.activities.barcodeScanner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvazo.android.R;

import java.util.WeakHashMap;

import unnamed.ScreenActivity;
import com.google.zxing.Result;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ScanResultHandler;
import unnamed.ScannerView;
import unnamed.SendClickListener;
import unnamed.ViewCompatCache;
import unnamed.ViewElevationUtils;
import unnamed.SharedCallback;

public class BarcodeScannerActivity extends ScreenActivity implements ScanResultHandler {

    /**
     * Stays null until the first scan; showScanResult hides the result view while it is null.
     */
    public String barcodeResult = null;

    public TextView resultView;
    public FloatingActionButton flashlightButton;
    /**
     * When true, a scan with non-null text ends the activity; when false, the text is only shown
     * on screen.
     */
    public boolean readBarcode = true;
    public boolean flashOn = false;
    public ScannerView scannerView;

    public static final int DEFAULT_VALUE = 0;

    public BarcodeScannerActivity() {
        super(3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);

        if (getIntent() != null) {
            // Defaults to true when the starting intent has no "extra_read_barcode" extra.
            readBarcode = getIntent().getBooleanExtra("extra_read_barcode", true);
        }
        final View cameraContainer = findViewById(R.id.cameraContainer);

        SharedCallback listener = new SharedCallback(6);
        WeakHashMap hashMap = ViewCompatCache.viewMap;
        ViewElevationUtils.attachListener(cameraContainer, listener);

        // Created once per onCreate and placed in the cameraPreview frame; onPause and onResume
        // expect it to be set.
        scannerView = new ScannerView(this);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.cameraPreview);
        frameLayout.addView(scannerView);

        flashOn = false;
        flashlightButton = findViewById(R.id.activity_barcode_flashlight_button);

        // Check if device has flash, else disable button.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // flashOn was reset to false just above, so the flash-off icon is the one chosen at
            // this point.
            int resId = R.drawable.ic_outline_flash_off_24;
            if (flashOn) {
                resId = R.drawable.ic_outline_flash_on_24;
            }
            Resources resources = getResources();
            Drawable drawable = ResourcesCompat.getDrawable(resources, resId, null);
            flashlightButton.setImageDrawable(drawable);
            // Clicks go to a SendClickListener built with this activity and the value 1.
            flashlightButton.setOnClickListener(new SendClickListener(this, 1));
        } else {
            // On a device without a flash the button is disabled and also removed from the layout.
            flashlightButton.setEnabled(false);
            flashlightButton.setVisibility(View.GONE);
        }

        resultView = (TextView) findViewById(R.id.scanResult);
        // Runs while barcodeResult is still null, so the result view starts hidden.
        showScanResult();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The camera runs only between onResume and onPause.
        scannerView.stopCamera();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The handler is registered before the camera starts, so results from the new camera
        // session reach handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public final void handleResult(Result result) {
        this.barcodeResult = result.getText();
        showScanResult();

        // With readBarcode false, the activity stays open and the shown text is whatever
        // handleResult stored last.
        if (this.readBarcode && this.barcodeResult != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_barcode_result", barcodeResult);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public final void showScanResult() {

        if (barcodeResult != null) {
            // The decoded text fills the argument of the barcodescanner_scanresult format string.
            String resultText = getString(R.string.barcodescanner_scanresult, this.barcodeResult);
            resultView.setVisibility(View.VISIBLE);
            resultView.setText(resultText);
        } else {
            resultView.setVisibility(View.GONE);
        }
    }
}
