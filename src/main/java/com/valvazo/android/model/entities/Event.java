/*
 * Models an event with a type, a report id, an occurrence date and a list of actions, stored as a
 * table row, mapped from JSON and made parcelable. Actions are managed per action type:
 * setActionCount grows or shrinks how many actions of one type exist, adding new actions tied to
 * this event's id or removing existing ones and recording their ids in removedActionsIds. Counting
 * and grouping go through actionsByActionTypeId, which takes a snapshot of the action list grouped
 * by type. The list getters create empty lists on demand, so callers never get null from them.
 */
package com.valvazo.android.model.entities;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcel;

import com.google.common.base.Preconditions;
import unnamed.Clock;
import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class Event {

    @DatabaseField
    private String eventReportId;

    @DatabaseField
    private String eventTypeId;

    /**
     * Primary key of the table; the JSON key "id" maps to it, and getId, get_id, setId and set_id
     * all reach this one field.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private Date occurredDate;

    private List<Action> actions;

    /**
     * Ids of actions dropped by removeAction, kept after those actions leave the actions list.
     */
    private List<String> removedActionsIds;

    public Event() {
    }

    /**
     * Creates a new event with a random UUID as its id and the current time from Clock as its
     * occurrence date.
     */
    public Event(String eventReportId, String eventTypeId) {
        this.setId(UUID.randomUUID().toString());
        this.setEventReportId(eventReportId);
        this.setEventTypeId(eventTypeId);
        this.setOccurredDate(Clock.now());
    }

    public int getActionCount(String actionTypeId) {
        // A type with no actions is absent from the counts map, so the null lookup becomes 0.
        final Integer count = this.getActionCounts().get(actionTypeId);
        if (count == null) {
            return 0;
        }

        return count;
    }

    /**
     * Creates the list lazily, so a null set through setActions or read from a parcel becomes an
     * empty list on first access.
     */
    public List<Action> getActions() {
        if (this.actions == null) {
            this.actions = new ArrayList<>();
        }

        return this.actions;
    }

    public String getEventReportId() {
        return this.eventReportId;
    }

    public String getEventTypeId() {
        return this.eventTypeId;
    }

    public String getId() {
        return this._id;
    }

    public Date getOccurredDate() {
        return this.occurredDate;
    }

    public List<String> getRemovedActionsIds() {
        if (this.removedActionsIds == null) {
            this.removedActionsIds = new ArrayList<>();
        }

        return this.removedActionsIds;
    }

    /**
     * The work order id and the event report id are the same field; setWorkOrderId writes it as
     * well.
     */
    public String getWorkOrderId() {
        return this.getEventReportId();
    }

    public String get_id() {
        return this._id;
    }

    public void setActionCount(String actionTypeId, int count) {
        // The grouped view is an immutable snapshot, so its size stays fixed while the loops below
        // change the live list, which keeps the loop bounds stable.
        final ImmutableListMultimap<String, Action> actionsByType = this.actionsByActionTypeId();
        final Collection<Action> actions = actionsByType.get(actionTypeId);

        // Example: with 2 actions of type T, count 5 adds 3 new actions of T, count 0 calls
        // removeAction twice, and count 2 changes nothing.
        if (count > actions.size()) {
            for (int i = actions.size(); i < count; i++) {
                this.getActions().add(new Action(this.getId(), actionTypeId));
            }
        } else if (count < actions.size()) {
            final int len = actions.size() - count;
            for (int i = 0; i < len; i++) {
                removeAction(actionTypeId);
            }
        }
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public void setEventReportId(String eventReportId) {
        this.eventReportId = eventReportId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public void setOccurredDate(Date occurredDate) {
        this.occurredDate = occurredDate;
    }

    public void setRemovedActionsIds(List<String> removedActionsIds) {
        this.removedActionsIds = removedActionsIds;
    }

    public void setWorkOrderId(String workOrderId) {
        this.setEventReportId(workOrderId);
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Groups actions by type in list order; a null action fails the check with a
     * NullPointerException, and the immutable builder also rejects a null type id.
     */
    private ImmutableListMultimap<String, Action> actionsByActionTypeId() {
        final Iterator<Action> iterator = this.getActions().iterator();
        final ImmutableListMultimap.Builder<String, Action> builder = ImmutableListMultimap.builder();
        while (iterator.hasNext()) {
            final Action action = iterator.next();
            Preconditions.checkNotNull(action, iterator);
            builder.put(action.getActionTypeId(), action);
        }

        return builder.build();
    }

    /**
     * Maps each type that has at least one action to how many it has, e.g. actions of types [A, B,
     * A] give {A=2, B=1}.
     */
    private ImmutableMap<String, Integer> getActionCounts() {
        final ImmutableMap<String, Collection<Action>> actionsByType = this.actionsByActionTypeId().asMap();
        // Copy a transformed view of the grouped actions into an immutable map.
        return ImmutableMap.copyOf(Maps.transformValues(actionsByType, Collection::size));
    }

    /**
     * Removes only the first action of the given type in list order and records its id; if none
     * matches, nothing changes.
     */
    private void removeAction(String actionTypeId) {
        final Optional<Action> actionOptional = Iterables.tryFind(this.getActions(), (Action action) -> {
            return action.getActionTypeId().equals(actionTypeId);
        });

        final Action action = actionOptional.orNull();
        if (action == null) {
            return;
        }

        this.getRemovedActionsIds().add(action.getId());
        this.getActions().remove(action);
    }
}
