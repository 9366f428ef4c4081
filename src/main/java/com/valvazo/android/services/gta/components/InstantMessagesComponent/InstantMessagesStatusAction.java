/*
 * Answers im_instant_messages_status by wrapping the component's current instantMessageStatus and
 * sending it back through the component's manager under the same command.
 */
package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.gta.components.ComponentAction;

import org.parceler.Parcels;

public final class InstantMessagesStatusAction extends ComponentAction
{

    public InstantMessagesStatusAction(final InstantMessagesComponent component)
    {
        super(component.handler, "im_instant_messages_status");
        this.component = component;
    }

    @Override
    public void handleIntent(final Intent intent)
    {
        final Bundle bundle = new Bundle();
        // The intent's extras are not read. The reply is whatever status the component holds at
        // this moment.
        bundle.putParcelable(InstantMessagesManager.Extra.EXTRA_INSTANT_MESSAGE_STATUS, Parcels.wrap(component.instantMessageStatus));
        component.manager.sendResponse(bundle, "im_instant_messages_status");
    }

    private final InstantMessagesComponent component;
}
