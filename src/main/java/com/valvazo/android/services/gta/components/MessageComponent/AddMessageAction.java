/*
 * Handles the "add_message" request that MessageManager.addMessage sends. It unwraps the
 * Parcels-wrapped message from the "extra_message" extra, saves it in the shared MessageStore, and
 * answers with a "message_content_change" response marked successful.
 */
package com.valvazo.android.services.gta.components.MessageComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.BaseManager;

import unnamed.MessageStore;
import org.parceler.Parcels;

public final class AddMessageAction extends ComponentAction
{
    public final MessageComponent component;

    public AddMessageAction(final MessageComponent component)
    {
        super(component.handler, "add_message");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {

        Message message = Parcels.unwrap(intent.getParcelableExtra("extra_message"));

        // The save happens before the response, so the store already holds the message when the
        // change is reported; no failure is checked, so success is always reported.
        MessageStore.getInstance().save(message);

        BaseManager manager = component.messageManager;
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_success", true);
        manager.sendResponse(bundle, "message_content_change");
    }
}
