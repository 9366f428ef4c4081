/*
 * Adds no behaviour of its own to BaseManager; the action name given at construction is passed
 * straight to it.
 */
package com.valvazo.android.services.gta.components.AttachmentComponent;

import android.content.Context;

import com.valvazo.android.services.support.BaseManager;

/**
 * Sends attachment requests (such as "process_attachment") to the service's attachment
 * component.
 */
public class AttachmentManager extends BaseManager<Object> {

    public AttachmentManager(Context context, String action) {
        super(context, action);
    }
}
