/*
 * Declares the only two calls other code uses to manage the in-memory key management data.
 */
package com.valvazo.android.data.datasource.keymanagement;

/**
 * The key management data held in memory: invalidate drops it after a scanned key item changed
 * the database, reload reads it again.
 */
public interface KeyManagementDataSource {
    void invalidate();

    void reload();
}
