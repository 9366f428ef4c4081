/*
 * Both fields are final and set by the constructor, so a search result is read-only once returned.
 */
package com.zallalio.barcode;

/**
 * Where the bytes after an ECI marker start, and the marker's value (-1 when none was found).
 */
public class EciSearchResult {
    public final int position;
    public final int eciValue;

    public EciSearchResult(int position, int eciValue) {
        this.position = position;
        this.eciValue = eciValue;
    }
}
