/*
 * Listener registered with KeyManagementManager for one work order's key ring request. It maps
 * each ring to its container and then its depot through KeyRepository. It then appends a
 * KeyFetcherState that carries those depots and the action's last position. The pollCount captured
 * at construction is compared with the action's current count, which decides whether the reply
 * still matters.
 */
package unnamed;

import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.model.entities.keymanagement.KeyDepot;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.services.gta.components.GTAMapComponent.KeyFetcherState;
import com.valvazo.android.services.gta.components.GTAMapComponent.KeyFetcherStatesAction;
import com.valvazo.android.services.gta.components.KeyManagementComponent.KeyManagementManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the key rings of one work order for a key fetcher poll. A reply for the current poll
 * adds the depots holding those key rings, as seen from the position of the poll, to the key
 * fetcher states and publishes them; a reply for an older poll is dropped.
 */
public final class KeyringsByWorkOrderCallback implements KeyManagementManager.IKeyManagement {

    public final KeyFetcherStatesAction action;
    public final String workOrderId;
    public final int pollCount;
    public final KeyManagementManager manager;

    public KeyringsByWorkOrderCallback(KeyFetcherStatesAction action, String workOrderId, int pollCount, KeyManagementManager manager) {
        this.action = action;
        this.workOrderId = workOrderId;
        this.pollCount = pollCount;
        this.manager = manager;
    }

    @Override
    public void onKeyringsReceived(String workOrderId, List keyrings) {
        // Replies for other work orders return before clearListener, so this listener stays
        // registered until its own work order answers.
        if (!this.workOrderId.equals(workOrderId)) {
            return;
        }
        // One reply per request: the manager stops listening once it is answered.
        manager.clearListener();
        // This runs after clearing, so a stale reply still ends the registration but adds nothing.
        // For example, a callback created at poll 3 while the action is at poll 4 returns here.
        if (pollCount != action.pollCount) {
            return;
        }

        ArrayList<KeyDepot> depots = new ArrayList<>();
        ArrayList<String> depotIds = new ArrayList<>();
        // A null list still produces and publishes a state, with no depots.
        if (keyrings != null) {
            for (Object item : keyrings) {
                String containerId = ((KeyRing) item).getKeyContainerId();
                KeyContainer container = containerId == null ? null : KeyRepository.getInstance().getContainerById(containerId);
                String depotId = container == null ? null : container.getKeyDepotId();
                // Rings without a container, or whose container has no depot, are skipped. A depot
                // reached through two rings is added once, for example three rings in containers
                // of one depot give a single depot.
                if (depotId == null || depotIds.contains(depotId)) {
                    continue;
                }
                KeyDepot depot = KeyRepository.getInstance().getDepotById(depotId, false);
                // A depot id not found locally is not recorded, so a later ring pointing at it
                // tries the lookup again.
                if (depot != null) {
                    depotIds.add(depotId);
                    depots.add(depot);
                }
            }
        }

        KeyFetcherState state = new KeyFetcherState();
        state.position = action.lastPosition;
        // The state carries an empty steps list, not null.
        state.steps = new ArrayList();
        state.depots = depots;
        action.keyFetcherStates.add(state);
        // Runs after the add, so the published states include this one.
        action.publishStates();
    }
}
