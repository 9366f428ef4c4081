/*
 * Runs remote awareness commands that arrive as a JSON list in an intent extra. Each command's
 * text is matched without regard to case. Matches can log the user out, request a sync, reset
 * device pairing, or change the service URL for a "repair" command. Each action goes to a new
 * manager built on the component's context. An intent without the extra does nothing, and
 * unrecognised text, including null, is skipped.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.services.support.GsonHelper;

import java.lang.reflect.Type;
import java.util.List;

public final class ProcessAwarenessCommandsAction extends ComponentAction
{
    public final WorkDataComponent workDataComponent;

    public ProcessAwarenessCommandsAction(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "process_awareness_commands");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        if (intent.hasExtra("extra_awareness_command"))
        {
            // A TypeToken keeps the generic element type, so Gson builds AwarenessCommand objects
            // rather than untyped maps.
            Type listType = new TypeToken<List<Dto.AwarenessCommand>>(){}.getType();
            List<Dto.AwarenessCommand> awarenessCommands = (List<Dto.AwarenessCommand>) GsonHelper.fromJsonType(intent.getStringExtra("extra_awareness_command"), listType);
            Context context = workDataComponent.context;
            for (Dto.AwarenessCommand command : awarenessCommands)
            {
                // Dispatch each command by its instruction text
                String instruction = command.getCommandText();
                // Because equalsIgnoreCase is used, "Flush" and "FLUSH" both lead to a logout
                // request, and a null instruction matches none of these literals.
                if ("flush".equalsIgnoreCase(instruction))
                {
                    AuthenticationManager authenticationManager = new AuthenticationManager(context);
                    authenticationManager.sendLogout(1);
                }
                else if ("sync".equalsIgnoreCase(instruction))
                {
                    ChangesManager changesManager = new ChangesManager(context);
                    changesManager.requestSync();
                }
                else if ("unpair".equalsIgnoreCase(instruction))
                {
                    DeviceManager deviceManager = new DeviceManager(context);
                    deviceManager.sendRequest(null, "reset_device_pairing");
                }
                else if (null != instruction && instruction.length() > 6 && "repair".equalsIgnoreCase(instruction.substring(0, 6)))
                {
                    DeviceManager deviceManager = new DeviceManager(context);
                    // The URL is taken after one separator character following "repair". For
                    // example, "repair host" yields "host". An instruction of exactly seven
                    // characters yields an empty URL, and one of six or fewer never reaches this
                    // branch.
                    String serviceURL = instruction.substring(7);
                    Bundle bundle = new Bundle();
                    bundle.putString("service_url", serviceURL);
                    deviceManager.sendRequest(bundle, "change_instance_url");
                }
            }
        }
    }
}
