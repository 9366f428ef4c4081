/*
 * A participant list for a presence callback; the count is derived from the list rather than
 * stored.
 */
package com.ixtevik.api;

import java.util.ArrayList;
import java.util.List;

final class PresenceImpl implements IxteVikAPI.Presence {
    private static final long serialVersionUID = 1L;

    private final List<IxteVikAPI.Participant> participants;

    public PresenceImpl(List<IxteVikAPI.Participant> participants) {
        // A copy, so the caller's later edits don't change this presence; a null list throws
        // NullPointerException here.
        this.participants = new ArrayList<>(participants);
    }

    @Override
    public int getCount() {
        return participants.size();
    }

    @Override
    public List<IxteVikAPI.Participant> getParticipants() {
        return participants;
    }

    @Override
    public String toString() {
        return "PresenceImpl{participants=" + participants + '}';
    }
}
