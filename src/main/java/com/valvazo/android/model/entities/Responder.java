/*
 * Holds one responder on a work order, with fields stored through ORMLite, parsed from JSON by
 * Gson and passed between components via Parceler. The nested Roles class turns the two known role
 * codes into localized labels, and getRoleString and getRoleIcon both read the role field. The
 * accessor pairs getId/setId and get_id/set_id both point at the single _id field, and responders
 * sort by that field.
 */
package com.valvazo.android.model.entities;

import android.content.Context;

import com.valvazo.android.R;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class Responder extends Comparison implements Comparable<Responder>
{
    public abstract static class Roles
    {
        public static final String CHIEF = "CHIEF";
        public static final String RESPONDER = "RESPONDER";

        /**
         * Matches role codes ignoring case. A null context, a null role or any other code returns
         * the role unchanged, so "chief" gives the localized chief label and "OBSERVER" comes back
         * as "OBSERVER".
         */
        public static String localizeRole(final Context context, final String role)
        {
            if (context == null)
            {
                return role;
            }

            if (CHIEF.equalsIgnoreCase(role))
            {
                return context.getString(R.string.GTDOMAIN_CHIEF);
            }
            else if (RESPONDER.equalsIgnoreCase(role))
            {
                return context.getString(R.string.workorder_responder_role_firstresponder);
            }
            return role;
        }
    }

    @DatabaseField
    private Date createdDate;

    @DatabaseField
    private String displayName;

    /**
     * Gson maps the JSON key "id" onto this field, and ORMLite uses it as the primary key.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private String _id;

    @DatabaseField
    private boolean keyFetcher;

    @DatabaseField
    private Date modifiedDate;

    @DatabaseField
    private String role;

    @DatabaseField
    private String userId;

    @DatabaseField
    private String workFlowSchemeId;

    @DatabaseField
    private String workFlowStateId;

    @DatabaseField
    private String workFlowStateKey;

    @DatabaseField
    private String workOrderId;

    @DatabaseField
    private String workshiftId;

    /**
     * @param id what is the key id for DatabaseTable
     */
    public Responder(final String id) {
        _id = id;
    }

    public Responder() {
    }

    /**
     * Orders responders by _id using plain String comparison, which is case sensitive, so "B7"
     * sorts before "a1"; _id must be set on both objects.
     */
    @Override
    public int compareTo(Responder other)
    {
        return get_id().compareTo(other.get_id());
    }

    public Date getCreatedDate()
    {
        return createdDate;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getId()
    {
        return _id;
    }

    public Date getModifiedDate()
    {
        return modifiedDate;
    }

    public String getRole()
    {
        return role;
    }

    /**
     * Unlike localizeRole this check is case sensitive: "CHIEF" gives "chief", while "chief" or
     * null gives "work_resource".
     */
    public String getRoleIcon()
    {
        return Roles.CHIEF.equals(role)
               ? "chief"
               : "work_resource";
    }

    /**
     * Delegates to Roles.localizeRole, so a null context returns the raw role code.
     */
    public String getRoleString(Context context)
    {
        return Roles.localizeRole(context, role);
    }

    public String getUserId()
    {
        return userId;
    }

    public String getWorkFlowSchemeId()
    {
        return workFlowSchemeId;
    }

    public String getWorkFlowStateId()
    {
        return workFlowStateId;
    }

    public String getWorkFlowStateKey()
    {
        return workFlowStateKey;
    }

    public String getWorkOrderId()
    {
        return workOrderId;
    }

    public String getWorkshiftId()
    {
        return workshiftId;
    }

    public String get_id()
    {
        return _id;
    }

    @Deprecated
    public boolean isKeyFetcher()
    {
        return keyFetcher;
    }

    public void setCreatedDate(Date createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * Writes the same field as set_id, so whichever is called last decides the id.
     */
    public void setId(String id)
    {
        _id = id;
    }

    public void setKeyFetcher(boolean keyFetcher)
    {
        this.keyFetcher = keyFetcher;
    }

    public void setModifiedDate(Date modifiedDate)
    {
        this.modifiedDate = modifiedDate;
    }

    public void setRole(String role)
    {
        this.role = role;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setWorkFlowSchemeId(String workFlowSchemeId)
    {
        this.workFlowSchemeId = workFlowSchemeId;
    }

    public void setWorkFlowStateId(String workFlowStateId)
    {
        this.workFlowStateId = workFlowStateId;
    }

    public void setWorkFlowStateKey(String workFlowStateKey)
    {
        this.workFlowStateKey = workFlowStateKey;
    }

    public void setWorkOrderId(String workOrderId)
    {
        this.workOrderId = workOrderId;
    }

    public void setWorkshiftId(String workshiftId)
    {
        this.workshiftId = workshiftId;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }
}
