/*
 * Holds one alarm class as four strings. ORMLite stores it in a table whose primary key is the id,
 * and Parceler makes it parcelable through its generated wrapper. Both ORMLite and the wrapper's
 * read path build instances through the empty constructor and the setters.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

/**
 * Base data record of an alarm class, picked for an alarm response by its id; kept in its own table
 * and read back by id.
 */
@DatabaseTable
@Parcel
public class AlarmClass {

    /**
     * Primary key of the table, so each id maps to exactly one row.
     */
    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String description;

    @DatabaseField
    private String status;

    public AlarmClass() {

    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
