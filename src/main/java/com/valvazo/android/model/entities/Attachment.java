/*
 * Persisted and serialized record for a file attached to a report, stored as a database table,
 * named "id" in JSON and parceled through its accessors. The file URI is kept internally as a
 * string so it can be a plain database column, and is converted to and from Uri in its getter and
 * setter.
 */
package com.valvazo.android.model.entities;

import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class Attachment {

    /**
     * Primary key of the table and the JSON "id"; both get_id/set_id and getId/setId read and
     * write this one field.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private String _id;
    @DatabaseField private String clientLocationId;
    @DatabaseField private Date createdDate;
    @DatabaseField private String description;
    /**
     * Left unset until addAttachmentIds or setUserFileId assigns it.
     */
    @DatabaseField private UUID userFileId;
    @DatabaseField private String reportId;
    @DatabaseField private String authorId;
    /**
     * Held as a string in the "filePath" column; getFileUri and setFileUri convert to and from
     * Uri, so a round trip is only as exact as Uri.toString and Uri.parse.
     */
    @DatabaseField(columnName = "filePath") private String fileUri;
    @DatabaseField private boolean canBeDeleted;



    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    /**
     * Returns null when an attachment has no file URI set, including when it is parceled.
     */
    public Uri getFileUri() {
        return fileUri == null ? null : Uri.parse(fileUri);
    }

    /**
     * A null Uri clears the stored value; the URI is stored as its string form.
     */
    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri == null ? null : fileUri.toString();
    }

    public boolean isCanBeDeleted() {
        return canBeDeleted;
    }

    public void setCanBeDeleted(boolean canBeDeleted) {
        this.canBeDeleted = canBeDeleted;
    }

    public String getClientLocationId() {
        return clientLocationId;
    }

    public void setClientLocationId(String clientLocationId) {
        this.clientLocationId = clientLocationId;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public UUID getUserFileId() {
        return userFileId;
    }

    public void setUserFileId(UUID userFileId) {
        this.userFileId = userFileId;
    }

    /**
     * Mutates each attachment in place, giving it a new random UUID, and returns the same list
     * object. Calling it twice replaces the earlier ids; a null list throws NullPointerException,
     * and an empty list comes back unchanged.
     */
    public static List<Attachment> addAttachmentIds(List<Attachment> oldAttachments) {
        for (Attachment r : oldAttachments) {
            r.setUserFileId(UUID.randomUUID());
        }
        return oldAttachments;
    }



}
