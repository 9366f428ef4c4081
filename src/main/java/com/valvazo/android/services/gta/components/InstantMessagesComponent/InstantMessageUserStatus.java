/*
 * Per-user message summary. It holds the user's id, the total and unread counts of messages from
 * that user, and that user's newest message. InstantMessagesComponent.publishStatus fills it in,
 * and it is written into a Bundle through its generated parceler.
 */
package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import com.valvazo.android.model.entities.InstantMessage;

import org.parceler.Parcel;

@Parcel
public class InstantMessageUserStatus {
    /**
     * Null when the user has sent no messages, because the newest-message query then finds no row.
     */
    private InstantMessage mLatestReceivedInstantMessage;
    private int mTotalCount;
    private int mUnreadCount;
    private String mUserId;

    public InstantMessage getLatestReceivedInstantMessage() {
        return mLatestReceivedInstantMessage;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setLatestReceivedInstantMessage(InstantMessage latestReceivedInstantMessage) {
        mLatestReceivedInstantMessage = latestReceivedInstantMessage;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
