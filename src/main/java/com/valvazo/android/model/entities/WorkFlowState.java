/*
 * Holds one workflow state as a record that Gson fills from JSON, ORMLite stores in a table and
 * Parceler passes between Android components. Its key string is tested by the is... methods
 * against one or more of the fixed names in Key, and Key also maps a key to a label string. The
 * comparisons differ: isState ignores case, while isBeforeOnLocationWorkflowState,
 * isBeforeStartedWorkFlowState and stateToLabel match case exactly.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class WorkFlowState {

    public static abstract class Key {

        public static final String RECEIVED = "Received";
        public static final String CANCELLED = "Cancelled";
        public static final String NOT_STARTED = "NotStarted";
        public static final String STARTED = "Started";
        public static final String LEFT_LOCATION = "LeftLocation";
        public static final String ON_LOCATION = "OnLocation";
        public static final String PAUSED = "Paused";
        public static final String PAUSE_STARTED = "PausedStarted";
        public static final String PAUSE_ON_LOCATION = "PausedOnLocation";
        public static final String PAUSE_LEFT_LOCATION = "PausedLeftLocation";
        public static final String FINISHED = "Finished";
        public static final String RESPONDER_FINISHED = "ResponderFinished";
        public static final String RESPONDER_CANCELLED = "ResponderCancelled";


        /**
         * Returns null for RECEIVED, NOT_STARTED, a null state and any unknown string. All four
         * pause names give "state_pause", and the finished pair and cancelled pair share one label
         * each; for example "PausedOnLocation" gives "state_pause".
         */
        public static String stateToLabel (final String state) {
            if (STARTED.equals(state)) return "state_start";
            else if (ON_LOCATION.equals(state)) return "home";
            else if (PAUSED.equals(state) || PAUSE_STARTED.equals(state) || PAUSE_ON_LOCATION.equals(state) || PAUSE_LEFT_LOCATION.equals(state)) return "state_pause";
            else if (CANCELLED.equals(state) || RESPONDER_CANCELLED.equals(state)) return "state_cancel";
            else if (FINISHED.equals(state) || RESPONDER_FINISHED.equals(state)) return "state_finished";
            else if (LEFT_LOCATION.equals(state)) return "exit";
            else return null;
        }
    }

    /**
     * Gson fills this from the JSON "id" member, and ORMLite uses it as the primary key column.
     */
    @SerializedName ("id")
    @DatabaseField(id = true)
    private String _id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String key;

    @DatabaseField
    private String resolved;

    @DatabaseField
    private String workFlowSchemeId;

    /**
     * getId and get_id return the same field; setId and set_id both write it.
     */
    public String getId() {
        return _id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getResolved() {
        return resolved;
    }

    public String getWorkFlowSchemeId () {
        return workFlowSchemeId;
    }

    public String get_id() {
        return _id;
    }

    /**
     * True for RECEIVED, NOT_STARTED, STARTED and PAUSE_STARTED; a null key gives false. The match
     * is case-sensitive, so a key of "started" gives false here while isStarted gives true.
     */
    public boolean isBeforeOnLocationWorkflowState() {

        final String currentState = this.getKey();

        if(
            Key.RECEIVED.equals(currentState) ||
                Key.NOT_STARTED.equals(currentState) ||
                Key.STARTED.equals(currentState) ||
                Key.PAUSE_STARTED.equals(currentState)) {

            return true;
        }

        return false;
    }

    /**
     * True only for RECEIVED or NOT_STARTED, matched case-sensitively; every other key, and null,
     * gives false.
     */
    public boolean isBeforeStartedWorkFlowState() {

        final String currentState = this.getKey();

        if(
                Key.RECEIVED.equals(currentState) ||
                        Key.NOT_STARTED.equals(currentState)) {

            return true;
        }

        return false;
    }

    /**
     * Covers both the plain and the responder finish keys.
     */
    public boolean isFinished() {
        return isState(Key.FINISHED) || isState(Key.RESPONDER_FINISHED);
    }

    public boolean isLeftLocation() {
        return isState(Key.LEFT_LOCATION);
    }

    /**
     * Matches only PAUSED, not PAUSE_STARTED, PAUSE_ON_LOCATION or PAUSE_LEFT_LOCATION.
     */
    public boolean isPaused() {
        return isState(Key.PAUSED);
    }

    public boolean isStarted() {
        return isState(Key.STARTED);
    }

    /**
     * Case-insensitive match against the stored key; a null key gives false, but check must not be
     * null or equalsIgnoreCase throws a NullPointerException.
     */
    public boolean isState (final String check) {
        if (this.key == null) return false;
        return check.equalsIgnoreCase(this.key);
    }

    /**
     * The resolved flag is stored as text: "true" in any case gives true, while null or any other
     * text, such as "yes", gives false.
     */
    public boolean isStateResolved () {
        if (this.resolved == null) return false;
        return this.resolved.equalsIgnoreCase("true");
    }

    public void setId (final String id) {
        this._id = id;
    }

    public void setKey (final String key) {
        this.key = key;
    }

    public void setName (final String name) {
        this.name = name;
    }

    public void setResolved(String resolved) {
        this.resolved = resolved;
    }

    public void setWorkFlowSchemeId(String workFlowSchemeId) {
        this.workFlowSchemeId = workFlowSchemeId;
    }

    public void set_id (final String _id) {
        this._id = _id;
    }
}
