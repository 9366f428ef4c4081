/*
 * Stores one upload entry per user file id together with a status string. The no-argument
 * constructor lets ORMLite create instances when reading rows back.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Media file attached to a report, kept with its upload status until it is sent and deleted.
 */
@DatabaseTable
public class MediaAttachment {

    /**
     * Primary key holding the user file id as text, so createOrUpdate with the same id overwrites
     * the stored status.
     */
    @DatabaseField(id = true)
    private String _id;

    @DatabaseField
    private String status;

    public MediaAttachment() {

    }

    public MediaAttachment(String _id, String status) {
        this._id = _id;
        this.status = status;
    }

    public String getId() {
        return _id;
    }

    public String getStatus() {
        return status;
    }
}
