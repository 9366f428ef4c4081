/*
 * Carries work-data commands and events as Bundles tagged with a Request string. Callers use send
 * methods that either sendRequest a command (create, update, process) or sendResponse an event
 * (content changes, created orders, scan results). onResponse reads each event back by the same
 * Extra keys and calls the matching IWorkData method on listener. Some tags serve both directions:
 * CREATE_WORK_ORDER is the command from sendCreateWorkOrder and also the result from
 * sendWorkOrderCreated. Writer and reader must use the same key, because a missing key reads back
 * as null, false, zero or the given default.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkSpec;
import com.valvazo.android.model.entities.keymanagement.KeyItemScanResult;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.GsonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;
import unnamed.StringUtils;

/**
 * Typed front end for the work-data channel. Outgoing calls build a Bundle keyed by Extra and tag
 * it with a Request string; incoming events arrive through onResponse and are turned into IWorkData
 * callbacks.
 */
public class WorkDataManager extends BaseManager<WorkDataManager.IWorkData>
{
    /**
     * Listener for work-data events. Each method matches one Request branch in onResponse, and its
     * arguments are read from the same Extra keys the matching send method writes.
     */
    public interface IWorkData
    {
        /**
         * Takes error first, then success, the reverse of onWorkOrderCreated; both values come
         * from MESSAGE and SUCCESS.
         */
        void onWorkOrdersLoaded(String error, boolean success);
        /**
         * Receives the list that sendDataValueScanned wraps under WORKORDER_TASK.
         */
        void onDataValueScanned(List<WorkOrderTask> createdWorkOrderTasks);
        /**
         * title comes from Extra.NAME and needToclaim from Extra.SHOW_CLAIM; keyRingId and
         * keyContainerId are null when the scan result had none.
         */
        void onKeyItemScanned(String message, String title, String keyRingId, String keyContainerId, boolean needToclaim, boolean showDetails);
        void onWorkSpecChanged(String id);
        void onWorkOrderChanged(String id);
        void onWorkOrderTaskChanged(String id);
        void onWorkShiftChanged(String id);
        /**
         * workOrder is null both when creation failed and when the server succeeded without
         * returning a body; message holds the text to show in either case.
         */
        void onWorkOrderCreated(boolean success, String message, WorkOrder workOrder);
        void onConcurrentWorkOrderStarted(WorkOrder workOrder, WorkOrderTask workOrderTask);
        void onLocationDeadlineReached(WorkOrder workOrder);
        void onPatrolDeadlineReached(List<WorkOrder> workOrders);
        /**
         * onLocationDistance is 0.0 when the sender left Extra.EXTRA_DISTANCE out.
         */
        void onCloseToOnLocation(WorkOrder workOrder,double onLocationDistance);
        void onWorkOrderDelegated(WorkOrder workOrder);
    }

    /**
     * Every instance passes the same name, so the separate instance DelegateWorkOrderAction builds
     * uses the same name as the component's manager.
     */
    public WorkDataManager(Context context)
    {
        super(context, WorkDataManager.class.getSimpleName());
    }

    /**
     * Of these tags, only LOAD_WORK_ORDERS, DELEGATE_WORK_ORDER, CONTENT_CHANGE,
     * CREATE_WORK_ORDER, SCAN_DATA_VALUE, SCAN_KEY_ITEM, START_CONCURRENT_WORK_ORDER and the two
     * deadline tags plus ON_CLOSE_TO_ON_LOCATION have a branch in onResponse. A response sent
     * under any other tag produces no callback.
     */
    public static class Request
    {
        public static final String LOAD_WORK_ORDERS = "workorders";
        /**
         * Used three ways in this package: as DelegateWorkOrderAction's request key, as the change
         * type it stores, and as the event whose onResponse branch unwraps Extra.WORKORDER.
         */
        public static final String DELEGATE_WORK_ORDER = "delegate_workorder";
        public static final String CONTENT_CHANGE = "content_change";
        public static final String SCAN_DATA_VALUE = "data_value_scanned";
        public static final String SCAN_KEY_ITEM = "key_item_scanned";
        public static final String START_CONCURRENT_WORK_ORDER = "start_concurrent_workorder";
        public static final String ON_LOCATION_DEADLINE_REACHED = "on_location_deadline_reached";
        public static final String ON_CLOSE_TO_ON_LOCATION = "on_close_to_onlocation";
        public static final String ON_PATROL_DEADLINE_REACHED = "on_patrol_deadline_reached";
        public static final String PROCESS_AWARENESS_COMMANDS = "process_awareness_commands";
        public static final String PROCESS_DATA_VALUE = "process_data_value";
        public static final String UPDATE_WORK_ORDER_STATE = "update_workorderstate";
        public static final String UPDATE_WORK_ORDER_TASK = "update_workorder_task";
        public static final String CREATE_WORK_ORDER_TASK = "create_workorder_task";
        public static final String REMOVE_WORK_ORDER_TASK = "remove_workorder_task";
        public static final String UPDATE_WORK_ORDER = "update_workorder";
        public static final String UPDATE_ALARM_RESPONSE = "update_alarmresponse";
        /**
         * Shared by the create command and its result, which carry different payloads: WORKSPECS
         * and WORKORDER_TASK going in, SUCCESS, MESSAGE and WORKORDER coming back.
         */
        public static final String CREATE_WORK_ORDER = "create_workorder";
        /**
         * Tags the change records that CreateWorkSpecTasksAction.createTask stores; no send method
         * in this class uses it.
         */
        public static final String CREATE_TASK = "create_task";
        public static final String CLEAR_WORK_DATA = "clear_work_data";
        public static final String CREATE_WORKSPEC_TASKS = "create_workspec_tasks";
    }

    public static class Responses
    {
    }

    /**
     * Discriminator stored under Extra.CONTENT_TYPE for CONTENT_CHANGE events. onResponse reads a
     * missing value as -1, which matches no constant, so no callback fires.
     */
    public static class ContentType
    {
        public static final int WORK_SPEC = 0;
        public static final int WORK_ORDER = 1;
        public static final int WORK_ORDER_TASK = 2;
        public static final int WORK_SHIFT = 3;
    }

    /**
     * Bundle keys. Writer and reader must agree on the string value, not the constant name, so
     * changing a value breaks any side still using the old key.
     */
    public static class Extra
    {
        public static final String SUCCESS = "extra_success";

        public static final String WORKORDER = "extra_workorder";
        public static final String WORKSPECS = "extra_workspecs";
        public static final String WORKORDER_TASK = "extra_workorder_task";
        public static final String AWARENESS_COMMAND = "extra_awareness_command";
        public static final String DATA_VALUE = "extra_data_value";
        /**
         * Holds an int from ContentType for CONTENT_CHANGE events, but sendDataValue stores a
         * String label such as BARCODE under the same key for PROCESS_DATA_VALUE commands.
         */
        public static final String CONTENT_TYPE = "extra_content_type";
        public static final String EXTRA_ID = "extra_id";
        public static final String EXECUTED_TIME = "extra_executed_time";
        public static final String EXTRA_ALARM_RESPONSE_ID = "extra_alarm_response_id";
        public static final String EXTRA_WORKORDER_ID = "extra_workorder_id";
        public static final String EXTRA_ALARM_RESPONSE_FALSE_ALARM = "extra_alarm_response_is_false_alarm";
        public static final String EXTRA_ALARM_RESPONSE_ALARM_CLASS_ID = "extra_alarm_response_alarm_class_id";
        public static final String EXTRA_ALARM_RESPONSE_ALARM_SENDER_ID = "extra_alarm_response_alarm_sender_id";
        public static final String EXTRA_ALARM_RESPONSE_ALARM_TYPE_ID = "extra_alarm_response_alarm_type_id";
        public static final String EXTRA_ALARM_RESPONSE_ACTIVATED_ZONE = "extra_alarm_response_activated_zone";
        public static final String EXTRA_WORKFLOW_STATE_ID = "extra_workflow_state_id";
        public static final String EXTRA_WORKORDERS = "extra_workorders";
        public static final String MESSAGE = "extra_message";
        public static final String KEYRING_ID = "keyring_id";
        public static final String KEY_CONTAINER_ID = "key_container_id";
        /**
         * The value is title; it carries KeyItemScanResult.getTitle() and is read back as the
         * title argument of onKeyItemScanned.
         */
        public static final String NAME = "title";
        /**
         * Read into the needToclaim argument of onKeyItemScanned.
         */
        public static final String SHOW_CLAIM = "show_claim";
        public static final String SHOW_DETAILS = "show_details";
        public static final String EXTRA_DISTANCE = "extra_distance";


        public static final String EXTRA_COMMENT = "extra_comment";
        public static final String EXTRA_CANCELTASK_COMMENT = "extra_cancel_task_comment";
        public static final String EXTRA_RESPONDER_ID = "extra_responder_id";
        public static final String EXTRA_WORKSPEC_ID = "extra_workspec_id";
        /**
         * CreateWorkOrderTaskAction reads this with a default of true; updateWorkOrderTask always
         * writes it explicitly.
         */
        public static final String CREATE_CHANGE_ENTRY = "create_change_entry";


        public static final String EXTRA_STATE_KEY = "extra_state_key";
        /**
         * Task id key for UPDATE_WORK_ORDER_TASK commands and for the REMOVE_WORK_ORDER_TASK
         * request sent by CreateWorkSpecTasksAction.
         */
        public static final String EXTRA_WORKORDERTASK_ID = "extra_workorder_task_id";
        public static final String STATUS = "extra_status";

        public static final String EXTRA_WORKSHIFT_ID = "extra_workshift_id";
        public static final String EXTRA_WORK_AREA_NAME = "extra_work_area_name";
        public static final String EXTRA_ALIAS = "extra_alias";
        public static final String EXTRA_START_DATE = "extra_start_date";
        public static final String EXTRA_END_DATE = "extra_end_date";
    }

    @Override
    public final void onResponse(Bundle extras, String event)
    {
        // BaseManager's handling runs first, before any listener callback below.
        super.onResponse(extras, event);

        // Each branch compares event with one Request tag; an event that matches no branch gets
        // only the superclass handling.
        if (WorkDataManager.Request.LOAD_WORK_ORDERS.equals(event))
        {
            // A missing SUCCESS reads as false, so a bundle without it reports failure.
            listener.onWorkOrdersLoaded(extras.getString(WorkDataManager.Extra.MESSAGE), extras.getBoolean(WorkDataManager.Extra.SUCCESS));
        }

        else if (WorkDataManager.Request.DELEGATE_WORK_ORDER.equals(event))
        {
            listener.onWorkOrderDelegated(Parcels.unwrap(extras.getParcelable(WorkDataManager.Extra.WORKORDER)));
        }

        else if (WorkDataManager.Request.CONTENT_CHANGE.equals(event))
        {
            String contentKey = extras.getString(WorkDataManager.Extra.EXTRA_ID);
            int contentType = extras.getInt(WorkDataManager.Extra.CONTENT_TYPE, -1);

            if (WorkDataManager.ContentType.WORK_SPEC == contentType)
            {
                listener.onWorkSpecChanged(contentKey);
            }
            else if (WorkDataManager.ContentType.WORK_ORDER == contentType)
            {
                listener.onWorkOrderChanged(contentKey);
            }
            else if (WorkDataManager.ContentType.WORK_ORDER_TASK == contentType)
            {
                listener.onWorkOrderTaskChanged(contentKey);
            }
            else if (WorkDataManager.ContentType.WORK_SHIFT == contentType){
                listener.onWorkShiftChanged(contentKey);
            }
        }

        else if (WorkDataManager.Request.CREATE_WORK_ORDER.equals(event))
        {
            // success reads as false if absent, and WORKORDER is only present when
            // sendWorkOrderCreated was given a non-null order.
            boolean success = extras.getBoolean(WorkDataManager.Extra.SUCCESS);
            String message = extras.getString(WorkDataManager.Extra.MESSAGE);
            WorkOrder workOrder = Parcels.unwrap(extras.getParcelable(WorkDataManager.Extra.WORKORDER));
            listener.onWorkOrderCreated(success, message, workOrder);
        }

        else if (WorkDataManager.Request.SCAN_DATA_VALUE.equals(event))
        {
            // The key is WORKORDER_TASK, but the payload is the whole task list wrapped by
            // sendDataValueScanned, not a single task.
            listener.onDataValueScanned(Parcels.unwrap(extras.getParcelable(WorkDataManager.Extra.WORKORDER_TASK)));
        }

        else if (WorkDataManager.Request.SCAN_KEY_ITEM.equals(event))
        {
            String message = extras.getString(WorkDataManager.Extra.MESSAGE);
            String name = extras.getString(WorkDataManager.Extra.NAME);

            String keyRingId = extras.getString(WorkDataManager.Extra.KEYRING_ID);
            String keyContainerId = extras.getString(WorkDataManager.Extra.KEY_CONTAINER_ID);
            boolean needToclaim = extras.getBoolean(WorkDataManager.Extra.SHOW_CLAIM);
            boolean showDetails = extras.getBoolean(WorkDataManager.Extra.SHOW_DETAILS);
            listener.onKeyItemScanned(message, name,keyRingId,keyContainerId,needToclaim, showDetails);
        }
        else if (WorkDataManager.Request.START_CONCURRENT_WORK_ORDER.equals(event)){
            // WORKORDER and WORKORDER_TASK are unwrapped independently, and both go to
            // onConcurrentWorkOrderStarted.
            WorkOrder workOrder = Parcels.unwrap(extras.getParcelable(Extra.WORKORDER));

            WorkOrderTask workOrderTask = Parcels.unwrap(extras.getParcelable(Extra.WORKORDER_TASK));
            listener.onConcurrentWorkOrderStarted(workOrder,workOrderTask);
        }
        else if (Request.ON_LOCATION_DEADLINE_REACHED.equals(event)){
            WorkOrder workOrder = Parcels.unwrap(extras.getParcelable(Extra.WORKORDER));
            listener.onLocationDeadlineReached(workOrder);
        }
        else if (Request.ON_CLOSE_TO_ON_LOCATION.equals(event)){
            WorkOrder workOrder = Parcels.unwrap(extras.getParcelable(Extra.WORKORDER));
            // Reads as 0.0 when the distance was not put.
            double onLocationDistance = extras.getDouble(Extra.EXTRA_DISTANCE);
            listener.onCloseToOnLocation(workOrder,onLocationDistance);
        }
        else if (Request.ON_PATROL_DEADLINE_REACHED.equals(event)){
            // Reads the list from EXTRA_WORKORDERS, unlike the single-order branches above, which
            // read WORKORDER.
            List<WorkOrder> workOrder = Parcels.unwrap(extras.getParcelable(Extra.EXTRA_WORKORDERS));

            listener.onPatrolDeadlineReached(workOrder);
        }
    }

    /**
     * The command read by CreateWorkOrderAction.handleIntent: the WORKSPECS put always runs, while
     * WORKORDER_TASK is only put when a task is given.
     */
    public final void sendCreateWorkOrder(WorkSpec workSpec, WorkOrderTask workOrderTask)
    {
        Bundle command = new Bundle();
        command.putParcelable(Extra.WORKSPECS, Parcels.wrap(workSpec));
        if(workOrderTask!=null){
            command.putParcelable(Extra.WORKORDER_TASK, Parcels.wrap(workOrderTask));
        }
        sendRequest(command, Request.CREATE_WORK_ORDER);
    }

    // Create Work Order Response

    public final void sendWorkOrderCreated(boolean success, String errorMessage, WorkOrder workOrder)
    {
        Bundle response = new Bundle();
        response.putBoolean(Extra.SUCCESS, success);
        response.putString(Extra.MESSAGE, errorMessage);
        if(workOrder!=null){
            response.putParcelable(Extra.WORKORDER, Parcels.wrap(workOrder));
        }
        sendResponse(response, Request.CREATE_WORK_ORDER);
    }

    /**
     * Writes no CREATE_CHANGE_ENTRY, so CreateWorkOrderTaskAction falls back to its default of
     * true.
     */
    public final void sendCreateWorkOrderTask(WorkOrderTask workOrderTask)
    {
        Bundle command = new Bundle();
        command.putParcelable(Extra.WORKORDER_TASK, Parcels.wrap(workOrderTask));

        sendRequest(command, Request.CREATE_WORK_ORDER_TASK);
    }

    /**
     * The list is wrapped as one Parcelable and read back in the SCAN_DATA_VALUE branch of
     * onResponse.
     */
    public final void sendDataValueScanned(ArrayList<WorkOrderTask> workOrderTasks)
    {
        Bundle response = new Bundle();
        response.putParcelable(Extra.WORKORDER_TASK,Parcels.wrap(workOrderTasks));

        sendResponse(response,Request.SCAN_DATA_VALUE);
    }

    /**
     * The key ring and container ids are only put when non-null; the listener receives null for a
     * missing id either way.
     */
    public final void sendKeyItemScanned(KeyItemScanResult result)
    {
        Bundle response = new Bundle();
        response.putString(Extra.MESSAGE, result.getKeyItemUpdate());
        response.putString(Extra.NAME, result.getTitle());
        if(result.getKeyRingId()!=null) {
            response.putString(Extra.KEYRING_ID, result.getKeyRingId());
        }
        if(result.getKeyContainerId()!=null) {
            response.putString(Extra.KEY_CONTAINER_ID, result.getKeyContainerId());
        }
        response.putBoolean(Extra.SHOW_CLAIM,result.getNeedToClaim());
        response.putBoolean(Extra.SHOW_DETAILS,result.getShowDetails());


        sendResponse(response,Request.SCAN_KEY_ITEM);
    }

    /**
     * Sent with sendResponse, not sendCommand, so that listeners receive it through onResponse's
     * CONTENT_CHANGE branch.
     */
    public final void sendContentChange(int contentType, String key)
    {
        Bundle command = new Bundle();
        command.putInt(Extra.CONTENT_TYPE, contentType);
        command.putString(Extra.EXTRA_ID, key);

        sendResponse(command, Request.CONTENT_CHANGE);
    }

    /**
     * A null list sends nothing; otherwise the list is turned into a JSON string by GsonHelper and
     * sent under AWARENESS_COMMAND.
     */
    public final void sendAwarenessCommands(List commands)
    {

        if (null != commands)
        {
            Bundle command = new Bundle();
            String awarenessCommandJson = GsonHelper.toJson(commands);

            command.putString(Extra.AWARENESS_COMMAND, awarenessCommandJson);

            sendRequest(command, Request.PROCESS_AWARENESS_COMMANDS);
        }
    }

    public final void sendDataValue(String data, String type, Date time)
    {
        // The pairs are DATA_VALUE to data and CONTENT_TYPE to type, where type is a String label
        // such as BARCODE from CreateWorkOrderAction, not a ContentType int.
        Bundle command = StringUtils.bundleOf(Extra.DATA_VALUE, data, Extra.CONTENT_TYPE, type);
        command.putSerializable(Extra.EXECUTED_TIME, time);

        sendRequest(command, Request.PROCESS_DATA_VALUE);
    }

    /**
     * Only id and workOrderId are always written; each optional field is put only when non-null.
     * Because isFalseAlarm is a boxed Boolean, a receiver can tell an unset flag from false by
     * checking whether the key exists.
     */
    public final void sendAlarmResponseUpdate(String id, String workOrderId,
                                              String zone, Boolean isFalseAlarm,
                                              String classId, String senderId, String typeId)
    {
        Bundle command = StringUtils.bundleOf(Extra.EXTRA_ALARM_RESPONSE_ID, id,
                Extra.EXTRA_WORKORDER_ID, workOrderId);

        if (zone != null)
        {
            command.putString(Extra.EXTRA_ALARM_RESPONSE_ACTIVATED_ZONE, zone);
        }

        if (isFalseAlarm != null)
        {
            command.putBoolean(Extra.EXTRA_ALARM_RESPONSE_FALSE_ALARM, isFalseAlarm);
        }

        if (classId != null)
        {
            command.putString(Extra.EXTRA_ALARM_RESPONSE_ALARM_CLASS_ID, classId);
        }

        if (senderId != null)
        {
            command.putString(Extra.EXTRA_ALARM_RESPONSE_ALARM_SENDER_ID, senderId);
        }

        if (typeId != null)
        {
            command.putString(Extra.EXTRA_ALARM_RESPONSE_ALARM_TYPE_ID, typeId);
        }

        sendRequest(command, Request.UPDATE_ALARM_RESPONSE);
    }

    /**
     * Shorthand for updateWorkOrderWithComment with both comments null.
     */
    public final void updateWorkOrder(String id, String key, String workflowId)
    {
        updateWorkOrderWithComment(id, key, workflowId, null, null);
    }

    /**
     * Unlike the alarm update, null comments are still put, as keys holding null.
     */
    public final void updateWorkOrderWithComment(String id, String key, String workflowId, String comment, String cancelComment)
    {
        Bundle command = StringUtils.bundleOf(Extra.EXTRA_WORKORDER_ID, id, Extra.EXTRA_STATE_KEY, key);
        command.putString(Extra.EXTRA_WORKFLOW_STATE_ID, workflowId);
        command.putString(Extra.EXTRA_COMMENT, comment);
        command.putString(Extra.EXTRA_CANCELTASK_COMMENT, cancelComment);

        sendRequest(command, Request.UPDATE_WORK_ORDER);
    }

    /**
     * Like updateWorkOrder plus a responder id, but sent under UPDATE_WORK_ORDER_STATE, a
     * different tag from UPDATE_WORK_ORDER.
     */
    public final void updateWorkOrderState(String id, String key, String workflowId, String responderId)
    {
        updateWorkOrderStateWithComments(id, key, workflowId, responderId, null, null);
    }

    /**
     * Writes the same keys as updateWorkOrderWithComment plus EXTRA_RESPONDER_ID; null values are
     * still put.
     */
    public final void updateWorkOrderStateWithComments(String id, String key, String workflowId, String responderId, String comment, String cancelComment)
    {
        Bundle command = StringUtils.bundleOf(Extra.EXTRA_WORKORDER_ID, id, Extra.EXTRA_STATE_KEY, key);
        command.putString(Extra.EXTRA_WORKFLOW_STATE_ID, workflowId);
        command.putString(Extra.EXTRA_COMMENT, comment);
        command.putString(Extra.EXTRA_CANCELTASK_COMMENT, cancelComment);
        command.putString(Extra.EXTRA_RESPONDER_ID, responderId);

        sendRequest(command, Request.UPDATE_WORK_ORDER_STATE);
    }

    /**
     * Every field is written even when null. For example, CreateWorkSpecTasksAction passes only
     * the two ids and status Unresolved, leaving dataValue, comment and executedTime null, with
     * createChangeEntry false.
     */
    public final void updateWorkOrderTask(String taskId, String workOrderId, String dataValue, String status, String comment, Date executedTime, boolean createChangeEntry)
    {
        Bundle command = StringUtils.bundleOf(Extra.EXTRA_WORKORDERTASK_ID, taskId, Extra.EXTRA_WORKORDER_ID, workOrderId);
        command.putString(Extra.DATA_VALUE, dataValue);
        command.putString(Extra.STATUS, status);
        command.putString(Extra.EXTRA_COMMENT, comment);
        command.putSerializable(Extra.EXECUTED_TIME, executedTime);
        command.putBoolean(Extra.CREATE_CHANGE_ENTRY, createChangeEntry);

        sendRequest(command, Request.UPDATE_WORK_ORDER_TASK);
    }

}
