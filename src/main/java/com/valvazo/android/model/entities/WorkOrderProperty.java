/*
 * Holds one key/value property of a work order. It is stored as an ORMLite row keyed by _id,
 * filled from the JSON field "id" by Gson, and parceled through WorkOrderProperty$$Parcelable. The
 * value is always kept as a string, and datatype tells callers how to read it. The is*DataType
 * checks compare datatype against fixed, case-sensitive names, and isTrue parses value only when
 * the type is Boolean. Ordering compares the _id strings.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable()
public class WorkOrderProperty extends com.valvazo.android.model.entities.Comparison implements Comparable<WorkOrderProperty> {

	@DatabaseField
	private Date createdDate;

	@DatabaseField
	private String datatype;

	@DatabaseField
	private String editedBy;

	@DatabaseField
	private boolean isEditable;

	@DatabaseField
	private boolean isSecret;

	@DatabaseField
	private String key;

	@DatabaseField
	private Date modifiedDate;

	@DatabaseField
	private String value;

	@DatabaseField
	private String workOrderId;

	@DatabaseField(id = true)
	@SerializedName("id")
	private String _id;

	@Override
	public int compareTo(WorkOrderProperty another) {
		// Uses the natural String order of _id, so "a1" sorts before "b0". Both ids must be
		// non-null, or this throws NullPointerException.
		return get_id().compareTo(another.get_id());
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public String getDatatype() {
		return datatype;
	}

	public String getEditedBy() {
		return editedBy;
	}

	public String getKey() {
		return key;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public String getValue() {
		return value;
	}

	public String getWorkOrderId() {
		return workOrderId;
	}

	public String get_id() {
		return _id;
	}

	public boolean isBooleanDataType() {
		// The comparison is case-sensitive, so "boolean" or a null datatype gives false.
		return "Boolean".equals(datatype);
	}

	public boolean isEditable() {
		return isEditable;
	}

	public boolean isIntegerDataType() {
		return "Integer".equals(datatype);
	}

	public boolean isSecret() {
		return isSecret;
	}

	public boolean isTextDataType() {
		// Either of two names counts as text: "Text" or "String".
		return "Text".equals(datatype) || "String".equals(datatype);
	}

	public boolean isTrue() {
		if(isBooleanDataType()){
			// Boolean.parseBoolean returns true only for "true" in any letter case. A null value,
			// or one such as "1" or "yes", gives false.
			return Boolean.parseBoolean(value);
		}
		return false;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	public void setEditedBy(String editedBy) {
		this.editedBy = editedBy;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public void setSecret(boolean isSecret) {
		this.isSecret = isSecret;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

}
