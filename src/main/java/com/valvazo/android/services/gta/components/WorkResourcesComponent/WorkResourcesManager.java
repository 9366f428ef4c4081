/*
 * Client side of the work resource component. It builds the bundle that WorkResourceAction reads
 * and sends it under the "work_resource" identifier.
 */
package com.valvazo.android.services.gta.components.WorkResourcesComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.support.BaseManager;

public class WorkResourcesManager extends BaseManager<WorkResourcesManager.IWorkResources> {

    public interface IWorkResources {
    }

    public static class Request {}

    public static class Extra {}

    public WorkResourcesManager(Context context) {
        super(context, WorkResourcesManager.class.getSimpleName());
    }

    /**
     * Always marks navigation as pending, so the action navigates either to the server's
     * coordinates or, if the fetch fails, to the coordinates given here. Neither coordinate may be
     * null, because putDouble unboxes them.
     */
    public final void sendNavigateToWorkResource(String itemId, Double latitude, Double longitude) {

        Bundle data = new Bundle();

        data.putString("extra_user_id", itemId);
        data.putBoolean("extra_pending_navigate", true);
        data.putDouble("extra_latitude", latitude);

        data.putDouble("extra_longitude", longitude);

        sendRequest(data, "work_resource");
    }
}
