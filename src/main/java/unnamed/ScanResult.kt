package unnamed

/**
 * A code read by the key management camera scanner; value is the scanned text (a key item tag).
 */
class ScanResult(val value: String)
