/*
 * Callback a reader calls once for each barcode, handing over the read as an event.
 */
package com.elrono.aidc;

import java.util.EventListener;

/**
 * Receives each barcode that a BarcodeReader gets from the data collection service.
 */
public interface BarcodeReadListener extends EventListener {
    void barcodeRead(BarcodeReadEvent event);
}
