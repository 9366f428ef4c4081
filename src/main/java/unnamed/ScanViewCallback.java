/*
 * Callbacks from a scan view for reset, text messages and typed results.
 */
package unnamed;

public interface ScanViewCallback
{
    void onReset();
    void onMessage(String context);
    void onResult(String contentType, LayeredMenuItem barcodeValue);

}
