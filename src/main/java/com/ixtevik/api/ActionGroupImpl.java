/*
 * Holds an action type, a title and a copied list of action labels for one group of actions. All
 * of it is exposed through the ActionGroup interface.
 */
package com.ixtevik.api;

import com.ixtevik.api.IxteVikAPI.ActionGroup;
import com.ixtevik.api.IxteVikAPI.ActionLabel;
import com.ixtevik.api.IxteVikAPI.ActionType;

import java.util.ArrayList;
import java.util.List;

final class ActionGroupImpl implements ActionGroup {

    private static final long serialVersionUID = 1L;

    private final ActionType actionType;

    private final String title;

    private final List<ActionLabel> actionLabels;

    public ActionGroupImpl(final ActionType actionType,
                           final String title,
                           final List<ActionLabel> actionLabels) {

        super();

        this.actionType = actionType;
        this.title = title;
        // Copies the labels, so later changes to the caller's list are not seen; a null list
        // throws NullPointerException.
        this.actionLabels = new ArrayList<>(actionLabels);
    }

    @Override
    public List<ActionLabel> getActionLabels() {

        // Returns the internal copy, not a fresh one.
        return this.actionLabels;
    }

    @Override
    public ActionType getActionType() {

        return this.actionType;
    }

    @Override
    public String getTitle() {

        return this.title;
    }
}
