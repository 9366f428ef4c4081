package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.Clock;
import unnamed.AppSettings;

/**
 * Records a supervisor's reply to a one-to-one delegation request as change data. The reply
 * carries the message id, delegation request id and work order id from the intent, the current
 * time and the active work shift id. accepted is false when its extra is absent.
 */
public final class ReplyDelegateAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public ReplyDelegateAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_reply_delegate_one_to_one");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final Dto.ReplyDelegateOneToOneRequest replyDelegateOneToOneRequest;
    final ChangesManager changeManager;
    final String messageId;
    final String workOrderId;
    final String delegationRequestId;
    final boolean accepted;

    messageId = intent.getStringExtra("extra_message_id");
    workOrderId = intent.getStringExtra("extra_work_order_id");
    delegationRequestId = intent.getStringExtra("extra_delegation_request_id");
    accepted = intent.getBooleanExtra("extra_accepted", false);

    replyDelegateOneToOneRequest = new Dto.ReplyDelegateOneToOneRequest();
    replyDelegateOneToOneRequest.setMessageId(messageId);
    replyDelegateOneToOneRequest.setDelegationRequestId(delegationRequestId);
    replyDelegateOneToOneRequest.setReplyTime(Clock.now());
    replyDelegateOneToOneRequest.setCurrentWorkShiftId(AppSettings.getInstance().getActiveWorkshiftId());
    replyDelegateOneToOneRequest.setAccepted(accepted);
    replyDelegateOneToOneRequest.setWorkOrderId(workOrderId);

    changeManager = new ChangesManager(supervisor.context);
    changeManager.storeChangeData(replyDelegateOneToOneRequest, "reply_delegate_one_to_one_request", true);
  }
}
