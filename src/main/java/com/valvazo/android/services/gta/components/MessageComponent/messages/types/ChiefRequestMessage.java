/*
 * GenericMessage variant whose constructor sets type "CHIEF_REQUEST"; its empty inner
 * ChiefRequestMessageExtra extends WorkOrderExtras and, being non-static, can only be built from
 * an enclosing message.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import com.valvazo.android.services.gta.components.MessageComponent.messages.GenericMessage;
import com.valvazo.android.services.gta.components.MessageComponent.messages.extras.WorkOrderExtras;

import org.parceler.Parcel;

@Parcel
public class ChiefRequestMessage extends GenericMessage {
    public ChiefRequestMessage(){
        setType("CHIEF_REQUEST");
    }

    public class ChiefRequestMessageExtra extends WorkOrderExtras {
        public ChiefRequestMessageExtra(){

        }
    }
}
