/*
 * Describes a work specification as a plain bean: identifiers, a name and description, a nested
 * client location, date bounds and execution counts. Each field is reached through a getter and a
 * setter. Boxed Integer and Boolean fields can be null, and the Parcel wrapper carries them with a
 * presence flag, while the primitive execution count always has a value. The class declares no
 * constructor, so the Parcel reader creates instances through the implicit no-argument one and
 * then fills them through the setters.
 */
package com.valvazo.android.model.entities;

import java.util.Date;
import java.util.UUID;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class WorkSpec
{
    /**
     * Gson maps this field to the JSON key "location"; the Parcel wrapper writes it through
     * ClientLocation's own wrapper, with the shared identity registry.
     */
    @SerializedName ("location")
    private ClientLocation location;

    private UUID           clientContractId;
    private UUID           clientLocationId;
    private String         description;
    private String         executionInterval;
    private Date           fromEarliest;
    private Date           fromLatest;
    private String         id;
    /**
     * Boxed so that null can mark an absent length, distinct from zero; the same holds for
     * minExecutions and maxExecutions.
     */
    private Integer        length;
    /**
     * Exposed as getTemplate and setTemplate rather than under the field's own name; null means
     * unset, not false.
     */
    private Boolean        isTemplate;
    private Integer        minExecutions;
    /**
     * Exposed as getOrdered and setOrdered; null survives a Parcel round trip as null.
     */
    private Boolean        isOrdered;
    /**
     * A primitive, so it defaults to 0 and can never be null, unlike the boxed minimum and maximum
     * counts.
     */
    private int            numExecutions;
    private UUID           workFlowSchemeId;
    private String         name;
    private Integer        maxExecutions;
    private Date           toEarliest;
    private Date           toLatest;
    private Date           validFromDate;
    private Date           validToDate;

    public UUID getClientContractId ()
    {
        return this.clientContractId;
    }

    public UUID getClientLocationId ()
    {
        return this.clientLocationId;
    }

    public String getDescription ()
    {
        return this.description;
    }

    public String getExecutionInterval ()
    {
        return this.executionInterval;
    }

    public Date getFromEarliest ()
    {
        return this.fromEarliest;
    }

    public Date getFromLatest ()
    {
        return this.fromLatest;
    }

    public String getId ()
    {
        return this.id;
    }

    public Integer getLength ()
    {
        return this.length;
    }

    public ClientLocation getLocation ()
    {
        return this.location;
    }

    public Integer getMaxExecutions ()
    {
        return this.maxExecutions;
    }

    public Integer getMinExecutions ()
    {
        return this.minExecutions;
    }

    public String getName ()
    {
        return this.name;
    }

    /**
     * Returns 0 for a spec whose count was never set, since the field is primitive.
     */
    public int getNumExecutions ()
    {
        return this.numExecutions;
    }

    /**
     * May return null, so callers that unbox it need a null check first.
     */
    public Boolean getOrdered ()
    {
        return this.isOrdered;
    }

    /**
     * May return null; the Parcel wrapper keeps that null instead of turning it into false.
     */
    public Boolean getTemplate ()
    {
        return this.isTemplate;
    }

    public Date getToEarliest ()
    {
        return this.toEarliest;
    }

    public Date getToLatest ()
    {
        return this.toLatest;
    }

    public Date getValidFromDate ()
    {
        return this.validFromDate;
    }

    public Date getValidToDate ()
    {
        return this.validToDate;
    }

    public UUID getWorkFlowSchemeId ()
    {
        return this.workFlowSchemeId;
    }

    public void setClientContractId (UUID clientContractId)
    {
        this.clientContractId = clientContractId;
    }

    public void setClientLocationId (UUID clientLocationId)
    {
        this.clientLocationId = clientLocationId;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public void setExecutionInterval (String executionInterval)
    {
        this.executionInterval = executionInterval;
    }

    public void setFromEarliest (Date fromEarliest)
    {
        this.fromEarliest = fromEarliest;
    }

    public void setFromLatest (Date fromLatest)
    {
        this.fromLatest = fromLatest;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    /**
     * Accepts null, which the Parcel wrapper writes as a lone -1 flag.
     */
    public void setLength (Integer length)
    {
        this.length = length;
    }

    public void setLocation (ClientLocation location)
    {
        this.location = location;
    }

    public void setMaxExecutions (Integer maxExecutions)
    {
        this.maxExecutions = maxExecutions;
    }

    public void setMinExecutions (Integer minExecutions)
    {
        this.minExecutions = minExecutions;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    /**
     * Takes a primitive, so this count cannot be cleared to null the way the boxed counts can.
     */
    public void setNumExecutions (int numExecutions)
    {
        this.numExecutions = numExecutions;
    }

    public void setOrdered (Boolean isOrdered)
    {
        this.isOrdered = isOrdered;
    }

    public void setTemplate (Boolean isTemplate)
    {
        this.isTemplate = isTemplate;
    }

    public void setToEarliest (Date toEarliest)
    {
        this.toEarliest = toEarliest;
    }

    public void setToLatest (Date toLatest)
    {
        this.toLatest = toLatest;
    }

    public void setValidFromDate (Date validFromDate)
    {
        this.validFromDate = validFromDate;
    }

    public void setValidToDate (Date validToDate)
    {
        this.validToDate = validToDate;
    }

    public void setWorkFlowSchemeId (UUID workFlowSchemeId)
    {
        this.workFlowSchemeId = workFlowSchemeId;
    }
}
