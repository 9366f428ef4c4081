/*
 * Persisted, parcelable physical key with its status, type and related KeyLock objects, plus
 * helpers that turn the stored status and type strings into choices, an icon name and localized
 * labels. Status and type are compared as fixed strings, and equals is called on the literal, so a
 * null field simply matches nothing. The two label methods need an Android Context; without one
 * they report through Checks.report and return null.
 */
package com.valvazo.android.model.entities.keymanagement;

import android.content.Context;

import com.valvazo.android.R;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import unnamed.Checks;
import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class PhysicalKey {

    @DatabaseField private String keyRingId;
    @DatabaseField private String keyCode;
    @DatabaseField private Date createdDate;
    @DatabaseField private String name;
    @DatabaseField private int count;
    @DatabaseField private Date modifiedDate;
    @DatabaseField private String description;
    private List<KeyLock> keyLocks;
    /**
     * _id is the ORMLite primary key and maps to the JSON field "id".
     */
    @DatabaseField(id = true) @SerializedName("id") private String _id;
    @DatabaseField private String tag;
    @DatabaseField private String type;
    @DatabaseField private String status;




    public  int getCount() { return this.count; }

    public Date getCreatedDate() {return this.createdDate;}

    /**
     * Never returns null: a null or empty description becomes "-".
     */
    public String getDescription() { if(this.description == null || this.description.isEmpty()) return "-"; else return this.description; }

    /**
     * "Missing" yields ["KeyRing", "Returned"]. Any other status, including null, yields
     * ["Missing"]. A new list is built on each call, so callers may change it.
     */
    public List<String> getAllowedStatusChange() {

        String status = this.status;
        ArrayList<String> allowedStatusArray = new ArrayList<String>();

        if("Missing".equals(status))
        {
            allowedStatusArray.add("KeyRing");
            allowedStatusArray.add("Returned");
            return allowedStatusArray;
        }
        else {
            allowedStatusArray.add("Missing");
            return allowedStatusArray;
        }
    }

    /**
     * The type is checked in the order Card, KeyTag, Metal, KeyFob. Any other value, including
     * null, falls back to "key", the same name used for Metal.
     */
    public String getIconName() {if(this.isCardType()) { return "keycard";} else if (this.isKeyTagType()) { return "keytag"; } else if (this.isMetalType()) { return "key"; } else if (this.isFobType()) { return "fob";}else return "key";}

    public String getId(){ return this._id; }

    public String getKeyCode() {return this.keyCode;}

    public List<KeyLock> getKeyLocks() { return this.keyLocks; }

    public String getKeyRingId() {return this.keyRingId;}

    public Date getModifiedDate() {return this.modifiedDate;}

    public String getName(){return this.name;}

    public String getStatus(){return this.status;}

    /**
     * Maps the four known status strings to string resources. An unknown or null status returns
     * null, and so does a null context after it is reported.
     */
    public String getStatusString(Context context)
    {
        String status = this.status;


        if (null != context) {
            if ("Registered".equals(status)) {
                return context.getString(R.string.KEYMGMT_REGISTERED);
            } else if ("KeyRing".equals(status)) {
                return context.getString(R.string.km_status_keyring);
            } else if ("Missing".equals(status)) {
                return context.getString(R.string.KEYMGMT_MISSING);
            } else if ("Returned".equals(status)) {
                return context.getString(R.string.KEYMGMT_RETURNED);
            } else {
                return null;
            }
        } else {
            Checks.report("Context is null.");
            return null;
        }
    }

    public String getTag() { return this.tag; }

    public String getType(){return this.type;}

    /**
     * An unknown type returns "-", but a null context returns null, so callers must handle both
     * results.
     */
    public String getTypeString(Context context) {

        String type = this.type;

        if (null != context) {
            if ("Metal".equals(type)) {
                return context.getString(R.string.KEYMGMT_METAL_KEY);
            } else if ("Card".equals(type)) {
                return context.getString(R.string.KEYMGMT_KEY_CARD);
            } else if ("KeyTag".equals(type)) {
                return context.getString(R.string.KEYMGMT_KEY_TAG);
            } else if ("KeyFob".equals(type)) {
                return context.getString(R.string.KEYMGMT_KEY_FOB);
            } else {
                return "-";
            }
        } else {
            Checks.report("Context is null.");
            return null;
        }
    }

    /**
     * These type checks return false for a null type.
     */
    public boolean isCardType() {return "Card".equals(this.type);}

    public boolean isFobType() {return "KeyFob".equals(this.type);}

    public boolean isKeyTagType() {return "KeyTag".equals(this.type);}

    public boolean isMetalType() {return "Metal".equals(this.type);}

    /**
     * The parcel reader needs this no-argument constructor, because it creates the object and then
     * fills it through the setters.
     */
    public PhysicalKey(){}

    public void setCount(int count){this.count = count;}

    public void setCreatedDate(Date date){this.createdDate = date;}

    public void setDescription(String description){this.description = description;}

    public void setId(String id){this._id = id;}

    public void setKeyCode(String keyCode){this.keyCode = keyCode;}

    public void setKeyLocks(List<KeyLock> keyLocks) {this.keyLocks = keyLocks;}

    public void setKeyRingId(String keyId){this.keyRingId = keyId;}

    public void setModifiedDate(Date date){ this.modifiedDate = date;}

    public void setName(String name){this.name = name;}

    public void setStatus(String status){this.status = status;}

    public void setTag(String tag){this.tag = tag;}

    public void setType(String type){this.type = type;}

}
