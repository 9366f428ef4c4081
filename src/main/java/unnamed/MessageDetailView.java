/*
 * Renders a single Message as a detail card and turns taps on its buttons into replies or
 * navigation. bindMessage rebuilds the whole view from the message field. It hides every action
 * button, then lets showWorkOfferButtons, showChiefRequestButtons or showDelegationButtons reveal
 * the ones the message type and status allow. onClick either sends a reply, saves the changed
 * message to MessageStore and calls bindMessage again, or opens a screen on MainActivity through
 * hostFragment. The message, the view fields and hostFragment must all be set before binding or
 * clicks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.RelativeLayout;

import at.blogc.android.views.ExpandableTextView;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.services.gta.components.ExternalAppsComponent.ExternalAppsManager;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmManager;
import com.valvazo.android.services.gta.components.MessageComponent.MessageManager;
import com.valvazo.android.services.gta.components.RolesComponent.RolesManager;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager;
import com.valvazo.android.services.gta.components.WorkResourcesComponent.WorkResourcesManager;
import com.valvazo.android.ui.fragments.MessageListFragment;

public final class MessageDetailView extends BaseView implements View.OnClickListener, View.OnLayoutChangeListener {
    public static final int DEFAULT_STATE = 0;

    /**
     * The message being shown. bindMessage returns early while it is null, but onClick,
     * respondToMessage and the show methods read it without a check, so they need it set.
     */
    public Message message;
    /**
     * Last status read by showWorkOfferButtons. It is compared case-insensitively, so "filled" and
     * "FILLED" take the same branch.
     */
    public String workOfferStatus;
    public ValueAnimator headerAnimator;
    /**
     * Only when true does a timer-alarm message with no work order or key ring get the Show
     * button.
     */
    public boolean timerEnabled;

    /**
     * Consulted on a Show click for stop-key-fetching messages, to choose between opening the key
     * ring alone or together with its work order.
     */
    public KeyRepository keyRingRepository;

    public RelativeLayout headerLayout;
    public GenericTextView titleView;
    public GenericTextView createdView;
    public GenericIconView iconView;
    public ExpandableTextView messageText;
    public GenericIconView expandIcon;

    public GenericIconView resultIconView;
    /**
     * Serves as Deny for replies and is relabelled Show for messages that only link to a work
     * order, key ring or timer alarm; onClick tells the cases apart by message type, not by label.
     */
    public GenericTextButton denyButton;
    public GenericTextButton responderButton;
    /**
     * Carries the chief label for work offers, grant for chief requests and accept for
     * delegations; for delegations it is the only button counted as acceptance.
     */
    public GenericTextButton chiefButton;
    public GenericTextButton navigationButton;

    /**
     * On every navigation click this is cast to MessageListFragment and its host to MainActivity;
     * any other type throws ClassCastException.
     */
    public SwipeRefreshLayout.OnRefreshListener hostFragment;

    public boolean layoutDone;

    public MessageDetailView(final Context context) {
        super(context);
    }

    /**
     * Starts from the given status string and the blank-line separator via concatWithSeparator,
     * then appends the message's own text, so a status note sits above the original body.
     */
    public final String buildMessageText(final int resId) {
        Resources resources = getResources();
        StringBuilder sb = StringUtils2.concatWithSeparator(resources.getString(resId), "\n\n");
        sb.append(message.getGenericMessageText());
        return sb.toString();
    }

    /**
     * Handles only work-offer and chief-request messages; other types fall through with no effect.
     * Each branch updates, saves and rebinds the message before sending, so the screen shows the
     * reply at once whether or not the send later succeeds.
     */
    public final void respondToMessage(Message message, String response) {
        if (message.isWorkOfferType()) {
            // The buttons are disabled before anything else so a second tap can't send another
            // response.
            denyButton.setEnabled(false);
            responderButton.setEnabled(false);
            chiefButton.setEnabled(false);
            message.setResponse(response);
            // With RESPONSE_SENT stored, the rebind below takes the first branch of
            // showWorkOfferButtons and leaves every reply button hidden.
            message.setWorkOfferStatus("RESPONSE_SENT");
            MessageStore.getInstance().save(message);
            bindMessage();
            MessageManager messageComponent = new MessageManager(getContext());
            messageComponent.updateWorkOffer(
                    message.getWorkOrderId(),
                    message.getMaximumResponders(),
                    message.getWorkOfferId(),
                    message.getWorkShiftId(),
                    message.getResponse(),
                    message.getFrom());
        } else if (message.isChiefRequestType()) {
            // Marking the request as replied first makes showChiefRequestButtons skip its buttons
            // during the rebind.
            message.setRoleRequestRepliedTo(true);
            message.setRoleRequestResult(response);
            MessageStore.getInstance().save(message);
            bindMessage();
            chiefButton.setEnabled(false);
            denyButton.setEnabled(false);
            RolesManager rolesComponent = new RolesManager(getContext());
            rolesComponent.setListener(new RoleRequestCallback(this, message, rolesComponent));
            String workOrderId = message.getWorkOrderId();
            String requester = message.getRoleRequestRequester();
            String requestId = message.getRoleRequestId();
            // The work order and requester from the message and the chosen response travel under
            // these keys with the reply_to_chief action.
            Bundle bundle = StringUtils.bundleOf(
                    "extra_workorder_id", workOrderId,
                    "extra_requester", requester);
            bundle.putString("extra_role_requested_id", requestId);
            bundle.putString("extra_request_result", response);
            rolesComponent.sendRequest(bundle, "reply_to_chief");
        }
    }

    /**
     * Shows buttons only while the request is unanswered. For a resolved message the grant button
     * is hidden again, leaving only Deny.
     */
    public final void showChiefRequestButtons() {
        if (!message.getRoleRequestRepliedTo()) {
            denyButton.setText(R.string.common_deny);
            denyButton.setVisibility(VISIBLE);
            denyButton.setEnabled(true);
            chiefButton.setText(R.string.grant_chief_request);
            chiefButton.setVisibility(VISIBLE);
            chiefButton.setEnabled(true);
            if (message.isResolved()) {
                chiefButton.setVisibility(GONE);
            }
            LeaveAlarmManager leaveAlarmComponent = new LeaveAlarmManager(getContext());
            leaveAlarmComponent.setListener(new LeaveAlarmCallback(this, leaveAlarmComponent));
        }
    }

    /**
     * Shows Deny and Accept until the message has been handled; after that the buttons stay hidden
     * by bindMessage.
     */
    public final void showDelegationButtons() {
        if (!message.hasBeenHandled()) {
            denyButton.setVisibility(VISIBLE);
            denyButton.setEnabled(true);
            denyButton.setText(getResources().getString(R.string.common_deny));
            chiefButton.setVisibility(VISIBLE);
            chiefButton.setText(getResources().getString(R.string.delegation_accept));
            chiefButton.setEnabled(true);
        }
    }

    /**
     * Labels are always set, but buttons become visible only for a pending status. Every other
     * listed status leaves them hidden and replaces the body with a note built by
     * buildMessageText; an unlisted status keeps the plain body.
     */
    public final void showWorkOfferButtons() {
        denyButton.setText(R.string.common_deny);
        responderButton.setText(R.string.workoffer_responder);
        chiefButton.setText(R.string.GTDOMAIN_CHIEF);
        workOfferStatus = message.getWorkOfferStatus();
        // Checked first, so once a reply has been sent no buttons are shown, whatever else the
        // status says.
        if ("RESPONSE_SENT".equalsIgnoreCase(workOfferStatus)) {
            messageText.setText(buildMessageText(R.string.GTAPP_RESPONSE_SENT));
        } else if (Message.StatusTypes.isPendingStatus(workOfferStatus)) {
            responderButton.setVisibility(VISIBLE);
            if (message.getResponderAvailable()) {
                responderButton.setEnabled(true);
            } else {
                responderButton.setEnabled(false);
            }
            denyButton.setVisibility(VISIBLE);
            denyButton.setEnabled(true);
            chiefButton.setVisibility(VISIBLE);
            // The chief button is disabled when no chief slot is free or the chief was denied;
            // only the denial also adds an explanation to the text.
            if (!message.getChiefAvailable() || "CHIEF_DENIED".equalsIgnoreCase(workOfferStatus)) {
                chiefButton.setEnabled(false);
                if ("CHIEF_DENIED".equalsIgnoreCase(workOfferStatus)) {
                    messageText.setText(buildMessageText(R.string.workoffer_chief_already_taken));
                }
            } else {
                chiefButton.setEnabled(true);
            }
            // Reaching this check means isPendingStatus accepted the status, so after a failed
            // send the buttons stay usable for another try while the body shows the failure note.
            if ("RESPONSE_FAILED".equalsIgnoreCase(workOfferStatus)) {
                messageText.setText(buildMessageText(R.string.GTAPP_RESPONSE_FAILED));
            }
        } else if ("RESPONDER_GRANTED".equalsIgnoreCase(workOfferStatus)) {
            messageText.setText(buildMessageText(R.string.workoffer_responder_assigned));
        } else if ("CHIEF_GRANTED".equalsIgnoreCase(workOfferStatus)) {
            messageText.setText(buildMessageText(R.string.workoffer_chief_assigned));
        } else if ("RESOLVED".equalsIgnoreCase(workOfferStatus)) {
            messageText.setText(buildMessageText(R.string.workoffer_alarm_resolved));
        } else if ("FILLED".equalsIgnoreCase(workOfferStatus)
                || "RESPONDER_DENIED".equalsIgnoreCase(workOfferStatus)) {
            messageText.setText(buildMessageText(R.string.workoffer_all_responders_already_assigned));
        } else if ("RECALLED".equalsIgnoreCase(workOfferStatus)) {
            messageText.setText(buildMessageText(R.string.workoffer_recalled));
        }
    }

    /**
     * Can be called again after any change, because it rewrites every field from the message
     * instead of adjusting the current state.
     */
    public final void bindMessage() {
        if (message == null) {
            return;
        }

        // Holds the message's monitor for the whole bind, so code that locks the same message
        // can't interleave its changes with the reads below.
        synchronized (message) {
            if (message.getAnimateHeader()) {
                headerAnimator.start();
            } else {
                headerAnimator.cancel();
            }

            headerLayout.setBackgroundColor(message.getHeaderColor(getContext()));
            titleView.setText(message.getGenericMessageTitle(getContext()));
            createdView.setText(message.getCreatedString());
            iconView.setIconName(message.getIconName());

            // Full opacity marks something still to do: an unhandled message that is not
            // alarm-added, or an unhandled alarm-added one that still needs acknowledgement. A
            // handled message is drawn at half opacity.
            if (!message.hasBeenHandled() && (!message.isAlarmAddedType() || message.needsWorkOrderAcknowledgement())) {
                headerLayout.setAlpha(1);
            } else {
                headerLayout.setAlpha(0.5f);
            }

            // Resets the body on each bind; the work-offer branch may then replace it with a
            // status note.
            messageText.setText(message.getGenericMessageText());
            resultIconView.setIconName(message.getResultIcon());
            resultIconView.setIconColor(message.getResultIconColor(getContext()));
            resultIconView.setIconBackgroundColor(message.getResultIconBackgroundColor(getContext()));

            // Hiding all buttons first clears whatever a previous message showed, so each branch
            // below only turns on what it needs.
            denyButton.setVisibility(GONE);
            responderButton.setVisibility(GONE);
            chiefButton.setVisibility(GONE);
            navigationButton.setVisibility(GONE);

            // Navigation depends only on coordinates, not on message type, so it can appear next
            // to reply buttons.
            if (message.hasNavigationCoordinates()) {
                navigationButton.setVisibility(VISIBLE);
            } else {
                navigationButton.setVisibility(GONE);
            }

            if (message.isWorkOfferType()) {
                showWorkOfferButtons();
            } else if (message.isChiefRequestType()) {
                showChiefRequestButtons();
            } else if (message.isDelegationRequestType()) {
                showDelegationButtons();
            } else if (message.getWorkOrder() != null ||
                    message.getKeyRingId() != null ||
                    (message.isTimerAlarmType() && timerEnabled)) {
                // This is the fallback for messages that only link somewhere, and Deny is
                // relabelled Show. The type branches above win if they match.
                denyButton.setVisibility(VISIBLE);
                denyButton.setEnabled(true);
                denyButton.setText(getResources().getString(R.string.common_show));
            }
        }
    }

    /**
     * The branch order decides meaning: delegation replies come first, then the other reply types,
     * then the Show targets, with navigation last. The first two branches exclude the navigation
     * button, so its clicks reach the final branch.
     */
    @Override
    public final void onClick(final View v) {
        if (message.isDelegationRequestType() && !navigationButton.equals(v)) {
            // Only the chief (accept) button counts as acceptance; any other non-navigation view
            // sends a refusal.
            boolean isAccepted = chiefButton.equals(v);
            String delegationRequestId = message.getDelegationRequestId();
            String workOrderId = message.getWorkOrderId();
            SupervisorManager supervisorManager = new SupervisorManager(getContext());

            String messageId = message.getId();
            Bundle bundle = StringUtils.bundleOf(
                    "extra_message_id", messageId,
                    "extra_work_order_id", workOrderId);
            bundle.putString("extra_delegation_request_id", delegationRequestId);
            bundle.putBoolean("extra_accepted", isAccepted);
            supervisorManager.sendRequest(bundle, "supervisor_reply_delegate_one_to_one");
            // Saved before the rebind so both the stored copy and the screen show the message as
            // answered.
            message.setRepliedTo(true);
            MessageStore.getInstance().save(message);
            bindMessage();
        } else if ((message.isWorkOfferType() ||
                message.isChiefRequestType() ||
                message.isDelegationRequestType()) && !navigationButton.equals(v)) {
            // Delegation requests never get here because the branch above catches them. Each
            // button maps to the response string CHIEF, RESPONDER or DENY.
            if (chiefButton.equals(v)) {
                respondToMessage(message, "CHIEF");
            } else if (responderButton.equals(v)) {
                respondToMessage(message, "RESPONDER");
            } else if (denyButton.equals(v)) {
                respondToMessage(message, "DENY");
            }
        } else if (denyButton.equals(v) && message.getWorkOrder() != null) {
            WorkOrder workorder = message.getWorkOrder();
            if (workorder != null) {
                ((MainActivity) ((MessageListFragment) hostFragment).host).openRunSheetItem(workorder, 0);
            }
        } else if (denyButton.equals(v) && message.getKeyRingId() != null && message.isStopKeyFetchingType()) {
            KeyRing ring = keyRingRepository.getRingById(message.getKeyRingId(), false);
            // When this user is already fetching the ring, it opens with the message's work order.
            // Otherwise, including when the lookup returns null, only the ring opens.
            if (ring != null && ring.isBeingFetchedByYou()) {
                ((MainActivity) ((MessageListFragment) hostFragment).host).openKeyRingToWorkOrder(message.getKeyRingId(), message.getWorkOrderId());
            } else {
                ((MainActivity) ((MessageListFragment) hostFragment).host).openKeyRing(message.getKeyRingId());
            }
        } else if (denyButton.equals(v) && message.getKeyRingId() != null) {
            ((MainActivity) ((MessageListFragment) hostFragment).host).openKeyRing(message.getKeyRingId());
        } else if (denyButton.equals(v) && message.isTimerAlarmType()) {
            MainActivity host = ((MainActivity) ((MessageListFragment) hostFragment).host);
            host.navigateToTimerAlarm();
        } else if (navigationButton.equals(v)) {
            // With a sender id, the request goes through WorkResourcesManager; without one, the
            // coordinates go to an external navigation app. Latitude and longitude are unboxed
            // here and must not be null.
            String guardId = message.getFrom();
            ExternalAppsManager externalAppsComponent;
            double latitude = message.getLatitude().doubleValue();
            double longitude = message.getLongitude().doubleValue();
            if (guardId != null) {
                WorkResourcesManager workResourcesComponent = new WorkResourcesManager(getContext());
                workResourcesComponent.sendNavigateToWorkResource(guardId, latitude, longitude);
            } else {
                externalAppsComponent = new ExternalAppsManager(getContext());
                externalAppsComponent.navigateTo(
                        latitude,
                        longitude);
            }
        }
    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
                               final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        // Runs once, on the first layout pass, when the text has been measured and its line count
        // is known.
        if (!layoutDone) {
            // A zero duration makes the collapse instant, so the first display shows no animation.
            messageText.setAnimationDuration(0);
            messageText.collapse();
            messageText.setMaxLines(3);
            // More than three lines means text is hidden. A five-line body gets the expand icon
            // and a toggle that may expand; a two-line body hides the icon.
            boolean isExpandable = messageText.getLineCount() > 3;
            expandIcon.setVisibility(isExpandable ? VISIBLE : GONE);
            ExpandToggleListener toggleExpand = new ExpandToggleListener(this, isExpandable);
            // Clicks anywhere on the view, not only on the icon, toggle the text.
            setOnClickListener(toggleExpand);
            expandIcon.setIconName("down");
            layoutDone = true;
        }
    }

}
