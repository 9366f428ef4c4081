/*
 * Stores one note tied to a report by eventReportId. ORMLite persists it with _id as the primary
 * key, and Gson exposes that key under "id".
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.UUID;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class EventReportNote {

    @DatabaseField
    private String authorId;

    @DatabaseField
    private Date createdDate;

    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private String eventReportId;

    @DatabaseField
    private String text;

    /**
     * Gives a new note a random UUID string as its id and links it to the given report. Author,
     * text and created date stay null until they are set.
     */
    public EventReportNote(String eventReportId)
    {
        setId(UUID.randomUUID().toString());
        setEventReportId(eventReportId);
    }

    /**
     * Leaves every field null; the parcel read uses this constructor and then fills the fields by
     * setters.
     */
    public EventReportNote()
    {

    }

    public String getAuthorId()
    {
        return authorId;
    }

    public Date getCreatedDate()
    {
        return createdDate;
    }

    public String getEventReportId()
    {
        return eventReportId;
    }

    /**
     * Returns the same field as get_id.
     */
    public String getId()
    {
        return _id;
    }

    public String getText()
    {
        return text;
    }

    public String get_id() { return _id; }

    public void setAuthorId(String authorId)
    {
        this.authorId = authorId;
    }

    public void setCreatedDate(Date date)
    {
        createdDate = date;
    }

    public void setEventReportId(String eventReportId)
    {
        this.eventReportId = eventReportId;
    }

    public void setId(String id)
    {
        _id = id;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void set_id(String _id) { this._id = _id; }
}
