/*
 * LiveData observer for WorkOrderColleaguesFragment whose kind picks the update. Kind 0 takes a
 * list of key rings, stores it on the fragment and rebuilds the map of responders to key rings
 * shown by the responder adapter. Any other kind passes the loaded WorkOrder to the fragment. Kind
 * 0 reads the fragment's current responders, so the map covers only responders already loaded when
 * the key rings arrive.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.ui.features.workorder.WorkOrderColleaguesFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class WorkOrderObserver2 implements Observer {

    public final int kind;

    public final WorkOrderColleaguesFragment fragment;

    public WorkOrderObserver2(WorkOrderColleaguesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        WorkOrderColleaguesFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // Maps each responder to the first key ring they hold or are fetching
                fragment.keyRings = (List) value;
                // Keyed by user id; a responder with no matching ring gets no entry at all.
                HashMap<String, KeyRing> responderKeys = new HashMap();
                Iterator responderIter = ((List<Responder>) fragment.responders).iterator();
                while(responderIter.hasNext()) {
                    Responder responder = (Responder)responderIter.next();
                    String responderId = responder.getUserId();
                    Iterator keyRingIter = ((List<KeyRing>) fragment.keyRings).iterator();
                    while(keyRingIter.hasNext()) {
                        KeyRing key = (KeyRing)keyRingIter.next();
                        String keyReceiverId = key.getKeyUserId();
                        List alreadyFetchedUsers = key.getFetchingUserIds();
                        // Example: ring A fetched by u1, followed by ring B held by u1, gives u1
                        // mapped to A. A matches first through its fetching list, and B is then
                        // skipped because u1 already has an entry.
                        if(keyReceiverId != null && keyReceiverId.equals(responderId) && !responderKeys.containsKey(responderId)) {
                            responderKeys.put(responderId, key);
                        }
                        if(alreadyFetchedUsers != null && alreadyFetchedUsers.contains(responderId) && !responderKeys.containsKey(responderId)) {
                            responderKeys.put(responderId, key);
                        }
                    }
                }
                // The map is replaced rather than edited, so the whole adapter is refreshed.
                fragment.responderAdapter.data = responderKeys;
                fragment.responderAdapter.notifyDataSetChanged();
                return;
            }
            default:
                fragment.onWorkOrderLoaded((WorkOrder) value);
                return;
        }
    }
}
