/*
 * A SurfaceView that registers itself as its own holder callback. When the surface exists, the
 * camera draws into it and the preview starts; when the surface goes, the preview stops. Each
 * resume asks for exactly one frame through a one-shot callback. previewing guards pausePreview,
 * so stopping twice does nothing.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera picture of a ScannerView and passes preview frames to it one at a time, so a
 * frame is decoded before the next one is asked for.
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public final Camera camera;
    public final Camera.PreviewCallback previewCallback;
    public boolean previewing = false;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If the display cannot be set, the error is logged and the preview is left off, since
            // starting it without a display would show nothing.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Logger.logError("CameraPreview", e);
            return;
        }
        resumePreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        pausePreview();
    }

    /** Starts the picture again and asks for the next frame to decode. */
    public void resumePreview() {
        camera.startPreview();
        previewing = true;
        // One-shot means the callback gets a single frame and is then removed, so each further
        // frame needs a new request.
        camera.setOneShotPreviewCallback(previewCallback);
    }

    public void pausePreview() {
        if (previewing) {
            // The pending frame request is dropped before stopping, so the callback is not asked
            // for a frame after the pause.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }
}
