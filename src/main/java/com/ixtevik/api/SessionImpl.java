/*
 * Holds one session's state as delivered in a session update: group name and ID, peer user ID,
 * media type, connected flag and actions. All are fixed at construction.
 */
package com.ixtevik.api;

import java.util.ArrayList;
import java.util.List;

final class SessionImpl implements IxteVikAPI.Session {
    private static final long serialVersionUID = 1L;

    private final List<IxteVikAPI.Action> actions;
    private final String groupName;
    private final String groupId;
    private final String peerUserId;
    private final IxteVikAPI.MediaType mediaType;
    private final boolean connected;

    /**
     * Neither ID is checked. The Session interface documents groupId as null for non-group
     * sessions and peerUserId as null when there is no peer.
     */
    public SessionImpl(String groupName, List<IxteVikAPI.Action> actions, String groupId, String peerUserId, IxteVikAPI.MediaType mediaType,
                       boolean connected) {
        this.groupName = groupName;
        // A copy, so later changes to the caller's list don't reach this session; a null list
        // throws NullPointerException.
        this.actions = new ArrayList<>(actions);
        this.groupId = groupId;
        this.peerUserId = peerUserId;
        this.mediaType = mediaType;
        this.connected = connected;
    }

    @Override
    public List<IxteVikAPI.Action> getActions() {
        return actions;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public IxteVikAPI.MediaType getMediaType() {
        return mediaType;
    }

    @Override
    public String getPeerUserId() {
        return peerUserId;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public String toString() {
        // Only group name, actions and group ID appear here; peer, media type and connection state
        // are left out.
        return "SessionImpl{" +
                "groupName='" + groupName + '\'' +
                ", actions=" + actions +
                ", groupId=" + groupId +
                '}';
    }
}
