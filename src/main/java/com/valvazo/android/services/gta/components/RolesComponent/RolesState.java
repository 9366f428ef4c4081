/*
 * Role state of one work order: a state code, a message, and the time of the last state change. It
 * is Parcel-annotated so lists of it can travel in broadcasts. RolesComponent uses findRolesState
 * to locate the entry for a work order.
 */
package com.valvazo.android.services.gta.components.RolesComponent;


import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RolesState {
	private String mWorkOrderId;
	private String mMessage;
	private int mRolesState;
	private long mTimeStamp;
	
	private static final String TAG = "RolesState";

	/**
	 * Codes run from 0 to 7. toString names each of them except REQUESTED_DENIED (3), which prints
	 * "-".
	 */
	public static final int UNKNOWN = 0;
	public static final int REQUESTED_GRANTED = 1;
	public static final int REQUESTED_PENDING = 2;
	public static final int REQUESTED_DENIED = 3;
	public static final int REQUESTED_FAILED = 4;
	public static final int RESPONDED_GRANTED = 5;
	public static final int RESPONDED_DENIED = 6;
	public static final int RESPONDED_FAILED = 7;
	
	/**
	 * Used when reading from a parcel, which then sets every field.
	 */
	public RolesState() {}
	
	/**
	 * A new entry starts as UNKNOWN and is stamped with the current time.
	 */
	public RolesState(String workOrderId) {
		this.mWorkOrderId = workOrderId;
		this.mRolesState = 0;
		updateTimeStamp();
	}

	/**
	 * Returns the first entry whose work order id equals the given one, or null for a null list or
	 * when nothing matches.
	 */
	public static RolesState findRolesState(List<RolesState> list, String workOrderId) {
		RolesState state = null;

		if (list == null)
			return null;

		for (RolesState item : list) {
			if (item.getWorkOrderId().equals(workOrderId)) {
				state = item;
				break;
			}
		}

		return state;
	}


	private void updateTimeStamp() {
		this.mTimeStamp = System.currentTimeMillis();
	}
	
	public String getMessage() {
		return mMessage;
	}
	public int getRolesState() {
		return mRolesState;
	}
	public long getTimeStamp() {
		return mTimeStamp;
	}
	public String getWorkOrderId() {
		return mWorkOrderId;
	}
	public void setMessage(String message) {
		this.mMessage = message;
	}
	public void setRolesState(int rolesState) {
		this.mRolesState = rolesState;
	}
	public void setTimeStamp(long timeStamp) {
		this.mTimeStamp = timeStamp;
	}
	public void setWorkOrderId(String workOrderId) {
		this.mWorkOrderId = workOrderId;
	}
	
	public String toString() {
		switch (this.mRolesState) {
		case UNKNOWN:
			return("Unknown");
		case REQUESTED_GRANTED:
			return("Requested_granted");
		case REQUESTED_PENDING:
			return("Requested_pending");
		case REQUESTED_FAILED:
			return("Requested_failed");
		case RESPONDED_GRANTED: 
			return("Responded_granted");
		case RESPONDED_DENIED: 
			return "Responded_denied";
		case RESPONDED_FAILED:
			return("Responded_failed");
		default:
			return("-");
		}
	}
	
	/**
	 * Unlike setRolesState, this refreshes the timestamp. setRolesState does not, which lets a
	 * parcel read restore the stored time.
	 */
	public void updateState(int rolesState) {
		this.mRolesState = rolesState;
		updateTimeStamp();
	}
}
