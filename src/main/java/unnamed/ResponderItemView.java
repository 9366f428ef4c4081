/*
 * The adapter passes the responder and the id-to-key-ring map through the setters. The component
 * holder is built on the first generatedComponent call and then reused.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.keymanagement.KeyRing;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Row of the work order colleague list: one responder, with a key ring action when the responder
 * holds or fetches one of the order's key rings. The colleague adapter fills it.
 */
public final class ResponderItemView extends GenericSimpleListItemView implements GeneratedComponentManager<Object> {

    public ComponentBuilder componentManager;
    public boolean injected;
    public KeyRingSet keyRingSet;
    public Responder responder;
    /** User id to the key ring that user holds or fetches. */
    public HashMap<String, KeyRing> responderIdsWithKeyRings;

    public ResponderItemView(Context context) {
        super(context);
    }

    public void setResponder(Responder responder) {
        // Only stores the responder; nothing here redraws the row.
        this.responder = responder;
    }

    public void setResponderIdsWithKeyRings(HashMap<String, KeyRing> responderIdsWithKeyRings) {
        // The map is kept by reference, so later changes the caller makes to it are seen by this
        // row.
        this.responderIdsWithKeyRings = responderIdsWithKeyRings;
    }

    @Override
    public final Object generatedComponent() {
        // The same lazy holder as the report-number widget base: no lock, created once per view.
        if (componentManager == null) {
            componentManager = new ComponentBuilder(this);
        }
        return componentManager.generatedComponent();
    }
}
