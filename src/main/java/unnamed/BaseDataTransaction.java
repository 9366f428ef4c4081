/*
 * The group runs as a Callable, so any SQLException from a createOrUpdate leaves call and reaches
 * whoever runs it in the transaction. The kind alone picks the branch, whichever constructor built
 * the object. Kind 0 casts the items to WorkFlowScheme, and any other kind treats them as
 * materials.
 */
package unnamed;

import com.j256.ormlite.support.ConnectionSource;
import com.valvazo.android.model.entities.Material;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkFlowTransition;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * One base data group saved inside a transaction: kind 0 the work flow schemes with their states
 * and transitions, kind 1 the materials with their timestamp.
 */
public final class BaseDataTransaction implements Callable<Void> {
    public final BaseDataRepository repository;
    public final ConnectionSource connectionSource;
    public final List items;
    public final String timestamp;
    public final int kind;

    /**
     * Meant for kind 0: the timestamp stays null, since schemes store none.
     */
    public BaseDataTransaction(BaseDataRepository repository, ConnectionSource connectionSource, List workFlowSchemes, int kind) {
        this.repository = repository;
        this.connectionSource = connectionSource;
        this.items = workFlowSchemes;
        this.timestamp = null;
        this.kind = kind;
    }

    /**
     * Meant for any kind other than 0, where the materials and their timestamp are written
     * together.
     */
    public BaseDataTransaction(BaseDataRepository repository, List materials, String timestamp, int kind) {
        this.repository = repository;
        this.connectionSource = null;
        this.items = materials;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public Void call() throws Exception {
        BaseDataRepository repository = this.repository;
        // Only 0 is tested, so every other kind value takes the materials branch.
        if (kind == 0) {
            for (WorkFlowScheme scheme : (List<WorkFlowScheme>) items) {
                repository.workFlowSchemeDao.createOrUpdate(scheme);
                // States and transitions are optional per scheme. A null list skips them, but the
                // scheme row is still written first, ahead of its children.
                if (scheme.getStates() != null) {
                    for (WorkFlowState state : scheme.getStates()) {
                        repository.workFlowStateDao.createOrUpdate(state);
                    }
                }
                if (scheme.getTransitions() != null) {
                    for (WorkFlowTransition transition : scheme.getTransitions()) {
                        repository.workFlowTransitionDao.createOrUpdate(transition);
                    }
                }
            }
        } else {
            for (Object material : items) {
                repository.materialDao.createOrUpdate(material);
            }
            // The timestamp is written only after every material. If a material write throws, the
            // stored timestamp is not advanced.
            repository.saveTimestamp(Material.class, timestamp);
        }
        return null;
    }
}
