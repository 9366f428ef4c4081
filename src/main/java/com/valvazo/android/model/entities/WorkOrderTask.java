/*
 * Represents one task of a work order. It is stored as an ORMLite row keyed by _id with an index
 * on workOrderId, filled from the JSON field "id" by Gson, and parceled through
 * WorkOrderTask$$Parcelable. Its behaviour hangs on two strings. taskType is compared
 * case-insensitively against the TaskTypes constants by the is* checks and the icon lookups.
 * status is compared case-insensitively against "Resolved", "Unresolved" and "Cancelled". getClone
 * copies a task and clears its minExecutions, time window, instruction and comment.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable()
public class WorkOrderTask implements Cloneable {

	/**
	 * Holds the known taskType strings as upper-case constants. Every check in this class compares
	 * them ignoring case, so stored values may use any casing.
	 */
	public abstract static class TaskTypes {
		public static final String ALERT = "ALERT";
		public static final String ASSIGNEDTO = "ASSIGNEDTO";
		public static final String BARCODE = "BARCODE";
		public static final String BEACON = "BEACON";
		public static final String CHECKPOINT = "CHECKPOINT";
		public static final String NFC = "NFC";
		public static final String NOTE = "NOTE";
		public static final String POSITION = "POSITION";
		public static final String READING = "READING";
		public static final String REPORTPOSITION = "REPORTPOSITION";
		public static final String SIGNATURE = "SIGNATURE";
		public static final String SILENTBEACON = "SILENTBEACON";
		public static final String STATE = "STATE";
		public static final String TEXT = "TEXT";
		public static final String YESNO = "YESNO";

		/**
		 * Gives the same mapping as getIconFromTaskType, keyed on these constants. Types not
		 * listed, such as NFC, NOTE or a null type, fall through to "task", which CHECKPOINT also
		 * returns.
		 */
		public static String getIconFromTaskType2(String taskType) {
			if (TaskTypes.BARCODE.equalsIgnoreCase(taskType)) {
				return "task_nfc_rfid";
			} else if (TaskTypes.CHECKPOINT.equalsIgnoreCase(taskType)) {
				return "task";
			} else if (TaskTypes.POSITION.equalsIgnoreCase(taskType)) {
				return "position";
			} else if (TaskTypes.READING.equalsIgnoreCase(taskType)) {
				return "task_meter_reading";
			} else if (TaskTypes.SIGNATURE.equalsIgnoreCase(taskType)) {
				return "signature_alt";
			} else if (TaskTypes.TEXT.equalsIgnoreCase(taskType)) {
				return "task_free_text";
			} else if (TaskTypes.YESNO.equalsIgnoreCase(taskType)) {
				return "yes_no";
			} else if (TaskTypes.BEACON.equalsIgnoreCase(taskType)) {
				return "beacon";
			} else {
				return "task";
			}
		}
	}

	@DatabaseField
	private String clientLocationId;

	@DatabaseField
	private String clientLocationName;

	@DatabaseField
	private String clientLocationNameExtended;

	@DatabaseField
	private String comment;

	@DatabaseField
	private String dataValue;

	@DatabaseField
	private String executedBy;

	@DatabaseField
	private Date executedTime;

	@DatabaseField
	private Date fromTime;

	private boolean hasBeenResolvedFirstTime;

	@DatabaseField
	private int index;

	@DatabaseField
	private String instruction;

	@DatabaseField
	private int minExecutions;

	@DatabaseField
	private String name;

	@DatabaseField()
	private String status;

	@DatabaseField
	private String taskType;

	@DatabaseField
	private Date toTime;

	/**
	 * index = true makes ORMLite create an index on this column.
	 */
	@DatabaseField(index = true)
	private String workOrderId;

	/**
	 * This is the ORMLite primary key, and Gson maps the JSON field "id" to it. getId, setId,
	 * get_id and set_id all reach this one field.
	 */
	@DatabaseField(id = true)
	@SerializedName("id")
	private String _id;

	/**
	 * Matching ignores case, so "barcode" yields "task_nfc_rfid". A null taskType matches no
	 * branch and yields "task".
	 */
	public static String getIconFromTaskType(String taskType) {

		if ("BARCODE".equalsIgnoreCase(taskType)) {
			return "task_nfc_rfid";
		} else if ("CHECKPOINT".equalsIgnoreCase(taskType)) {
			return "task";
		} else if ("POSITION".equalsIgnoreCase(taskType)) {
			return "position";
		} else if ("READING".equalsIgnoreCase(taskType)) {
			return "task_meter_reading";
		} else if ("SIGNATURE".equalsIgnoreCase(taskType)) {
			return "signature_alt";
		} else if ("TEXT".equalsIgnoreCase(taskType)) {
			return "task_free_text";
		} else if ("YESNO".equalsIgnoreCase(taskType)) {
			return "yes_no";
		} else if ("BEACON".equalsIgnoreCase(taskType)) {
			return "beacon";
		} else {
			return "task";
		}

	}

	public WorkOrderTask() {
		super();
	}

	/**
	 * Only _id and name are set here; every other field keeps its Java default of null, 0 or
	 * false.
	 */
	public WorkOrderTask(String id, String name) {
		_id = id;
		this.name = name;
	}

	public String getClientLocationId() {
		return clientLocationId;
	}

	public String getClientLocationName() {
		return clientLocationName;
	}

	public String getClientLocationNameExtended() {
		return clientLocationNameExtended;
	}

	/**
	 * Object.clone copies each field shallowly, so the copy shares Date objects such as
	 * executedTime with the original. The copy then has minExecutions set to 0, fromTime and
	 * toTime set to null, and instruction and comment set to empty strings. _id, taskType, status
	 * and the other fields keep their copied values.
	 */
	public WorkOrderTask getClone() {
		try {
			WorkOrderTask result = (WorkOrderTask) super.clone();
			result.setMinExecutions(0);
			result.setFromTime(null);
			result.setToTime(null);
			result.setInstruction("");
			result.setComment("");
			return result;
		} catch (CloneNotSupportedException e) {
			return null;
		}

	}

	public String getComment() {
		return comment;
	}

	public String getDataValue() {
		return dataValue;
	}

	/**
	 * equalsIgnoreCase is called on getTaskType() itself, so taskType must be non-null here or a
	 * NullPointerException follows. The result is true only for READING and YESNO.
	 */
	public boolean getDataValueVisible() {
		if (getTaskType().equalsIgnoreCase(TaskTypes.READING)) {
			return true;
		} else if (getTaskType().equalsIgnoreCase(TaskTypes.YESNO)) {
			return true;
		} else {
			return false;
		}
	}

	public String getExecutedBy() {
		return executedBy;
	}

	public Date getExecutedTime() {
		return executedTime;
	}

	public Date getFromTime() {
		return fromTime;
	}

	public String getId() {
		return _id;
	}

	public int getIndex() {
		return index;
	}

	public String getInstruction() {
		return instruction;
	}

	public int getMinExecutions() {
		return minExecutions;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getTaskType() {
		return taskType;
	}

	public Date getToTime() {
		return toTime;
	}

	public String getWorkOrderId() {
		return workOrderId;
	}

	public String get_id() {
		return _id;
	}

	public boolean hasComment() {
		// Both null and "" count as having no comment.
		return getComment() != null && getComment().length() > 0;
	}

	public boolean isBarcode() {
		return WorkOrderTask.TaskTypes.BARCODE.equalsIgnoreCase(getTaskType());
	}

	public boolean isBeacon() {
		return WorkOrderTask.TaskTypes.BEACON.equalsIgnoreCase(getTaskType());
	}

	/**
	 * True for either BEACON or SILENTBEACON.
	 */
	public boolean isBeaconType() {
		return isBeacon() || isSilentBeacon();
	}

	/**
	 * The status checks ignore case and return false for a null status.
	 */
	public boolean isCancelled() {
		return "Cancelled".equalsIgnoreCase(getStatus());
	}

	public boolean isCheckpoint() {
		return WorkOrderTask.TaskTypes.CHECKPOINT
			.equalsIgnoreCase(getTaskType());
	}

	public boolean isHasBeenResolvedFirstTime() {
		return hasBeenResolvedFirstTime;
	}

	public boolean isNFC() {
		return WorkOrderTask.TaskTypes.NFC.equalsIgnoreCase(getTaskType());
	}

	public boolean isPosition() {
		return WorkOrderTask.TaskTypes.POSITION.equalsIgnoreCase(getTaskType());
	}

	public boolean isReading() {
		return WorkOrderTask.TaskTypes.READING.equalsIgnoreCase(getTaskType());
	}

	public boolean isResolved() {
		return "Resolved".equalsIgnoreCase(getStatus());
	}

	public boolean isSilentBeacon() {
		return WorkOrderTask.TaskTypes.SILENTBEACON
			.equalsIgnoreCase(getTaskType());
	}

	/**
	 * Only BARCODE, CHECKPOINT, READING, SIGNATURE, TEXT, BEACON and YESNO qualify. NFC, POSITION,
	 * SILENTBEACON, the other types and a null taskType all give false.
	 */
	public boolean isTaskListItem() {
		return WorkOrderTask.TaskTypes.BARCODE
			.equalsIgnoreCase(getTaskType())
			|| WorkOrderTask.TaskTypes.CHECKPOINT
				.equalsIgnoreCase(getTaskType())
			|| WorkOrderTask.TaskTypes.READING
				.equalsIgnoreCase(getTaskType())
			|| WorkOrderTask.TaskTypes.SIGNATURE
				.equalsIgnoreCase(getTaskType())
			|| WorkOrderTask.TaskTypes.TEXT.equalsIgnoreCase(getTaskType())
			|| WorkOrderTask.TaskTypes.BEACON.equalsIgnoreCase(getTaskType())
			|| WorkOrderTask.TaskTypes.YESNO.equalsIgnoreCase(getTaskType());
	}

	public boolean isText() {
		return WorkOrderTask.TaskTypes.TEXT.equalsIgnoreCase(getTaskType());
	}

	public boolean isUnresolved() {
		return "Unresolved".equalsIgnoreCase(getStatus());
	}

	public boolean isYesNo() {
		return WorkOrderTask.TaskTypes.YESNO.equalsIgnoreCase(getTaskType());
	}

	public void setClientLocationId(String clientLocationId) {
		this.clientLocationId = clientLocationId;
	}

	public void setClientLocationName(String clientLocationName) {
		this.clientLocationName = clientLocationName;
	}

	public void setClientLocationNameExtended(String clientLocationNameExtended) {
		this.clientLocationNameExtended = clientLocationNameExtended;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}

	public void setExecutedBy(String executedBy) {
		this.executedBy = executedBy;
	}

	public void setExecutedTime(Date executedTime) {
		this.executedTime = executedTime;
	}

	public void setFromTime(Date fromTime) {
		this.fromTime = fromTime;
	}

	public void setHasBeenResolvedFirstTime(boolean hasBeenResolvedFirstTime) {
		this.hasBeenResolvedFirstTime = hasBeenResolvedFirstTime;
	}

	/**
	 * Writes the same _id field that set_id writes.
	 */
	public void setId(String id) {
		this._id = id;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}

	public void setMinExecutions(int minExecutions) {
		this.minExecutions = minExecutions;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public void setToTime(Date toTime) {
		this.toTime = toTime;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

}
