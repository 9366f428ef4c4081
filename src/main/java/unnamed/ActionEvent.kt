package unnamed

/**
 * A code read by the hardware scanner: its text and the barcode type the scanner reported.
 */
class ActionEvent(val value: String, val type: String?)
