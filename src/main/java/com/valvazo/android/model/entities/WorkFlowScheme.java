/*
 * Describes a workflow: its named states and the allowed transitions between them, with helpers
 * that look up states and check a work order's current state against the scheme. Only the key,
 * name and id are ORMLite columns; states and transitions carry no DatabaseField, so the table
 * does not store them. Lookups scan the states list from the start and return the first match. The
 * work-order checks resolve the order's state id through that list.
 */
package com.valvazo.android.model.entities;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class WorkFlowScheme
{
    @DatabaseField
    private String key;

    @DatabaseField
    private String name;

    private List<WorkFlowState> states;

    private List<WorkFlowTransition> transitions;

    @SerializedName("id")
    @DatabaseField(id = true)
    private String _id;

    /**
     * @param id what is the key id for DatabaseTable
     */
    public WorkFlowScheme(final String id) {
        _id = id;
    }

    public WorkFlowScheme() {
    }

    /**
     * Matches state keys ignoring case and returns the first match or null; the states list must
     * be set before calling.
     */
    private WorkFlowState getStateByKey(final String key)
    {
        for (final WorkFlowState state : getStates())
        {
            if (state.getKey().equalsIgnoreCase(key))
            {
                return state;
            }
        }
        return null;
    }

    public String getId()
    {
        return _id;
    }

    public String getKey()
    {
        return key;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Same scan as getStateByKey but on the state id, also ignoring case, so "S1" finds a state
     * whose id is "s1".
     */
    public WorkFlowState getStateById(final String stateId)
    {
        for (final WorkFlowState state : getStates())
        {
            if (state.getId().equalsIgnoreCase(stateId))
            {
                return state;
            }
        }

        return null;
    }

    /**
     * Turns a state key into that state's id, or null when no state has the key.
     */
    public String getStateId(String stateKey)
    {
        final WorkFlowState workFlowState = this.getStateByKey(stateKey);
        if (workFlowState == null)
        {
            return null;
        }

        return workFlowState.getId();
    }

    public List<WorkFlowState> getStates()
    {
        return states;
    }

    public List<WorkFlowTransition> getTransitions()
    {
        return transitions;
    }

    public String get_id()
    {
        return _id;
    }

    /**
     * Resolves toKey to a target state, then looks for a transition from the work order's current
     * state id to that state's id. TextUtils.equals counts two nulls as equal, while the target id
     * comparison is exact. Example: an order in state "s1", a toKey "Done" whose state id is "s2",
     * and a transition from s1 to s2 give true. An unknown toKey gives false without reading the
     * transitions.
     */
    public boolean hasTransition(final WorkOrder workOrder, final String toKey)
    {
        final WorkFlowState workFlowState = this.getStateByKey(toKey);
        if (workFlowState != null)
        {
            for (final WorkFlowTransition transition : this.getTransitions())
            {
                if (TextUtils.equals(transition.getFromState(), workOrder.getWorkFlowStateId()) &&
                        transition.getToState().equals(workFlowState.getId()))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The order counts as cancelled only when its current state is found and that state's key is
     * "Cancelled" or "ResponderCancelled", in any letter case.
     */
    public boolean isWorkOrderCancelled(final WorkOrder workOrder)
    {
        WorkFlowState workFlowState = this.getStateById(workOrder.getWorkFlowStateId());

        return workFlowState != null && ("Cancelled".equalsIgnoreCase(workFlowState.getKey()) ||
                                         "ResponderCancelled".equalsIgnoreCase(workFlowState.getKey()));
    }

    public boolean isWorkOrderResolved(final WorkOrder workOrder)
    {
        WorkFlowState workFlowState = this.getStateById(workOrder.getWorkFlowStateId());

        // A disabled work order counts as resolved whatever its state; otherwise its state must be
        // found and marked resolved.
        return workOrder.isDisabled() || (workFlowState != null && workFlowState.isStateResolved());
    }

    public void setId(final String Id)
    {
        this._id = Id;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setStates(List<WorkFlowState> states)
    {
        this.states = states;
    }

    public void setTransitions(List<WorkFlowTransition> transitions)
    {
        this.transitions = transitions;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }
}
