/*
 * Handles update_base_data in three steps. First it tries to wipe locally stored base data in a
 * fixed order. Then it always dispatches GetBaseDataRestTask and sends a progress message. The
 * task reports back through onTaskResult under id 5413, which sends the final base_data response
 * with the success flag and download time; clear_base_data goes out only if the whole clearing
 * chain got through.
 */
package com.valvazo.android.services.gta.components.BaseDataComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmSender;
import com.valvazo.android.model.entities.AlarmType;
import com.valvazo.android.model.entities.Material;
import com.valvazo.android.model.entities.ReportIssuePreset;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkFlowTransition;
import com.valvazo.android.services.gta.components.BaseDataComponent.tasks.rest.GetBaseDataRestTask;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.task.Task;

import java.util.ArrayList;

import unnamed.BaseDataRepository;
import unnamed.DatabaseProvider;
import unnamed.Logger;
import unnamed.WorkFlowManager;

public final class UpdateBaseDataAction extends ComponentAction {

    /*
    /	FIELD
    */

    public final BaseDataComponent component;

    /*
    /	CTOR
    */

    public UpdateBaseDataAction(BaseDataComponent component) {
        // This action name ties the handler to the request that
        // BaseDataManager.requestBaseDataUpdate sends.
        super(component.handler, "update_base_data");
        this.component = component;
    }

    /*
    /	INTENT HANDLING
    */

    @SuppressWarnings("DanglingJavadoc")
    @Override
    public final void handleIntent(Intent intent) {
        BaseDataComponent component = this.component;
        Context context = component.context;
        BaseDataManager manager = component.dataManager;

        // Each clearing step only runs when the previous one succeeded
        clearing: {
            // Every break clearing skips the rest of this block but not the download below, so a
            // failed wipe still leads to a fresh download.
            BaseDataRepository baseDataHelper;

            /*
            /	MATERIAL CHECK
            */

            try {
                baseDataHelper = BaseDataRepository.getInstance();
                ArrayList materialTypes = new ArrayList<>();
                materialTypes.add(Material.class);
                // Both the Material table clear and the directory cleanup must return true.
                // Otherwise clearing stops before the alarm, workflow and timestamp steps.
                if (!DatabaseProvider.getInstance().clearTables(materialTypes) || !BaseDataRepository.clearMTypeDirectories()) {
                    break clearing;
                }
                try {
                    ArrayList alarmTypes = new ArrayList<>();
                    alarmTypes.add(AlarmClass.class);
                    alarmTypes.add(AlarmSender.class);
                    alarmTypes.add(AlarmType.class);
                    // The boolean result is ignored here; only an exception stops the chain.
                    DatabaseProvider.getInstance().clearTables(alarmTypes);
                } catch (Exception e) {
                    Logger.logException("nh", e);
                    break clearing;
                }
            }
            catch(Exception e) {
                component.logError(e);
                break clearing;
            }

            /*
            /	WORKFLOW DATA
            */

            boolean updatedAtDeleted;
            try {
                ArrayList workFlowTypes = new ArrayList<>();
                workFlowTypes.add(WorkFlowScheme.class);
                workFlowTypes.add(WorkFlowState.class);
                workFlowTypes.add(WorkFlowTransition.class);
                // As with the alarm tables, only an exception ends clearing, and this catch logs
                // nothing.
                DatabaseProvider.getInstance().clearTables(workFlowTypes);
                // Assigning the variable here makes it definitely assigned before the nested
                // deletes below. It becomes true only once BaseDataUpdatedAt has been removed.
                updatedAtDeleted = false;
            } catch (Exception e) {
                break clearing;
            }

            /*
            /	CLEAR BASE DATA NOT REQUESTED SEPARATELY
            */

            try {
                boolean timestampDeleted;
                try {
                    // The two sync timestamp rows are removed in order, and the second is tried
                    // only if the first succeeded.
                    baseDataHelper.syncTimestampDao.deleteById("BaseDataTimestamp");
                    timestampDeleted = true;
                } catch (Exception e) {
                    Logger.logException("nh", e);
                    timestampDeleted = false;
                }
                if (timestampDeleted) {
                    try {
                        baseDataHelper.syncTimestampDao.deleteById("BaseDataUpdatedAt");
                        updatedAtDeleted = true;
                    } catch (Exception e) {
                        Logger.logException("nh", e);
                    }
                    if (updatedAtDeleted) {
                        ArrayList presetTypes = new ArrayList<>();
                        presetTypes.add(ReportIssuePreset.class);
                        // clear_base_data is sent only when the preset table clear also returns
                        // true, which means every earlier step got through.
                        if (DatabaseProvider.getInstance().clearTables(presetTypes)) {
                            manager.sendResponse(null, "clear_base_data");
                        }
                    }
                }
            }
            catch (Exception e) {
                component.logError(e);
            }
        }

        /*
        /	UPDATE BASE DATA
        */

        GetBaseDataRestTask task = new GetBaseDataRestTask(5413, context, component);
        // The id 5413 given to this task is the value onTaskResult checks, so the two must stay in
        // step.
        this.dispatch(task);

        /*
        /	NOTIFY MANAGER(S)
        */

        String progress = context.getString(R.string.service_downloading_basedata);
        Bundle bundle = new Bundle();
        bundle.putString("extra_message", progress);
        // The progress message is sent once dispatch returns, whatever the task's outcome.
        manager.sendResponse(bundle, "base_progress");
    }

    /*
    /	TASK RESULT HANDLING
    */

    @Override
    public final void onTaskResult(boolean success, int taskId, Task task) {
        BaseDataManager manager = this.component.dataManager;

        // Results for any other task id are ignored.
        if(taskId == 5413) {
            if(success) {
                // For example, a task lasting 840 ms yields "Base data was downloaded in 840 ms".
                String message = "Base data was downloaded in " + String.valueOf(task.getDuration()) + " ms";
                // The workflow data is reloaded before base_data is sent, so the success response
                // goes out after the reload.
                WorkFlowManager.getInstance().reload();
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_success", true);
                bundle.putString("extra_message", message);
                manager.sendResponse(bundle, "base_data");
            }
            else {
                String message = "Base data download failed in " + String.valueOf(task.getDuration()) + " ms";
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_success", false);
                bundle.putString("extra_message", message);
                manager.sendResponse(bundle, "base_data");
            }
        }
    }

}
