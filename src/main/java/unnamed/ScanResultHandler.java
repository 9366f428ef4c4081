/*
 * Implemented by whoever wants scan results; ScannerView calls it from onPreviewFrame with the
 * ZXing Result of the frame that decoded.
 */
package unnamed;

import com.google.zxing.Result;

/**
 * Receives the code a ScannerView decoded; the view stops handing on results until it is given a
 * handler again.
 */
public interface ScanResultHandler {
    void handleResult(Result result);
}
