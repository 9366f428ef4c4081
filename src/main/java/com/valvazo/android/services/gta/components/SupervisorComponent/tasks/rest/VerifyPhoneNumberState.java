/*
 * Holds the integer outcome of a phone-number verification, which stays FAILED until a response
 * sets it, and offers one predicate per known code. Any other code makes all four predicates
 * false.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest;

import org.parceler.Parcel;

@Parcel
public class VerifyPhoneNumberState {

    public static final int FAILED = -1;
    public static final int ALLOWED = 0;
    public static final int WORKAREA_NOT_ALLOWED = 1;
    public static final int NOT_WHITE_LISTED = 2;

    private int mState = FAILED;

    public int getState() {
        return mState;
    }

    public boolean isAllowed() {
        return ALLOWED == mState;
    }

    public boolean isWorkAreaNotAllowed() {
        return WORKAREA_NOT_ALLOWED == mState;
    }

    public boolean isNotWhiteListed() {
        return NOT_WHITE_LISTED == mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public boolean isFailedState() {
        return FAILED == mState;
    }
}
