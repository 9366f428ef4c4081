/*
 * Runs one of two deferred actions, chosen by kind, using the activity held in the captured
 * WorkOrderPendingIntents as context. Kind 0 moves a stored work order to the workflow state named
 * by key, with url as the work order id. If the order is still in the Received state, it is first
 * moved to Started and then to the target. Any other kind answers a work offer: key is the offer
 * id and url the chosen responder role. Depending on a setting, the answer is either confirmed in
 * a dialog first or saved and sent at once.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.util.Log;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.MessageComponent.MessageManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;

public final class ActionRunnable implements Runnable {


    /**
     * Target workflow state name for kind 0, or the work offer id for any other kind.
     */
    public final String key;

    /**
     * Work order id for kind 0, or the chosen responder role for any other kind.
     */
    public final String url;

    /**
     * Supplies the MainActivity that every manager and dialog below uses as its context.
     */
    public final WorkOrderPendingIntents captured;

    /**
     * 0 selects the work order state update; any other value selects the work offer reply.
     */
    public final int kind;

    public ActionRunnable(WorkOrderPendingIntents value, String key, String url, int kind) {
        this.kind = kind;
        this.captured = value;
        this.key = key;
        this.url = url;
    }



    @Override
    public final void run() {
        final MainActivity createFlags = this.captured.primaryActivity;
        switch (this.kind) {
            case 0:
                // A null state key makes kind 0 do nothing at all.
                if(key != null) {
                    String workOrderId = this.url;
                    WorkOrder dataToGetWorkOrder = null;
                    OrmLiteDatabaseHelper repo = DatabaseProvider.getInstance();
                    {
                        boolean getHandled = false;
                        boolean getSecurityChecked = false;
                        dataToGetWorkOrder = repo.getWorkOrder(workOrderId, getHandled, getSecurityChecked) ;
                    }
                    // An unknown work order id ends the action without any update.
                    if(dataToGetWorkOrder != null) {
                        // Protocol versions up to 330, or an order without a responder role, use
                        // updateWorkOrder without a responder id. Newer protocols with a role use
                        // updateWorkOrderState and pass the responder's id. For example, version
                        // 330 takes the first path, and 331 with a responder takes the second.
                        int majorVersion2 = AppSettings.getInstance().getServiceProtocolVersion();
                        
                        WorkFlowState intentState = dataToGetWorkOrder.getWorkFlowState();
                        Responder myResponder = dataToGetWorkOrder.getResponderRole();
                        String intentStateKey = null;
                        if (intentState != null) {
                            intentStateKey = intentState.getKey();
                        }
                        // A missing workflow state gives a null key, which is not Received, so
                        // such an order takes the direct one-step path.
                        if (!"Received".equals(intentStateKey)) {

                            String workflowSchemeId;
                            workflowSchemeId = dataToGetWorkOrder.getWorkFlowSchemeId();
                            WorkFlowState state = null;
                            WorkFlowManager wfStateHelper = null;
                            wfStateHelper = WorkFlowManager.getInstance();
                            // The target state is looked up by name within the order's own
                            // workflow scheme.
                            state = wfStateHelper.getWorkFlowState(workflowSchemeId, key);
                            if (state != null) {

                                String stateId;
                                stateId = state.getId();
                                // A state found without an id is skipped silently, with no update
                                // and no log.
                                if (stateId != null) {
                                    if (myResponder == null || majorVersion2 <= 330) {
                                        {
                                            WorkDataManager workDataManager = new WorkDataManager(createFlags);
                                            {
                                                workDataManager.updateWorkOrder(dataToGetWorkOrder.getId(), key, stateId);
                                            }
                                        }
                                    } else {
                                        {
                                            WorkDataManager workDataManager = new WorkDataManager(createFlags);
                                            {
                                                workDataManager.updateWorkOrderState(dataToGetWorkOrder.getId(), key, stateId, myResponder.getId());
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The only feedback on this path is a warning log; the order is
                                // left unchanged.
                                Log.w("bp0", "Did not find workflowstate for " + key);
                            }
                        } else {
                            {
                                // For a Received order the change is made in two separate updates:
                                // first to Started, then to the state named by key.
                                WorkFlowState startedState = null;
                                {
                                    String workflowSchemeId;
                                    String _tempWorkFlowId;
                                    _tempWorkFlowId = dataToGetWorkOrder.getWorkFlowSchemeId();
                                    workflowSchemeId = _tempWorkFlowId;
                                    WorkFlowManager wfStateHelper = null;
                                    {
                                        wfStateHelper = WorkFlowManager.getInstance();
                                        String startName = "Started";
                                        startedState = wfStateHelper.getWorkFlowState(workflowSchemeId, startName);
                                    }
                                }
                                if (startedState != null) {
                                    String startedId;
                                    startedId = startedState.getId();
                                    // If Started is missing from the scheme or has no id, neither
                                    // update runs and the order stays Received.
                                    if (startedId != null) {
                                        if (myResponder == null || majorVersion2 <= 330) {
                                            {
                                                WorkDataManager workDataManager = new WorkDataManager(createFlags);
                                                {
                                                    workDataManager.updateWorkOrder(dataToGetWorkOrder.getId(), "Started", startedId);
                                                }
                                            }
                                        } else {
                                            {
                                                WorkDataManager workDataManager = new WorkDataManager(createFlags);
                                                {
                                                    workDataManager.updateWorkOrderState(dataToGetWorkOrder.getId(), "Started", startedId, myResponder.getId());
                                                }
                                            }
                                        }

                                        // The target is looked up only after the Started update
                                        // has been issued; if key names no state in the scheme,
                                        // the order is left at Started.
                                        WorkFlowState targetState = WorkFlowManager.getInstance().getWorkFlowState(dataToGetWorkOrder.getWorkFlowSchemeId(), key);
                                        String stateId;
                                        stateId = targetState != null ? targetState.getId() : null;
                                        if (stateId != null) {
                                            if (myResponder == null || majorVersion2 <= 330) {
                                                {
                                                    WorkDataManager workDataManager = new WorkDataManager(createFlags);
                                                    {
                                                        workDataManager.updateWorkOrder(dataToGetWorkOrder.getId(), key, stateId);
                                                    }
                                                }
                                            } else {
                                                {
                                                    WorkDataManager workDataManager = new WorkDataManager(createFlags);
                                                    {
                                                        workDataManager.updateWorkOrderState(dataToGetWorkOrder.getId(), key, stateId, myResponder.getId());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            default:
            {
                // In this branch the two string fields carry the work offer id and the responder
                // role instead of a state and a work order id.
                String workOfferId = this.key;
                String responderRole = this.url;

                boolean getAttribute = false;


                Message message = null;
                {
                    MessageStore messageStore = MessageStore.getInstance();
                    {
                        // The message stored for the work offer supplies every field that the
                        // reply below needs.
                        message = MessageStore.findByWorkOfferId(workOfferId);
                    }
                }
                // Without a role or a matching message, nothing happens.
                if (responderRole != null && message != null) {
                    getAttribute = false;
                    Boolean enableDialog = false;
                    AppSettings appSettings = AppSettings.getInstance();
                    {
                        // A null setting value leaves getAttribute false, so the reply is sent
                        // without asking for confirmation.
                        enableDialog = appSettings.getBoolean("GtaConfirmWorkOfferRole");
                    }

                    if (enableDialog != null) {
                        getAttribute = enableDialog.booleanValue();
                    }
                    boolean dialog = getAttribute;

                    // When confirmation is enabled, nothing is saved here. The reply is left to
                    // DialogClickAction, which receives the same offer id, role and message.
                    if (dialog) {
                        ContextWrapper contextWrapper = createFlags;
                        DialogAndBufferHelper scopeInfo = new DialogAndBufferHelper(contextWrapper);
                        // The dialog's title, message and buttons are filled in through the
                        // helper's payload before buildDialog is called.
                        DialogParams builder = (DialogParams) scopeInfo.payload;
                        {
                            // The title shows the role in the user's language rather than the raw
                            // role string.
                            String localizeRole = Responder.Roles.localizeRole(contextWrapper, responderRole);
                            builder.title = localizeRole;
                            CharSequence message2 = builder.context.getText(R.string.PHRASE_PLEASE_CONFIRM_ROLE);
                            builder.message = message2;
                            DialogInterface.OnClickListener callbackListener = new DialogClickAction(captured, workOfferId, responderRole, message);
                            CharSequence text = builder.context.getText(R.string.GTAPP_CONFIRM);
                            builder.positiveButtonText = text;
                            builder.positiveButtonListener = callbackListener;
                            DialogInterface.OnClickListener callbackListener1 = new CancelDialogListener(1);
                            CharSequence text2 = builder.context.getText(R.string.GTAPP_CANCEL);
                            builder.negativeButtonText = text2;
                            builder.negativeButtonListener = callbackListener1;
                        }
                        Dialog dialog1 = scopeInfo.buildDialog();
                        dialog1.show();
                    } else {
                        {
                            // The chosen role is stored on the message and saved before the update
                            // is built, so getResponse below returns it as the selected response.
                            message.setResponse(responderRole);
                            MessageStore messageStore = MessageStore.getInstance();
                            {
                                MessageStore.save(message);
                            }
                        }
                        MessageManager messageManager = null;
                        ContextWrapper context = createFlags;
                        messageManager = new MessageManager(context);
                        String workOrderId = message.getWorkOrderId();
                        Integer otherResponders = message.getMaximumResponders();
                        String workOfferId2 = message.getWorkOfferId();
                        String workShiftId = message.getWorkShiftId();
                        String selectedResponse = message.getResponse();
                        String senderId = message.getFrom();
                        // Sends the reply using the offer, order and shift ids, the responder
                        // limit and the sender stored on the message.
                        messageManager.updateWorkOffer(workOrderId, otherResponders, workOfferId2, workShiftId, selectedResponse, senderId);
                    }
                }
            }
                return;
        }
    }

}
