/*
 * Shows a live camera picture and scans its frames for codes with ZXing. startCamera opens the
 * camera and adds a CameraPreview child. onLayout sizes that child either to the whole view or to
 * the camera's aspect ratio. onPreviewFrame tries to decode each frame it is given; when a frame
 * has no code it asks for one more frame, and when one decodes it drops the handler, pauses the
 * preview and hands the result on. stopCamera undoes startCamera, and camera and cameraPreview are
 * set and cleared together.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * A camera view that decodes barcodes and QR codes from the picture with ZXing. The first code
 * found goes to the result handler; the picture then stands still and no further result is handed
 * on until a handler is set again and the preview resumes.
 */
public final class ScannerView extends FrameLayout implements Camera.PreviewCallback {
    /**
     * Null means frames are ignored; onPreviewFrame clears it before handing a result on, so each
     * setting delivers at most one result.
     */
    public ScanResultHandler resultHandler;
    public CameraPreview cameraPreview;
    public Camera camera;
    /** False keeps the camera's aspect ratio, centred in the view, instead of stretching it. */
    public boolean shouldScaleToFill = true;
    /**
     * One reader serves every frame; it is reset after each attempt, whether a code was found or
     * not.
     */
    public final MultiFormatReader reader = new MultiFormatReader();

    public ScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ScanResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setShouldScaleToFill(boolean shouldScaleToFill) {
        this.shouldScaleToFill = shouldScaleToFill;
    }

    /** Opens the back camera; without a usable camera the view stays empty. */
    public void startCamera() {
        // Releasing any camera that is already open keeps a second call from holding two cameras
        // and adding a second preview.
        stopCamera();
        try {
            // Camera.open gives null on a device without a back-facing camera and throws when the
            // camera cannot be connected; both cases end with no camera and no preview.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Logger.logError("ScannerView", e);
            camera = null;
        }
        if (camera == null) {
            return;
        }
        cameraPreview = new CameraPreview(getContext(), camera, this);
        addView(cameraPreview);
    }

    /** Turns the camera's torch on or off; without an open camera nothing changes. */
    public void setFlash(boolean flag) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flag ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public void stopCamera() {
        if (camera != null) {
            // The preview is paused before the camera is released, and both fields are cleared
            // afterwards so that setFlash, onLayout and onPreviewFrame see no camera.
            cameraPreview.pausePreview();
            removeView(cameraPreview);
            camera.release();
            camera = null;
            cameraPreview = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (cameraPreview == null) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        if (shouldScaleToFill) {
            cameraPreview.layout(0, 0, width, height);
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The preview size is given in landscape; the view is shown in portrait.
        float aspect = size != null && size.width > 0 ? (float) size.height / size.width : 1f;
        // Example: a 1280x720 preview gives aspect 0.5625. In a 1080x1600 view the height 1920 is
        // too tall, so the box becomes 900x1600 at x 90, y 0. A missing or zero-width size falls
        // back to a square box.
        int previewWidth = width;
        int previewHeight = Math.round(width / aspect);
        if (previewHeight > height) {
            previewHeight = height;
            previewWidth = Math.round(height * aspect);
        }
        int x = (width - previewWidth) / 2;
        int y = (height - previewHeight) / 2;
        cameraPreview.layout(x, y, x + previewWidth, y + previewHeight);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Read once into a local so that the handler called below is the one checked here.
        ScanResultHandler handler = this.resultHandler;
        if (handler == null || data == null || cameraPreview == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = null;
        try {
            // The whole frame is scanned, uncropped and unmirrored; its first width times height
            // bytes are taken as the luminance plane.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in this frame.
        } finally {
            reader.reset();
        }
        if (result == null) {
            // Asks the camera for one more frame to try.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        // Cleared before the pause and the call, so frames that arrive meanwhile return early and
        // the result goes out once; scanning resumes only when a handler is set again.
        this.resultHandler = null;
        cameraPreview.pausePreview();
        handler.handleResult(result);
    }
}
