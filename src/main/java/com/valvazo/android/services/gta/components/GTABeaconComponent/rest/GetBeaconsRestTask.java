/*
 * Describes one POST call for the generic REST task machinery: its request and response types, its
 * endpoint path and its task id, with the callback told the result. On a response, the local
 * beacon store is reset and refilled, so it holds only the beacons from the latest answer.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent.rest;

import android.content.Context;

import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpMethod;

import java.util.Arrays;

import unnamed.BeaconRepository;

/**
 * Posts a beacon query (one shift, client location or work order) and stores the beacons that
 * come back in place of the stored ones; GetBeaconsRestAction rebuilds the regions on result
 * code 41242.
 */
public class GetBeaconsRestTask extends GenericRestTask<Dto.GetBeaconsRequest, Beacon[]> {

    public static final int TASK_ID = 41242;

    public GetBeaconsRestTask(Context context, TaskCallback callback) {
        super(context, HttpMethod.POST, TASK_ID, callback);
    }

    @Override
    public final Class responseType() {
        // Must match the second type argument so the response body is mapped to a beacon array.
        return Beacon[].class;
    }

    @Override
    public final String url() {
        return buildEndpointUrl("/query/beacons");
    }

    @Override
    public void onResponse(Beacon[] beacons) {
        // A null response still clears the store, leaving it empty rather than keeping the old
        // beacons.
        BeaconRepository.init();
        BeaconRepository.clearAll();
        if (beacons != null) {
            BeaconRepository.save(Arrays.asList(beacons));
        }
    }
}
