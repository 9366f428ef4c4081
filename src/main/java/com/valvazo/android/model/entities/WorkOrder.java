/*
 * Work order entity that is stored as an ORMLite table, parcelled through Parceler, and mapped
 * from JSON, where the id arrives as "id". Fields marked @DatabaseField are table columns; the
 * counts, position, nested objects and lists are not. Several getters depend on the user's role:
 * getUserIsChief decides chief or responder from the responders list and responderUserId. The
 * workflow scheme and state getters then pick the chief field or the responder-specific value. The
 * WorkFlowManager singleton classifies the scheme id for the icon name, on-call, patrol and
 * workflow-state lookups.
 */
package com.valvazo.android.model.entities;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import unnamed.AppSettings;
import com.google.gson.annotations.SerializedName;
import unnamed.WorkFlowManager;

@DatabaseTable
@Parcel
public class WorkOrder extends Comparison {

	/**
	 * Primary key column; the JSON key "id" maps onto it. get_id/getId and set_id/setId are
	 * interchangeable aliases for this one field.
	 */
	@DatabaseField(id = true)
	@SerializedName("id")
	private String _id;

	/**
	 * Alias of setId; the parcel reader calls both in turn, and the later set_id call wins.
	 */
	public void set_id(String _id) {
		this._id = _id;
	}

	public String get_id() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}

	public String getId() {
		return _id;
	}

	@DatabaseField
	private String workShiftId;
	@DatabaseField
	private String clientLocationId;
	@DatabaseField
	private String clientLocationName;
	@DatabaseField
	private String assignedTo;
	@DatabaseField
	private String workSpecId;
	@DatabaseField
	private String workFlowSchemeId;
	@DatabaseField
	private String workFlowStateId;
	/**
	 * State id used when the current user is a responder rather than chief; see
	 * getWorkFlowStateId.
	 */
	@DatabaseField
	private String responderWorkFlowStateId;
	@DatabaseField
	private String name;
	@DatabaseField
	private Date fromEarliest;
	@DatabaseField
	private Date fromLatest;
	@DatabaseField
	private Date toEarliest;
	@DatabaseField
	private Date toLatest;
	@DatabaseField
	private Date softOnLocationDeadline;
	@DatabaseField
	private Date hardOnLocationDeadline;
	@DatabaseField
	private String description;
	@DatabaseField
	private String comment;
	@DatabaseField
	private Date lastModified;
	@DatabaseField
	private String owningOperator;
	@DatabaseField
	private String regionId;
	@DatabaseField
	private Integer length;
	@DatabaseField
	private boolean disabled;
	@DatabaseField
	private boolean needsAcknowledgement;
	@DatabaseField
	private String responderUserId;
	@DatabaseField
	private String originalClientLocationId;
	@DatabaseField
	private String shareToken;

	private Date mDelegationTime;
	private int mUnresolvedTaskCount;
	private int mTaskCount;
	private int mAlertTaskCount;
	private int mMandatoryUnresolvedTasks;
	private LatLng mClientLocationPosition;

	/**
	 * Nested objects and lists are also not table columns.
	 */
	private List<WorkOrderTask> tasks;
	private List<WorkOrderEvent> eventLog;
	private BigDecimal latitude;
	private BigDecimal longitude;
	private ClientLocation mClientLocation;
	private List<Responder> responders;
	private List<WorkOrderProperty> propertyMap;
	private AlarmResponse alarmResponse;
	private List<WorkOrderNote> notes;
	private List<String> eventReportIds;

	public Date getToEarliest() {
		return toEarliest;
	}

	public void setToEarliest(Date toEarliest) {
		this.toEarliest = toEarliest;
	}

	public String getClientLocationId() {
		return clientLocationId;
	}

	public void setClientLocationId(String clientLocationId) {
		this.clientLocationId = clientLocationId;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

	public void setWorkFlowSchemeId(String workFlowSchemeId) {
		this.workFlowSchemeId = workFlowSchemeId;
	}

	/**
	 * Role-dependent: chief users get workFlowStateId, responders get responderWorkFlowStateId.
	 */
	public String getWorkFlowStateId() {
		if(getUserIsChief()) {
			return workFlowStateId;
		} else {
			return responderWorkFlowStateId;
		}
	}

	/**
	 * Resolves the scheme from the role-dependent scheme id and then finds the state within it.
	 * Returns null if either the scheme or the state id is missing.
	 */
	public WorkFlowState getWorkFlowState() {
		WorkFlowScheme workFlowScheme = WorkFlowManager.instance().getScheme(getWorkFlowSchemeId());
		String stateId = getWorkFlowStateId();
		if(workFlowScheme == null || stateId == null) {
			return null;
		} else {
			return workFlowScheme.getStateById(getWorkFlowStateId());
		}
	}

	/**
	 * The placeholder a view model holds before its first load; it has no id.
	 */
	public static final WorkOrder empty = new WorkOrder();

	/**
	 * No-arg constructor used by ORMLite and the parcel reader.
	 */
    public WorkOrder() {
	}

	/**
	 * Sets only the id, name and chief scheme id; all other fields keep their defaults, and the
	 * lists are created lazily.
	 */
	public WorkOrder(String id, String name, String workFlowSchemeId) {
		this._id = id;
		this.name = name;
		this.workFlowSchemeId = workFlowSchemeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * isChiefState forces the chief field. Otherwise the current role decides: a responder user
	 * with isChiefState false updates responderWorkFlowStateId, and a chief user updates
	 * workFlowStateId.
	 */
	public void setWorkFlowStateId(String workFlowStateId, boolean isChiefState) {
		if(isChiefState) {
			this.workFlowStateId = workFlowStateId;
		} else if(getUserIsChief()) {
			this.workFlowStateId = workFlowStateId;
		} else {
			this.responderWorkFlowStateId = workFlowStateId;
		}
	}

	/**
	 * Always writes the chief field whatever the role; the parcel reader uses this overload.
	 */
	public void setWorkFlowStateId(String workFlowStateId) {
		this.workFlowStateId = workFlowStateId;
	}

	public Date getFromEarliest() {
		return fromEarliest;
	}

	public void setFromEarliest(Date fromEarliest) {
		this.fromEarliest = fromEarliest;
	}

	public Date getFromLatest() {
		return fromLatest;
	}

	public void setFromLatest(Date fromLatest) {
		this.fromLatest = fromLatest;
	}

	public Date getToLatest() {
		return toLatest;
	}

	public void setToLatest(Date toLatest) {
		this.toLatest = toLatest;
	}

	public Date getSoftOnLocationDeadline() {
		return softOnLocationDeadline;
	}

	public void setSoftOnLocationDeadline(Date softOnLocationDeadline) {
		this.softOnLocationDeadline = softOnLocationDeadline;
	}

	public Date getHardOnLocationDeadline() {
		return hardOnLocationDeadline;
	}

	public void setHardOnLocationDeadline(Date hardOnLocationDeadline) {
		this.hardOnLocationDeadline = hardOnLocationDeadline;
	}

	public String getDescription() {
		// Never returns null; a missing description becomes "".
		return description == null ? "" : description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public String getWorkSpecId() {
		return workSpecId;
	}

	public void setWorkSpecId(String workSpecId) {
		this.workSpecId = workSpecId;
	}

	public String getWorkShiftId() {
		return workShiftId;
	}

	public void setWorkShiftId(String workShiftId) {
		this.workShiftId = workShiftId;
	}

	public String getOwningOperator() {
		return owningOperator;
	}

	public void setOwningOperator(String owningOperator) {
		this.owningOperator = owningOperator;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public Integer getLength() {
		// A null length reads as 0, so callers cannot tell an unset length from zero.
		return length == null ? 0 : length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isNeedsAcknowledgement() {
		return needsAcknowledgement;
	}

	public void setNeedsAcknowledgement(boolean needsAcknowledgement) {
		this.needsAcknowledgement = needsAcknowledgement;
	}

	/**
	 * Goes through getTasks so the list exists before adding.
	 */
	public void addWorkOrderTask(WorkOrderTask task) {
		this.getTasks().add(task);
	}

	/**
	 * Creates and keeps an empty list on first access, so callers never see null.
	 */
	public List<WorkOrderTask> getTasks() {
		if (tasks == null) {
			tasks = new ArrayList<>();
		}

		return tasks;
	}

	public void setTasks(List<WorkOrderTask> tasks) {
		this.tasks = tasks;
	}

    /**
     * Unlike tasks, responders and notes, this can return null.
     */
    public List<WorkOrderEvent> getEventLog() {
        return eventLog;
    }

    public void setEventLog(List<WorkOrderEvent> eventLog) {
        this.eventLog = eventLog;
    }

	public List<Responder> getResponders() {
		if(responders == null) {
			responders = new ArrayList<>();
		}
		return responders;
	}

	public void setResponders(List<Responder> responders) {
		this.responders = responders;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	/**
	 * Can return null; it is not created lazily.
	 */
	public List<WorkOrderProperty> getPropertyMap() {
		return propertyMap;
	}

	public void setPropertyMap(List<WorkOrderProperty> propertyMap) {
		this.propertyMap = propertyMap;
	}

	public AlarmResponse getAlarmResponse() {
		return alarmResponse;
	}

	public void setAlarmResponse(AlarmResponse alarmResponse) {
		this.alarmResponse = alarmResponse;
	}

	public List<WorkOrderNote> getNotes() {
		if(notes == null) {
			notes = new ArrayList<>();
		}
		return notes;
	}

	public void setNotes(List<WorkOrderNote> notes) {
		this.notes = notes;
	}

	public ClientLocation getClientLocation() {
		return mClientLocation;
	}

	public void setClientLocation(ClientLocation clientLocation) {
		this.mClientLocation = clientLocation;
	}

	public LatLng getClientLocationPosition() {
		return mClientLocationPosition;
	}

	public void setClientLocationPosition(LatLng clientLocationPosition) {
		this.mClientLocationPosition = clientLocationPosition;
	}

	/**
	 * The checks run in order and the first match wins: patrol, then escalated or call-out, then
	 * static. Anything else gets "cancel". The scheme id is role-dependent through
	 * getWorkFlowSchemeId.
	 */
	public String getIconName(){
		String schemeId = this.getWorkFlowSchemeId();
		if(WorkFlowManager.instance().isPatrol(schemeId)) {
			return "mobile_patrol";
		} else if(WorkFlowManager.instance().isEscalated(schemeId) || WorkFlowManager.instance()
			.isCallOut(schemeId)) {
			return "alarm";
		} else if(WorkFlowManager.instance().isStatic(schemeId)) {
			return "static";
		} else {
			return "cancel";
		}
	}

	/**
	 * With no responders at all this returns true for any role. Otherwise it compares, ignoring
	 * case, with the role of the responder matched by getResponderRole, and returns false when
	 * none matches.
	 */
	public boolean getUserHasResponderRole(String role) {
		if(getResponders().size() == 0) {
			return true;
		} else {
			Responder responder = getResponderRole();
			if(responder != null) {
				return role.equalsIgnoreCase(responder.getRole());
			} else {
				return false;
			}
		}
	}

	/**
	 * Chief when the matched responder has role CHIEF, when there are no responders, or when
	 * responderUserId is empty. Example: responders [user "a", role "RESPONDER"] with
	 * responderUserId "a" gives false || false, so the user is a responder.
	 */
	public boolean getUserIsChief() {
		return getUserHasResponderRole("CHIEF") || TextUtils.isEmpty(getResponderUserId());
	}

	public boolean getUserIsResponder() {
		return !getUserIsChief();
	}

	/**
	 * Because getUserIsResponder is the negation of getUserIsChief, this returns "CHIEF" or
	 * "RESPONDER" and the null branch is not reached.
	 */
	public String getRole() {
		if(getUserIsChief()) {
			return "CHIEF";
		} else if(getUserIsResponder()) {
			return "RESPONDER";
		} else {
			return null;
		}
	}

	/**
	 * Chief users get the work order's own scheme id. Responders get the scheme of the first
	 * responder whose userId equals the logged-in user id from AppSettings. That match is exact,
	 * unlike getResponderRole, which matches responderUserId ignoring case. Returns null when no
	 * responder matches.
	 */
	public String getWorkFlowSchemeId() {
		if(getUserIsChief()) {
			return workFlowSchemeId;
		}

		AppSettings instance = AppSettings.getInstance();
		String userId = instance.getLoggedInUserId();

		for (Responder r : this.getResponders()) {
			if (r.getUserId() != null
				&& r.getUserId().equals(userId)) {

				return r.getWorkFlowSchemeId();
			}
		}

		return null;
	}

	/**
	 * True only for a non-null, non-empty comment.
	 */
	public boolean hasComment() {
		return getComment() != null && getComment().length() > 0;
	}

	public Date getDelegationTime() {
		return mDelegationTime;
	}

	public void setDelegationTime(Date delegationTime) {
		this.mDelegationTime = delegationTime;
	}

	public int getUnresolvedTaskCount() {
		return mUnresolvedTaskCount;
	}

	public void setUnresolvedTaskCount(int unresolvedTaskCount) {
		this.mUnresolvedTaskCount = unresolvedTaskCount;
	}

	/**
	 * Requires both a patrol scheme, based on the role-dependent scheme id, and a fromLatest time.
	 */
	public boolean hasPatrolDeadline() {
		return WorkFlowManager.instance().isPatrol(getWorkFlowSchemeId())
			&& getFromLatest() != null;
	}

	public boolean hasOnLocationDeadline() {
		return getSoftOnLocationDeadline() != null
			|| getHardOnLocationDeadline() != null;
	}

	/**
	 * Returns epoch milliseconds, preferring the soft deadline whenever it is set and falling back
	 * to the hard one; 0 means no deadline. Example: soft null and hard set returns the hard time.
	 */
	public long getOnLocationDeadline() {
		if(!hasOnLocationDeadline()) {
			return 0;
		} else if(getSoftOnLocationDeadline() != null && getHardOnLocationDeadline() != null) {
			return getSoftOnLocationDeadline().getTime();
		} else if(getSoftOnLocationDeadline() != null
			&& getHardOnLocationDeadline() == null) {
			return getSoftOnLocationDeadline().getTime();
		} else {
			return getHardOnLocationDeadline().getTime();
		}
	}

	public int getTaskCount() {
		return mTaskCount;
	}

	public void setTaskCount(int taskCount) {
		this.mTaskCount = taskCount;
	}

	public int getAlertTaskCount() {
		return mAlertTaskCount;
	}

	public void setAlertTaskCount(int alertTaskCount) {
		this.mAlertTaskCount = alertTaskCount;
	}

	public String getOriginalClientLocationId() {
		return originalClientLocationId;
	}

	public void setOriginalClientLocationId(String originalClientLocationId) {
		this.originalClientLocationId = originalClientLocationId;
	}

	/**
	 * Created lazily with capacity 0, so it is never null once read.
	 */
	public List<String> getEventReportIds() {
		if(eventReportIds == null) {
			eventReportIds = new ArrayList<>(0);
		}
		return eventReportIds;
	}

	public void setEventReportIds(List<String> eventReportIds) {
		this.eventReportIds = eventReportIds;
	}

	public String getClientLocationName() {
		return clientLocationName;
	}

	public void setClientLocationName(String clientLocationName) {
		this.clientLocationName = clientLocationName;
	}

	/**
	 * On call means the role-dependent scheme is escalated or call-out, the same pair that makes
	 * getIconName return "alarm".
	 */
	public boolean isOnCall() {
		return WorkFlowManager.instance().isEscalated(getWorkFlowSchemeId()) || WorkFlowManager.instance()
			.isCallOut(getWorkFlowSchemeId());
	}

	public void setMandatoryUnresolvedTasks(int mandatoryUnresolvedTasks) {
		mMandatoryUnresolvedTasks = mandatoryUnresolvedTasks;
	}

	public int getMandatoryUnresolvedTasks() {
		return mMandatoryUnresolvedTasks;
	}

	public String getResponderUserId() {
		return responderUserId;
	}

	public void setResponderUserId(String responderUserId) {
		this.responderUserId = responderUserId;
	}

	/**
	 * Any attached alarm response marks the order as an alarm.
	 */
	public boolean isAlarm() {
		return alarmResponse != null;
	}

	public String getResponderWorkFlowStateId() {
		return responderWorkFlowStateId;
	}

	public void setResponderWorkFlowStateId(String responderWorkFlowStateId) {
		this.responderWorkFlowStateId = responderWorkFlowStateId;
	}

	/**
	 * @param workOrderTaskId Id of task to check.
	 * @return boolean value signaling whether work order has a task with the specified id.
	 */
	public boolean hasTask(String workOrderTaskId) {
		// Matches ids ignoring case and stops at the first hit.
		for (WorkOrderTask task : this.getTasks()) {
			if (task.getId().equalsIgnoreCase(workOrderTaskId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the field directly, so a null list is not replaced, and null or empty counts as all
	 * finished. Responders with role CHIEF are skipped. Every other responder must have state key
	 * "ResponderFinished" or "Finished", compared exactly.
	 */
	public boolean allRespondersFinished() {
		boolean allResponderDone = true;
		if (responders != null && !responders.isEmpty()) {
			for (Responder r : responders) {
				if ("CHIEF".equalsIgnoreCase(r.getRole())) {
					continue;
				}
				if (!"ResponderFinished".equals(r.getWorkFlowStateKey())
					&& !"Finished".equals(r.getWorkFlowStateKey())) {
					allResponderDone = false;
				}
			}
		}
		return allResponderDone;
	}

	/**
	 * Needs a non-empty responderUserId and a non-empty list. The loop does not break, so if
	 * several responders match (ignoring case), the last one wins. Returns null when none match.
	 */
	public Responder getResponderRole() {
		Responder responder = null;
		if (getResponders().size() > 0 && !TextUtils.isEmpty(responderUserId)) {
			for (Responder r : getResponders()) {
				if (getResponderUserId().equalsIgnoreCase(r.getUserId())) {
					responder = r;
				}
			}
		}

		return responder;
	}

	public String getShareToken() {
		return this.shareToken;
	}

	public void setShareToken(String token) {
		this.shareToken = token;
	}
}
