/*
 * GETs one work resource by id, keeps the parsed result in workResource and saves it to the local
 * database. The navigation fields are carried through unchanged so that the dispatching action can
 * read them back in its result callback.
 */
package com.valvazo.android.services.gta.components.WorkResourcesComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.sql.SQLException;

import org.springframework.http.HttpMethod;

import unnamed.FcmTokenHandler;
import unnamed.WorkResourceRepository;

public class GetWorkResourceRestTask extends GenericRestTask<Dto.WorkResourceRequest, WorkResource> {

    /**
     * Set this before dispatch. url() appends it to "/workresources/".
     */
    public String workResourceId;

    public WorkResource workResource;

    public boolean pendingNavigate;

    public Double latitude;
    public Double longitude;

    @Override
    public final Class responseType() {
        return WorkResource.class;
    }

    @Override
    public final String url() {
        return buildEndpointUrl("/workresources/" + workResourceId);
    }

    @Override
    public final void onResponse(WorkResource response) {
        workResource = (WorkResource) response;

        WorkResourceRepository repository = WorkResourceRepository.getInstance();

        try {
            // createOrUpdate inserts a new row or updates the existing row with the same id.
            repository.dao.createOrUpdate(workResource);
        } catch (SQLException e) {
            // onResponse cannot throw the checked SQLException, so it is passed to
            // FcmTokenHandler.throwRuntimeException instead.
            FcmTokenHandler.throwRuntimeException(e);
        }
    }

    public GetWorkResourceRestTask(Context context, HttpMethod method, int identifier, TaskCallback callback) {
        super(context, method, identifier, callback);
    }
}
