/*
 * Holds one participant's device type, name, IDs, title, status, flags and actions. All are set
 * once in the constructor and returned unchanged by the Participant getters. It is Serializable so
 * it can be part of a serialized Presence list.
 */
package com.ixtevik.api;

import java.util.List;

final class ParticipantImpl implements IxteVikAPI.Participant {
    /**
     * Fixed serialization version; it must change if the serialized fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private final boolean alarmActive;
    private final List<IxteVikAPI.Action> actions;
    private final IxteVikAPI.DeviceType deviceType;
    private final String name;
    private final String sourceId;
    private final IxteVikAPI.Status status;
    private final String title;
    private final boolean unavailable;
    private final String userEntityId;

    /**
     * Parameter order differs from field order: unavailable comes before actions, and alarmActive
     * and status come after. No argument is checked, so any reference may be null.
     */
    public ParticipantImpl(IxteVikAPI.DeviceType deviceType, String name, String sourceId, String title, boolean unavailable, List<IxteVikAPI.Action> actions,
                           boolean alarmActive, IxteVikAPI.Status status, String userEntityId) {
        this.deviceType = deviceType;
        this.name = name;
        this.sourceId = sourceId;
        this.title = title;
        // The caller's list is stored without copying, unlike in SessionImpl and PresenceImpl, so
        // later changes to that list show through getActions.
        this.actions = actions;
        this.unavailable = unavailable;
        this.alarmActive = alarmActive;
        this.status = status;
        this.userEntityId = userEntityId;
    }

    @Override
    public List<IxteVikAPI.Action> getActions() {
        return actions;
    }

    @Override
    public IxteVikAPI.DeviceType getDeviceType() {
        return deviceType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public IxteVikAPI.Status getStatus() {
        return status;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUserEntityId() {
        return userEntityId;
    }

    @Override
    public boolean isAlarmActive() {
        return alarmActive;
    }

    @Override
    public boolean isUnavailable() {
        return unavailable;
    }

    /**
     * Text for logging only; userEntityId is not included.
     */
    @Override
    public String toString() {
        return "ParticipantImpl{" +
                "type=" + deviceType +
                ", name='" + name + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", title='" + title + '\'' +
                ", actions=" + actions +
                ", unavailable=" + unavailable +
                ", alarmActive=" + alarmActive +
                ", status=" + status +
                '}';
    }
}
