/*
 * Each code that is read arrives as a ScanResult holding its text.
 */
package unnamed

/**
 * Receives the codes read by the key management camera scanner that a screen shows.
 */
interface ScanListener {
    fun onBarcodeScanned(scan: ScanResult)
}
