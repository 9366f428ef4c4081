/*
 * Service component whose only registered action is WorkResourceAction. Every "work_resource"
 * request it receives therefore goes to that action.
 */
package com.valvazo.android.services.gta.components.WorkResourcesComponent;

import android.content.Context;
import android.os.Handler;

import com.valvazo.android.services.gta.components.BaseServiceComponent;

public class WorkResourcesComponent extends BaseServiceComponent {

    public WorkResourcesComponent(Context context, Handler handler, String logTag) {
        super(context, handler, logTag);
    }

    @Override
    public final void registerActions() {
        addAction2(new WorkResourceAction(this));
    }

}
