/*
 * Keeps an in-memory list of work flow schemes, each given its states and transitions at load
 * time, and answers every lookup from that list until reload runs again. A scheme is found by id
 * first, then by key ignoring case. State lookups go through the found scheme. All the is-methods
 * reduce to comparing the found scheme's key with fixed names. Many public methods are one-line
 * forwards that return exactly what the method they call returns.
 */
package unnamed;

import android.util.Log;

import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkFlowTransition;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The work flow schemes of the base data, with their states and transitions, loaded from the
 * database; answers which kind of scheme an id belongs to, by the scheme's key. The kinds the code
 * names are the keys: "Patrol", "Static", "OnCall", "Escalated", "CallOut" (alarms) and so on.
 */
public final class WorkFlowManager {

    private static final String TAG = "WorkFlowManager";
    private static WorkFlowManager instance;

    /**
     * Starts empty, so every lookup gives null or false until a load succeeds. Reload replaces the
     * whole list at once.
     */
    private List<WorkFlowScheme> schemes = Collections.emptyList();

    /**
     * The first call loads from the database while holding the class lock. Later calls return the
     * same instance without reloading.
     */
    public static synchronized WorkFlowManager getInstance() {
        if (instance == null) {
            instance = new WorkFlowManager();
            instance.reload();
        }
        return instance;
    }

    public static WorkFlowManager instance() {
        return getInstance();
    }

    public List<WorkFlowScheme> getSchemes() {
        return schemes;
    }

    /** Reads the schemes, states and transitions again (after new base data). */
    public synchronized void reload() {
        // Any SQLException leaves the previous list in place, which after a failed first load is
        // the empty one.
        try {
            ConnectionSource source = DatabaseProvider.getHelper().getConnectionSource();
            List<WorkFlowScheme> all = DaoManager.createDao(source, WorkFlowScheme.class).queryForAll();
            List<WorkFlowState> states = DaoManager.createDao(source, WorkFlowState.class).queryForAll();
            List<WorkFlowTransition> transitions = DaoManager.createDao(source, WorkFlowTransition.class).queryForAll();
            // Each scheme gets the states and transitions whose scheme id equals its id. Rows with
            // an unknown scheme id are dropped. The scheme objects filled here are the fresh ones
            // from this query.
            for (WorkFlowScheme scheme : all) {
                List<WorkFlowState> own = new ArrayList<>();
                for (WorkFlowState state : states) {
                    if (scheme.getId().equals(state.getWorkFlowSchemeId())) {
                        own.add(state);
                    }
                }
                List<WorkFlowTransition> ownTransitions = new ArrayList<>();
                for (WorkFlowTransition transition : transitions) {
                    if (scheme.getId().equals(transition.getWorkFlowSchemeId())) {
                        ownTransitions.add(transition);
                    }
                }
                scheme.setStates(own);
                scheme.setTransitions(ownTransitions);
            }
            // The list is swapped in only after every scheme has been filled.
            schemes = all;
        } catch (SQLException e) {
            Log.e(TAG, "could not load the work flow schemes", e);
        }
    }

    /** The scheme with this id, or else with this key (case-insensitive); null if none. */
    public WorkFlowScheme getScheme(String idOrKey) {
        if (idOrKey == null) {
            return null;
        }
        // Ids win over keys: a value that is one scheme's id and another scheme's key returns the
        // scheme with that id. For example, "patrol" matching no id falls through to the scheme
        // keyed "Patrol".
        for (WorkFlowScheme scheme : schemes) {
            if (idOrKey.equals(scheme.getId())) {
                return scheme;
            }
        }
        return findScheme(idOrKey);
    }

    public WorkFlowScheme getWorkFlowScheme(String id) {
        return getScheme(id);
    }

    /**
     * Walks the list in load order and returns the first case-insensitive key match. A null key
     * matches nothing and gives null.
     */
    public WorkFlowScheme findScheme(String key) {
        for (WorkFlowScheme scheme : schemes) {
            if (key != null && key.equalsIgnoreCase(scheme.getKey())) {
                return scheme;
            }
        }
        return null;
    }

    /** The id of the state with this key in the scheme; null if either is unknown. */
    public String getStateId(String schemeId, String stateKey) {
        WorkFlowScheme scheme = getScheme(schemeId);
        // Null when the scheme is unknown or has no state list. Otherwise the answer is the
        // scheme's own getStateId result.
        return scheme != null && scheme.getStates() != null ? scheme.getStateId(stateKey) : null;
    }

    /**
     * This method and the next two return exactly getStateId's result.
     */
    public String findStateId(String schemeId, String stateKey) {
        return getStateId(schemeId, stateKey);
    }

    public String getWorkFlowStatus(String schemeId, String stateKey) {
        return getStateId(schemeId, stateKey);
    }

    public String getWorkFlowStateByTrigger(String schemeId, String stateKey) {
        return getStateId(schemeId, stateKey);
    }

    /** The state with this key in the scheme; null if either is unknown. */
    public WorkFlowState getWorkFlowState(String schemeId, String stateKey) {
        // The id comes from the named scheme, but the state object is then searched for by that id
        // across all schemes.
        String stateId = getStateId(schemeId, stateKey);
        return stateId != null ? findState(stateId) : null;
    }

    private WorkFlowState findState(String stateId) {
        // Returns the first non-null getStateById result in scheme order, skipping schemes with no
        // state list. Null if no scheme has it.
        for (WorkFlowScheme scheme : schemes) {
            if (scheme.getStates() != null) {
                WorkFlowState state = scheme.getStateById(stateId);
                if (state != null) {
                    return state;
                }
            }
        }
        return null;
    }

    /**
     * This method and getStateName give null when no scheme holds the state id.
     */
    public String getStateKey(String stateId) {
        WorkFlowState state = findState(stateId);
        return state != null ? state.getKey() : null;
    }

    public String getStateName(String stateId) {
        WorkFlowState state = findState(stateId);
        return state != null ? state.getName() : null;
    }

    /** Whether the scheme with this id (or key) has one of the keys. */
    private boolean hasKey(String schemeId, String... keys) {
        // The argument may be an id or a key, since getScheme falls back to key lookup. The found
        // scheme's key is then compared with each given key, ignoring case.
        WorkFlowScheme scheme = getScheme(schemeId);
        if (scheme == null || scheme.getKey() == null) {
            return false;
        }
        // A match on any one key is enough. With no keys given, the result is false.
        for (String key : keys) {
            if (key.equalsIgnoreCase(scheme.getKey())) {
                return true;
            }
        }
        return false;
    }

    public boolean isPatrol(String id) { return hasKey(id, "Patrol"); }
    /**
     * Same result as isPatrol. The other one-line forwards below behave the same way.
     */
    public boolean isPatrolScheme(String id) { return isPatrol(id); }
    public boolean isStatic(String id) { return hasKey(id, "Static"); }
    public boolean isStaticScheme(String id) { return isStatic(id); }
    public boolean isEscalated(String id) { return hasKey(id, "Escalated"); }
    public boolean isCallOut(String id) { return hasKey(id, "CallOut"); }
    /**
     * Union of three keys: a scheme keyed "escalated" makes this true, while isAlarmResponse,
     * which checks only "OnCall", gives false.
     */
    public boolean isAlarmScheme(String id) { return hasKey(id, "OnCall", "Escalated", "CallOut"); }
    public boolean isAlarmFlow(String id) { return isAlarmScheme(id); }
    public boolean isAlarmResponse(String id) { return hasKey(id, "OnCall"); }
    public boolean isAlarmResponseScheme(String id) { return isAlarmResponse(id); }
    public boolean isAlarmFallbackScheme(String id) { return hasKey(id, "AlarmFallback"); }
    public boolean isEmergencyScheme(String id) { return hasKey(id, "Emergency"); }
    public boolean isSiteScheme(String id) { return hasKey(id, "Site"); }
    public boolean isSupervisedScheme(String id) { return hasKey(id, "Supervised"); }
    public boolean isQueuedScheme(String id) { return hasKey(id, "Queued"); }
    public boolean isStopped(String id) { return hasKey(id, "Stopped"); }
    public boolean isSuspended(String id) { return hasKey(id, "Suspended"); }
    /**
     * True for both the "Task" and "Patrol" keys, so every scheme that isPatrol accepts is also a
     * task flow.
     */
    public boolean isTaskFlow(String id) { return hasKey(id, "Task", "Patrol"); }
    public boolean isEventFlow(String id) { return hasKey(id, "Event"); }
    public boolean isReportFlow(String id) { return hasKey(id, "Report"); }
    public boolean isEventReportScheme(String id) { return hasKey(id, "EventReport"); }
    public boolean isAutoStartEnabled(String id) { return hasKey(id, "AutoStart"); }
    public boolean isPrimaryScheme(String id) { return hasKey(id, "Primary"); }
    public boolean isSecondaryScheme(String id) { return hasKey(id, "Secondary"); }
    public boolean isTertiaryScheme(String id) { return hasKey(id, "Tertiary"); }
    public boolean isPrimaryWorkFlow(String id) { return isPrimaryScheme(id); }
    public boolean isSecondaryWorkFlow(String id) { return isSecondaryScheme(id); }
}
