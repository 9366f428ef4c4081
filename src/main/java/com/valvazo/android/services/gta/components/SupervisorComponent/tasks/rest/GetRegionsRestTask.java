/*
 * Fetches the region list with a GET to /regions and sends no body. The reply is decoded as a
 * Region array, and its entries are copied into the public regions list for callers to read.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.SupervisorComponent.Region;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.ArrayList;

import org.springframework.http.HttpMethod;

public class GetRegionsRestTask extends GenericRestTask<Dto.RegionsRequest, Region[]> {

    public final ArrayList<Region> regions = new ArrayList<>();

    @SuppressWarnings("ConstantConditions")
    public GetRegionsRestTask(Context context, TaskCallback callback) {
        super(context, HttpMethod.GET, 521341, callback);

        requestBody = null;
    }

    @Override
    public final Class responseType() {
        return Region[].class;
    }

    @Override
    public final String url() {
        return buildEndpointUrl("/regions");
    }

    @Override
    public final void onResponse(Region[] regions) {

        // Clearing first means a rerun of the task replaces the list instead of appending to the
        // previous results.
        this.regions.clear();
        for(Region region : regions) {
            this.regions.add(region);
        }
    }
}
