/*
 * One workflow scheme received from the service: identifiers, a name, its states and transitions,
 * and a timestamp. All fields are private and have no setters, so only reflection-based
 * deserialization can fill them.
 */
package com.valvazo.android.services.dto;

import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkFlowTransition;

import java.util.List;

public class WorkFlowSchemeResponse {
    private String id;
    private String key;
    private String name;
    private List<WorkFlowState> states;
    /**
     * The timestamp has no getter, so nothing outside this class can read it.
     */
    private String timestamp;
    private List<WorkFlowTransition> transitions;

    public final String getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final List getStates() {
        return this.states;
    }

    public final List getTransitions() {
        return this.transitions;
    }
}
