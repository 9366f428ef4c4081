/*
 * Fetches the event packages for a work area and replaces the local copy with them. handleIntent
 * dispatches a REST task tagged 303 that carries the work area id. On success, onTaskResult
 * flattens each returned package into one stored row per category and one per type, each stamped
 * with the work area id and package name. It then deletes every stored EventPackage row and saves
 * the new rows. A failed REST task is passed to the component's rest task handler, and nothing
 * stored is touched.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.EventPackage;
import com.valvazo.android.services.dto.DtoEventPackage;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.GetEventPackagesRestTask;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import unnamed.DatabaseProvider;

public final class GetEventPackagesAction extends ComponentAction
{
    public final WorkDataComponent workDataComponent;

    public GetEventPackagesAction(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "get_event_packages");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String workAreaId = intent.getStringExtra("extra_work_area_id");
        // The id 303 must match the check in onTaskResult for the result to be processed.
        GetEventPackagesRestTask getEventPackagesRestTask = new GetEventPackagesRestTask(303, workDataComponent.context, workDataComponent);
        getEventPackagesRestTask.workAreaId = workAreaId;
        dispatch(getEventPackagesRestTask);
    }

    @Override
    public final void onTaskResult(boolean success, int taskId, Task task)
    {
        if (303 == taskId)
        {
            GetEventPackagesRestTask getEventPackagesRestTask = (GetEventPackagesRestTask)task;
            if (success)
            {
                List<DtoEventPackage> dtoEventPackages = Arrays.asList(getEventPackagesRestTask.eventPackages);
                // The work area id is read back from the task, so rows are stamped with the area
                // this request was made for.
                String workAreaId = getEventPackagesRestTask.workAreaId;

                if (null != dtoEventPackages)
                {
                    // Example: a package with two categories and one type becomes three rows. Each
                    // has the same name and work area; two carry a category and no type, and one
                    // carries a type and no category.
                    List<EventPackage> eventPackages = new ArrayList<>();

                    // Our own entity model separates multiple event types and categories into separate rows
                    for (DtoEventPackage dtoEventPackage : dtoEventPackages)
                    {
                        String name = dtoEventPackage.getName();
                        List<UUID> categories = dtoEventPackage.getEventCategories();
                        List<UUID> types = dtoEventPackage.getEventTypes();

                        if (null != categories)
                        {
                            for (UUID eventCat : categories)
                            {
                                EventPackage eventPackage = new EventPackage();
                                eventPackage.setWorkAreaId(workAreaId);
                                eventPackage.setName(name);
                                eventPackage.setEventCategory(eventCat);
                                eventPackages.add(eventPackage);
                            }
                        }

                        if (null != types)
                        {
                            for (UUID eventType : types)
                            {
                                EventPackage eventPackage = new EventPackage();
                                eventPackage.setWorkAreaId(workAreaId);
                                eventPackage.setName(name);
                                eventPackage.setEventType(eventType);
                                eventPackages.add(eventPackage);
                            }
                        }
                    }

                    // A response that yields no rows is turned into null before saving, so the
                    // empty case reaches saveAll as null rather than an empty list.
                    if (eventPackages.size() == 0)
                    {
                        eventPackages = null;
                    }

                    saveEventPackages(eventPackages);
                }
            }

            else if (task instanceof RestTask)
            {
                // Only failures that are REST tasks are forwarded; a failed task of another kind
                // is dropped silently.
                workDataComponent.restTaskHandler.handleResult((RestTask)task);
            }
        }
    }

    // Replaces all stored event packages with the given ones
    private void saveEventPackages(final List<EventPackage> eventPackages)
    {
        // The delete clears the whole EventPackage table, not just the requested work area, and
        // runs before the save so the new rows are not wiped.
        List<Class> clear = new ArrayList<>();
        clear.add(EventPackage.class);
        DatabaseProvider.getHelper().deleteAll(clear);
        DatabaseProvider.getHelper().saveAll(eventPackages);
    }
}
