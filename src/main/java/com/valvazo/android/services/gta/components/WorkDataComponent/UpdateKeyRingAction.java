/*
 * Records a status change of a single key ring. It builds the status-update DTO, saves the new
 * status and user on the stored ring, posts a key-item-scanned event and stores the DTO as change
 * data for syncing.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.KeyItemScannedEvent;

import unnamed.KeyRepository;

public final class UpdateKeyRingAction extends ComponentAction
{
    public final WorkDataComponent component;

    public UpdateKeyRingAction(WorkDataComponent component)
    {
        super(component.handler, "update_keyring");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String id = intent.getStringExtra("extra_id");
        String status = intent.getStringExtra("extra_status");
        String workshiftId = intent.getStringExtra("extra_workshift_id");
        String userId = intent.getStringExtra("extra_user_id");

        Dto.KeyRingStatusUpdate dto = new Dto.KeyRingStatusUpdate();
        dto.setKeyRingId(id);
        dto.setStatus(status);
        dto.setWorkShiftId(workshiftId);
        dto.setNewKeyUserId(userId);

        WorkDataComponent component = this.component;
        KeyRepository repo = component.keyRingRepo;

        // The ring's previous status is read before it is overwritten, because the check below
        // depends on it; the id must belong to a stored ring.
        KeyRing ring = repo.getRingById(id, false);
        // Only the move from "ProbOut" to "Out" marks the DTO as subscribed. Any other transition,
        // such as "In" to "Out", leaves it unmarked.
        if (ring.getStatus().equals("ProbOut") && status.equals("Out"))
        {
            dto.markSubscribed();
        }
        ring.setKeyUserId(userId);
        ring.setStatus(status);
        repo.saveRing(ring);

        EventManager eventManager = component.eventManager;
        eventManager.getClass();

        EventManager.post(new KeyItemScannedEvent(false));

        component.changesManager.storeChangeData(dto, "key_ring_status_update", true);
    }
}
