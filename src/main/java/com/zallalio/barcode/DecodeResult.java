/*
 * Both fields are final and set once in the constructor, so a result cannot change after it is
 * returned.
 */
package com.zallalio.barcode;

/**
 * The text BarcodeCharsetDecoder decoded and the charset names it used, separated by ';'.
 */
public class DecodeResult {
    public final String decodedString;
    public final String encodings;

    public DecodeResult(String decodedString, String encodings) {
        this.decodedString = decodedString;
        this.encodings = encodings;
    }
}
