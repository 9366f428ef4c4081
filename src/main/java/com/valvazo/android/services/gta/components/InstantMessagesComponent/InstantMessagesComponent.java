/*
 * Service component that keeps a local table of instant messages up to date and reports counts
 * about them. onNotification turns a changed-message notification into an InstantMessage, saves
 * it, rebuilds the status with publishStatus and then sends the message itself. publishStatus
 * counts rows through the repository DAO and sends an InstantMessageStatus through the manager.
 * onStart posts a dispatch to the handler, and onStop empties the message table. Outgoing edits
 * are queued as change data by sendInstantMessageUpdate.
 */
package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.UserInstantMessageChanged;
import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.DispatchRunnable;
import unnamed.FcmTokenHandler;
import unnamed.InstantMessageRepository;
import org.parceler.Parcels;
import unnamed.WorkResourceRepository;

public class InstantMessagesComponent extends BaseServiceComponent {
    public final InstantMessagesManager manager;
    /**
     * Holds the last status built by publishStatus; it is replaced on every call and stays null
     * until the first call.
     */
    public InstantMessageStatus instantMessageStatus;

    public InstantMessagesComponent(Context context, Handler h) {
        super(context, h, "InstantMessagesComponent");
        this.manager = new InstantMessagesManager(this.context);
    }

    public final void publishStatus() {
        // The returned instance is not used; the code reads the static dao directly after this
        // call.
        InstantMessageRepository.getInstance();

        this.instantMessageStatus = new InstantMessageStatus();
        try {
            // countOf returns a long, and the int cast truncates counts above Integer.MAX_VALUE.
            this.instantMessageStatus.setTotalInstantMessageCount((int) InstantMessageRepository.dao.countOf());
        } catch (SQLException unused) {
            this.instantMessageStatus.setTotalInstantMessageCount(0);
        }

        try {
            // Unread means readDate is null and the sender is not the logged-in user. Example:
            // three rows with a null readDate, one of them sent by the logged-in user, give 2.
            this.instantMessageStatus.setTotalUnreadInstantMessages((int) InstantMessageRepository.dao.queryBuilder().where().isNull("readDate").and().not().eq("fromUserId", AppSettings.getInstance().getLoggedInUserId()).countOf());
        } catch (SQLException unused) {
            this.instantMessageStatus.setTotalUnreadInstantMessages(0);
        }

        List<WorkResource> workResources = WorkResourceRepository.getInstance().findAll();
        // If findAll returns null, userStatus stays null and is parceled as -1.
        if (workResources != null) {
            List<InstantMessageUserStatus> userStatus = new ArrayList<>();
            // The list is attached before the loop fills it, so the status sees every element
            // added below.
            this.instantMessageStatus.setUserStatus(userStatus);
            for (WorkResource item : workResources) {
                String userId = item.getUserId();

                InstantMessageUserStatus uStatus = new InstantMessageUserStatus();
                uStatus.setUserId(userId);

                try {
                    // Counts only messages sent by this user; messages sent to the user are not
                    // included.
                    uStatus.setTotalCount((int) InstantMessageRepository.dao.queryBuilder().where().eq("fromUserId", userId).countOf());
                } catch (SQLException unused) {
                    uStatus.setTotalCount(0);
                }
                try {
                    // Unlike the overall unread count, this filter does not exclude the logged-in
                    // user as sender.
                    uStatus.setUnreadCount((int) InstantMessageRepository.dao.queryBuilder().where().isNull("readDate").and().eq("fromUserId", userId).countOf());
                } catch (SQLException unused) {
                    uStatus.setUnreadCount(0);
                }

                InstantMessage resap;
                try {
                    QueryBuilder queryBuilder = InstantMessageRepository.dao.queryBuilder();
                    queryBuilder.where().eq("fromUserId", userId);
                    // Descending createdDate makes queryForFirst return the newest message.
                    // ORMLite returns null when the user has no messages.
                    queryBuilder.orderBy("createdDate", false);
                    resap = (InstantMessage) queryBuilder.queryForFirst();
                } catch (SQLException e) {
                    throw null;
                }
                uStatus.setLatestReceivedInstantMessage(resap);
                userStatus.add(uStatus);
            }
        }

        Bundle bundle = new Bundle();
        // Consumers read the status from the extra_instant_message_status key and unwrap it with
        // Parcels.
        bundle.putParcelable("extra_instant_message_status", Parcels.wrap(this.instantMessageStatus));
        this.manager.sendResponse(bundle, "im_instant_messages_status");
    }

    @Override
    public final boolean accepts(RemoteNotificationContainer remoteNotificationContainer) {
        // Only notifications that carry a changed instant message are accepted; onNotification
        // checks the same condition again.
        return remoteNotificationContainer.getUserInstantMessageChanged() != null;
    }

    @Override
    public final void registerActions() {
        this.addAction2(new SendInstantMessageAction(this));
        this.addAction2(new UpdateInstantMessageAction(this));
        this.addAction2(new InstantMessagesStatusAction(this));
        this.addAction2(new UpdateInstantMessagesReadAction(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Handler.post queues the runnable, so it runs on the handler's thread after onStart
        // returns.
        this.handler.post(new DispatchRunnable(this, 20));
    }

    @Override
    public final void onStop() {
        super.onStop();
        InstantMessageRepository.getInstance();
        try {
            // Stopping deletes every stored message, so the next start begins with an empty table
            // and zero counts.
            TableUtils.clearTable(DatabaseProvider.getHelper().getConnectionSource(), InstantMessage.class);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
        }
    }

    @Override
    public final void onNotification(RemoteNotificationContainer remoteNotificationContainer) {
        if (remoteNotificationContainer.getUserInstantMessageChanged() != null) {
            UserInstantMessageChanged userInstantMessageChanged = remoteNotificationContainer.getUserInstantMessageChanged();
            InstantMessage im = new InstantMessage();
            im.set_Id(userInstantMessageChanged.getId());
            im.setCreatedDate(userInstantMessageChanged.getCreatedDate());
            im.setFromUserId(userInstantMessageChanged.getFromUserId());
            im.setToUserId(userInstantMessageChanged.getToUserId());
            im.setModifiedDate(userInstantMessageChanged.getModifiedDate());
            im.setMessage(userInstantMessageChanged.getMessage());
            im.setReadDate(userInstantMessageChanged.getReadDate());

            InstantMessageRepository.getInstance();
            // The message is saved first so that the status published next already includes it.
            InstantMessageRepository.saveMessage(im);
            // Listeners get the refreshed status broadcast before the broadcast carrying the
            // changed message.
            this.publishStatus();
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_instant_message", Parcels.wrap(im));
            this.manager.sendResponse(bundle, "im_instant_message_updated");
        }
    }

    public final void sendInstantMessageUpdate(InstantMessage im) {
        // A new ChangesManager is created on each call; none is kept by the component.
        ChangesManager m = new ChangesManager(this.context);
        Dto.UpdateInstantMessageRequest request = new Dto.UpdateInstantMessageRequest();
        request.setCreatedDate(im.getCreatedDate());
        request.setFromUserId(im.getFromUserId());
        request.setToUserId(im.getToUserId());
        request.setMessage(im.getMessage());
        request.setId(im.getId());
        request.setReadDate(im.getReadDate());
        // The request is stored under the update_instant_message change type.
        m.storeChangeData(request, "update_instant_message", true);
    }
}
