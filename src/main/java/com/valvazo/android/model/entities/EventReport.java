/*
 * Holds one report as a set of ORMLite column fields plus four lists that are not column-mapped.
 * The columns are the identifier, sync and creation flags, coordinates, dates, work order id and
 * client location id; the lists hold attachments, events, material usages and notes. Gson maps the
 * JSON keys "id" and "attachmentDTOs" onto _id and attachments, and Parceler moves the whole
 * object through its getters and setters. The attachment, material and note getters create an
 * empty list on first access, so callers can add to them without a null check; getEvents does not.
 */
package com.valvazo.android.model.entities;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class EventReport {

    /**
     * Primary key of the ORMLite table. getId and get_id both read it, and setId and set_id both
     * write it.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @SerializedName("attachmentDTOs")
    private List<Attachment> attachments;

    @DatabaseField
    private boolean beenSynced;

    @DatabaseField
    private String clientLocationId;

    @DatabaseField
    private Date createdDate;

    @DatabaseField
    private boolean creationFinished;

    private List<Event> events;

    @DatabaseField
    private Double latitude;

    @DatabaseField
    private Double longitude;

    private List<MaterialUsage> materials;

    @DatabaseField
    private Date modifiedDate;

    private List<EventReportNote> notes;

    @DatabaseField
    private String workOrderId;

    /**
     * Replaces a null list with a new empty one and keeps it. The returned list is the stored
     * list, so additions to it remain in the report.
     */
    public List<Attachment> getAttachments()
    {
        if (attachments == null)
            attachments = new ArrayList<>();
        return attachments;
    }

    public boolean getBeenSynced()
    {
        return beenSynced;
    }

    public String getClientLocationId()
    {
        return clientLocationId;
    }

    public Date getCreatedDate()
    {
        return createdDate;
    }

    /**
     * Unlike the other list getters, this returns null when no list has been set.
     */
    public List<Event> getEvents()
    {
        return events;
    }

    /**
     * Returns null for a null or empty event list, and otherwise the element at index 0.
     */
    public Event getFirstEvent()
    {
        Event firstEvent = null;
        if (events != null && events.size() >= 1)
            firstEvent = events.get(0);
        return firstEvent;
    }

    public String getId()
    {
        return _id;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public Double getLongitude()
    {
        return longitude;
    }

    public List<MaterialUsage> getMaterials()
    {
        if (materials == null)
            materials = new ArrayList<>();
        return materials;
    }

    public Date getModifiedDate()
    {
        return modifiedDate;
    }

    public List<EventReportNote> getNotes()
    {
        if (notes == null)
            notes = new ArrayList<>();
        return notes;
    }

    public String getWorkOrderId()
    {
        return workOrderId;
    }

    public String get_id() { return _id; }

    public boolean isCreationFinished()
    {
        return creationFinished;
    }

    public void setAttachments(List<Attachment> attachments)
    {
        this.attachments = attachments;
    }

    /**
     * Takes a boxed Boolean into a primitive field, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setBeenSynced(Boolean beenSynced)
    {
        this.beenSynced = beenSynced;
    }

    public void setClientLocationId(String clientLocationId)
    {
        this.clientLocationId = clientLocationId;
    }

    public void setCreatedDate(Date date)
    {
        createdDate = date;
    }

    public void setCreationFinished(boolean creationFinished)
    {
        this.creationFinished = creationFinished;
    }

    public void setEvents(List<Event> events)
    {
        this.events = events;
    }

    public void setId(String id)
    {
        _id = id;
    }

    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude)
    {
        this.longitude = longitude;
    }

    /**
     * Updates the quantity of the first usage whose material id equals materialId, or adds a new
     * usage built from this report's id and materialId. For example, with a usage for "m1" at 2,
     * setMaterialUsage("m1", 5) sets it to 5 and adds nothing, while setMaterialUsage("m2", 1)
     * appends a new usage with quantity 1.
     */
    public void setMaterialUsage(String materialId, float quantity)
    {
        Optional<MaterialUsage> materialUsage =
                Iterables.tryFind(getMaterials(), m -> getMaterialUsageMatcher(materialId, m));
        // or evaluates its argument eagerly, so a new MaterialUsage is constructed even when a
        // match is found, and is then discarded.
        MaterialUsage usage = materialUsage.or(new MaterialUsage(getId(), materialId));
        usage.setQuantity(quantity);
        if (!materialUsage.isPresent())
            getMaterials().add(usage);
    }

    public void setMaterials(List<MaterialUsage> materials)
    {
        this.materials = materials;
    }

    public void setModifiedDate(Date date)
    {
        modifiedDate = date;
    }

    public void setNotes(List<EventReportNote> notes)
    {
        this.notes = notes;
    }

    public void setWorkOrderId(String workOrderId)
    {
        this.workOrderId = workOrderId;
    }


    public void set_id(String _id) { this._id = _id; }


    /**
     * Calls equals on the stored material id, so a usage whose material id is null throws
     * NullPointerException here.
     */
    private static boolean getMaterialUsageMatcher(String materialId, MaterialUsage m)
    {
        return m.getMaterialId().equals(materialId);
    }
}
