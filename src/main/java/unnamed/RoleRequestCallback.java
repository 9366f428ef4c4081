/*
 * It is registered on the roles manager and removes itself on the first update, whatever roles
 * that update carries.
 */
package unnamed;

import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.gta.components.RolesComponent.RolesManager;
import com.valvazo.android.services.gta.components.RolesComponent.RolesState;

import java.util.List;

/**
 * Waits for the roles update that follows a reply to a chief request, then stops listening and
 * shows the message again with its stored reply.
 */
public final class RoleRequestCallback implements RolesManager.IRoles {
    public final MessageDetailView view;
    public final Message message;
    public final RolesManager manager;

    public RoleRequestCallback(MessageDetailView view, Message message, RolesManager manager) {
        this.view = view;
        this.message = message;
        this.manager = manager;
    }

    @Override
    public void onRolesUpdated(List<RolesState> states) {
        manager.clearListener();
        // This is a reference comparison: if the view has been given a different message object
        // since, even one for the same message, nothing is redrawn.
        if (view.message == message) {
            view.bindMessage();
        }
    }
}
