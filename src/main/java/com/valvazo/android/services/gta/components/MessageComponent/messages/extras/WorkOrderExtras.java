/*
 * Empty class with only a public no-argument constructor and no fields.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.extras;

public class WorkOrderExtras {

    public WorkOrderExtras() {
    }
}
