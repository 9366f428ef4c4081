/*
 * Records how much of one material was used for one event report. Both are linked by id strings,
 * and the record is stored by OrmLite with _id as the primary key.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class MaterialUsage {

    /**
     * Gson maps the JSON key "id" onto this field.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private String eventReportId;

    @DatabaseField
    private String materialId;

    /**
     * Stays 0 until setQuantity is called, because neither constructor assigns it.
     */
    @DatabaseField
    private float quantity;

    /**
     * Leaves _id null, unlike the two-argument constructor; OrmLite and the parcel reader then
     * fill the fields.
     */
    public MaterialUsage() {
        //Empty OrmLite Constructor
    }

    /**
     * Assigns a fresh random UUID as the id, so two usages of the same material for the same
     * report still get distinct keys.
     */
    public MaterialUsage(String EventReportId, String MaterialId) {
        setId(UUID.randomUUID().toString());
        setEventReportId(EventReportId);
        setMaterialId(MaterialId);
    }

    public String getEventReportId() {
        return eventReportId;
    }

    public String getId() {
        return _id;
    }

    public String getMaterialId() {
        return materialId;
    }

    public float getQuantity() {
        return quantity;
    }

    public String get_id() {
        return _id;
    }

    public void setEventReportId(String eventReportId) {
        this.eventReportId = eventReportId;
    }

    public void setId(String id) {
        this._id = id;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
