/*
 * Pairs the device with the mobile service using a token from the intent and the service URL from
 * AppSettings, dispatched as task id 1. When the result arrives, a successful pairing refreshes
 * the component's paired flag. In either case, the outcome and the task's error message are sent
 * back as a response under the same action name as the request.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.App;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.DeviceComponent.support.rest.PairDeviceRestTask;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.task.Task;

import unnamed.AppSettings;

public final class PairDeviceAction extends ComponentAction
{
	public final DeviceComponent component;

	public PairDeviceAction(DeviceComponent component)
	{
		super(component.handler, "pair_device_with_mobile_service");
		this.component = component;
	}

	@Override
	public final void handleIntent(Intent intent)
	{
        PairDeviceRestTask task;
	    App app;
	    BaseServiceComponent component;
	    Context context;
	    AppSettings washSettings;
	    component = this.component;
	    context = component.context;
	    app = App.instance;
	    String token = intent.getStringExtra("extra_token");
        task = new PairDeviceRestTask(1, context, component);
        washSettings = AppSettings.getInstance();
        // The token comes from the intent extra, and the URL comes from the current settings at
        // dispatch time.
        task.setTokenAndServiceUrl(token, washSettings.getServiceUrl());
        dispatch(task);
	}

	@Override
	public final void onTaskResult(boolean isOkay, int taskId, Task task)
	{
	    App app;
	    app = App.instance;
	    PairDeviceRestTask pairtask;
	    if (1==taskId)
	    {
	    	pairtask = (PairDeviceRestTask) task;
	    	if (isOkay)
	    	{
		    	AppSettings.getInstance().getDeviceKey();
		    	AppSettings.getInstance().getServiceUrl();
		    	// The paired flag is recomputed only on success; after a failure it keeps its
		    	// previous value.
		    	this.component.pairingState.paired = this.component.pairingState.checkPaired();
	    	}
	    	BaseManager deviceManager = this.component.deviceManager;
	    	// The error message is sent whether or not pairing succeeded.
	    	String message = pairtask.errorMessage;
	    	Bundle bundle = new Bundle();
	    	bundle.putBoolean("extra_success", isOkay);
	    	bundle.putString("extra_message", message);
	    	deviceManager.sendResponse(bundle, "pair_device_with_mobile_service");
	    }
	}
}
