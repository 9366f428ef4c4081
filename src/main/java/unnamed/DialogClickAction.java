/*
 * Handles a dialog click in one of two ways, chosen by the constructor that built the action.
 * Branch 0 writes the stored response onto a work-offer message, saves it, and sends the update
 * through a message manager bound to the primary activity. Branch 1 takes the trigger at the
 * clicked position from an array, sets it on a location script state, and passes that state to a
 * script holder. The three fields carry each branch's arguments as plain objects, and onClick
 * casts them back to their types.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;
import com.valvazo.android.services.gta.components.MessageComponent.MessageManager;
import com.valvazo.android.ui.features.scriptcontrol.ScriptControlActivity;

import java.io.Serializable;

public final class DialogClickAction implements DialogInterface.OnClickListener
{
    /**
     * 0 selects the work-offer response path; any other value runs the trigger path, so it must
     * match what first, second and third actually hold or the casts fail.
     */
    public final int branch;
    public final Object first;
    public final Serializable second;
    public final Object third;

    /**
     * The work offer id argument is never stored; second holds the response, and the work-offer
     * branch applies that value as the message response.
     */
    public DialogClickAction(WorkOrderPendingIntents primary, String workOfferId, String response, Message message)
    {
        super();
        this.branch = 0;
        this.first = primary;
        this.third = message;
        this.second = response;
    }

    /**
     * Builds the trigger-selection action; the triggers array must line up with the dialog's list
     * items, because onClick indexes it by the clicked position.
     */
    public DialogClickAction(LocationScriptState state, String[] triggers, ScriptHolder holder)
    {
        super();
        this.branch = 1;
        this.first = state;
        this.third = holder;
        this.second = triggers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position)
    {
        int branch = this.branch;
        Object third = this.third;
        Serializable second = this.second;
        Object first = this.first;
        switch(branch) {
            case 0: {
                WorkOrderPendingIntents intents = (WorkOrderPendingIntents)first;
                String response = (String)second;
                Message message = (Message)third;
                // The response is set and the message saved before sending, so the stored copy
                // already carries the answer that updateWorkOffer reads back from it.
                message.setResponse(response);
                MessageStore.getInstance();
                MessageStore.save(message);
                new MessageManager(intents.primaryActivity)
                        .updateWorkOffer(message.getWorkOrderId(), message.getMaximumResponders(), message.getWorkOfferId(),
                        message.getWorkShiftId(), message.getResponse(), message.getFrom());
                return;
            }
            default: {
                LocationScriptState state = (LocationScriptState)first;
                String[] triggers = (String[])second;
                ScriptHolder holder = (ScriptHolder)third;
                LatLng defaultPosition = ScriptControlActivity.DEFAULT_LOCATION;
                // The click position indexes the array directly, so a position outside it, such as
                // a negative button code, throws ArrayIndexOutOfBoundsException.
                state.setTriggerCondition(triggers[position]);
                // The state is changed in place first and only then passed to the holder.
                holder.setScriptState(state);
                return;
            }
        }
    }
}
