package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The camera scan: a preview frame showing a barcode is decoded with ZXing and handed on once. */
@RunWith(RobolectricTestRunner.class)
public class ScannerViewTest {

    private static final int WIDTH = 320;
    private static final int HEIGHT = 120;

    private ScannerView scannerView;
    private final List<Result> results = new ArrayList<>();
    private final ScanResultHandler handler = results::add;

    @Before
    public void openCamera() {
        scannerView = new ScannerView(RuntimeEnvironment.getApplication());
        scannerView.setResultHandler(handler);
        scannerView.startCamera();
        Camera.Parameters parameters = scannerView.camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        scannerView.camera.setParameters(parameters);
    }

    @After
    public void closeCamera() {
        scannerView.stopCamera();
    }

    /** A preview frame (NV21, its Y plane grey) of the given code, dark bars on white. */
    private static byte[] frameOf(BitMatrix matrix) {
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                frame[y * WIDTH + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void barcodeInPreviewFrameIsHandedOnOnce() throws Exception {
        byte[] frame = frameOf(new Code128Writer().encode("KR-000417", BarcodeFormat.CODE_128, WIDTH, HEIGHT));

        scannerView.onPreviewFrame(frame, scannerView.camera);
        scannerView.onPreviewFrame(frame, scannerView.camera);

        assertEquals(1, results.size());
        assertEquals("KR-000417", results.get(0).getText());
        assertEquals(BarcodeFormat.CODE_128, results.get(0).getBarcodeFormat());
        assertNull(scannerView.resultHandler);
    }

    @Test
    public void frameWithoutCodeKeepsScanning() {
        byte[] blank = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(blank, (byte) 255);

        scannerView.onPreviewFrame(blank, scannerView.camera);

        assertEquals(0, results.size());
        assertSame(handler, scannerView.resultHandler);
    }
}
