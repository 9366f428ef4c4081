/*
 * Records a status change of a key container, together with the user holding it, and carries that
 * change over to the container's key rings. The container and its rings are saved through the key
 * repository. A key-item-scanned event is posted, and the status change is stored as change data
 * for syncing.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.App;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.KeyItemScannedEvent;

import java.util.List;

import unnamed.KeyRepository;

public final class UpdateKeyContainerAction extends ComponentAction
{
    public final WorkDataComponent component;

    public UpdateKeyContainerAction(WorkDataComponent component)
    {
        super(component.handler, "update_key_container");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        App app = App.instance;
        String id = intent.getStringExtra("extra_id");
        String status = intent.getStringExtra("extra_status");
        String userId = intent.getStringExtra("extra_user_id");

        Dto.KeyContainerStatusUpdate dto = new Dto.KeyContainerStatusUpdate();
        dto.setKeyContainerId(id);
        dto.setStatus(status);

        WorkDataComponent component = this.component;
        KeyRepository repo = component.keyRingRepo;

        // The container is used without a null check, so the id must belong to a stored container;
        // status is dereferenced below and must be present.
        KeyContainer container = repo.getContainerById(id);
        container.setKeyUserId(userId);
        container.setStatus(status);
        repo.saveContainer(container);

        List<KeyRing> rings = repo.getRingsByContainerId(id, false);
        String ringStatus;
        // Rings get a provisional status: "Out" on the container gives "ProbOut", and any other
        // value gives "ProbIn".
        if (status.equals("Out"))
        {
            ringStatus = "ProbOut";
        }
        else
        {
            ringStatus = "ProbIn";
        }
        for (KeyRing ring : rings)
        {
            // Rings already "Out" keep their status and user. For example, with the container set
            // to "In", an "Out" ring stays "Out" while a "ProbOut" ring becomes "ProbIn".
            if (!ring.getStatus().equals("Out"))
            {
                ring.setStatus(ringStatus);
                ring.setKeyUserId(userId);
            }
        }
        repo.saveRings(rings);

        EventManager eventManager = component.eventManager;
        eventManager.getClass();

        app = App.instance;
        // This action posts the event with true, while UpdateKeyRingAction posts it with false.
        EventManager.post(new KeyItemScannedEvent(true));

        component.changesManager.storeChangeData(dto, "key_container_status_update", true);
    }
}
