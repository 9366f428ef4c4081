/*
 * Persists name-to-timestamp pairs, one per row, with the name as primary key so each kind of data
 * keeps a single entry.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Last sync time of one kind of data, keyed by a name such as "BaseDataTimestamp" or the fully
 * qualified class name of a synced table.
 */
@DatabaseTable
public class SyncTimestamp {

    @DatabaseField(id = true)
    private String name;

    /**
     * Kept as the string given to the constructor; no parsing or format is applied here.
     */
    @DatabaseField
    private String timestamp;

    public SyncTimestamp() {

    }

    public SyncTimestamp(String name, String timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
