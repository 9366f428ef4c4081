/*
 * Describes one user file to create: its id, name, type, size, URI string, description, client
 * location and coordinates, plus creation time and owner. The first group of fields has a getter
 * and a setter each, so callers build an instance field by field before it is sent. The creation
 * time and owner fields have getters only.
 */
package com.valvazo.android.services.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

@Deprecated
public class CreateUserFile {

    protected UUID clientLocationId;
    protected String contentType;
    protected String description;
    protected String fileName;
    /**
     * The size is a boxed Long, so it can be null when no size has been set.
     */
    protected Long fileSize;
    /**
     * The file location is kept as a plain string, not as a parsed URI object.
     */
    protected String fileUriString;
    protected UUID id;
    /**
     * BigDecimal keeps the coordinate digits exactly as given, without binary floating-point
     * rounding.
     */
    protected BigDecimal latitude;
    protected BigDecimal longitude;

    public final UUID getClientLocationId() {
        return this.clientLocationId;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final Long getFileSize() {
        return this.fileSize;
    }

    public final String getFileUriString() {
        return this.fileUriString;
    }

    public final UUID getId() {
        return this.id;
    }

    public final BigDecimal getLatitude() {
        return this.latitude;
    }

    public final BigDecimal getLongitude() {
        return this.longitude;
    }

    public final void setClientLocationId(UUID clientLocationId) {
        this.clientLocationId = clientLocationId;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFileUriString(String fileUriString) {
        this.fileUriString = fileUriString;
    }

    public final void setId(UUID id) {
        this.id = id;
    }

    public final void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    /**
     * Creation time and owner of the file; the change-set push copies them into the request.
     */
    protected Date createdAt;
    protected String ownerId;
    protected String ownerType;

    /**
     * None of these three fields has a setter, so outside code cannot set them through this
     * class's public methods; they stay null unless a subclass, package code or reflection fills
     * them.
     */
    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getOwnerId() {
        return this.ownerId;
    }

    public final String getOwnerType() {
        return this.ownerType;
    }
}
