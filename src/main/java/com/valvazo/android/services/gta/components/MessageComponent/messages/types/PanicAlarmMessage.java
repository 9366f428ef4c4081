/*
 * GenericMessage variant whose constructor sets type "PANICALARM"; the empty inner
 * PanicAlarmMessageExtra extends GenericMessageExtras and, being non-static, can only be built
 * from an enclosing message.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import com.valvazo.android.services.gta.components.MessageComponent.messages.GenericMessage;
import com.valvazo.android.services.gta.components.MessageComponent.messages.extras.GenericMessageExtras;

import org.parceler.Parcel;

@Parcel
public class PanicAlarmMessage extends GenericMessage{
    public PanicAlarmMessage(){
        setType("PANICALARM");
    }

    public class PanicAlarmMessageExtra extends GenericMessageExtras{

        public PanicAlarmMessageExtra(){

        }
    }
}
