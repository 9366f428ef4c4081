/*
 * Plain @Parcel holder for instant-message totals: the overall message count, the overall unread
 * count and one InstantMessageUserStatus per user. Its getters and setters do no validation, and
 * the list is stored and returned as the same reference.
 */
package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class InstantMessageStatus {
    private int mTotalInstantMessageCount;
    private int mTotalUnreadInstantMessages;
    /**
     * Null is allowed here and survives parceling as null rather than as an empty list.
     */
    private List<InstantMessageUserStatus> mUserStatus;

    public int getTotalInstantMessageCount() {
        return mTotalInstantMessageCount;
    }

    public int getTotalUnreadInstantMessages() {
        return mTotalUnreadInstantMessages;
    }

    public List<InstantMessageUserStatus> getUserStatus() {
        return mUserStatus;
    }

    public void setTotalInstantMessageCount(int totalInstantMessageCount) {
        mTotalInstantMessageCount = totalInstantMessageCount;
    }

    public void setTotalUnreadInstantMessages(int totalUnreadInstantMessages) {
        mTotalUnreadInstantMessages = totalUnreadInstantMessages;
    }

    public void setUserStatus(List<InstantMessageUserStatus> userStatus) {
        mUserStatus = userStatus;
    }
}
