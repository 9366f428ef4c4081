/*
 * GenericMessage variant whose constructor sets type "DELEGATION_REQUEST"; its empty inner
 * DelegationRequestMessageExtra is non-static, so it needs an enclosing message to be constructed.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import com.valvazo.android.services.gta.components.MessageComponent.messages.GenericMessage;

import org.parceler.Parcel;

@Parcel
public class DelegationRequestMessage extends GenericMessage {
    public DelegationRequestMessage(){
        setType("DELEGATION_REQUEST");
    }

    public class DelegationRequestMessageExtra {
        public DelegationRequestMessageExtra(){

        }
    }
}
