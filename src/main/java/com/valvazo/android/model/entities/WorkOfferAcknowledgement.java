/*
 * Records when a work offer was acknowledged, as an ORMLite row keyed by the work offer id that
 * Parceler can also pass around.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

@DatabaseTable
@Parcel
public class WorkOfferAcknowledgement {

    /**
     * Primary key, so there is one row per work offer id.
     */
    @DatabaseField (id = true)
    private String workOfferId;

    @DatabaseField
    private Date acknowledgedAt;

    public WorkOfferAcknowledgement(String workOfferId) {
        this.workOfferId= workOfferId;
    }

    /**
     * No-argument constructor, which the parcel wrapper's read uses before filling fields through
     * setters.
     */
    public WorkOfferAcknowledgement(){}

    public Date getAcknowledgedAt () {
        return acknowledgedAt;
    }

    public String getWorkOfferId() {
        return workOfferId;
    }

    public void setAcknowledgedAt (final Date acknowledgedAt) {
        this.acknowledgedAt = acknowledgedAt;
    }

    public void setWorkOfferId(String workOfferId) {
        this.workOfferId = workOfferId;
    }
}
