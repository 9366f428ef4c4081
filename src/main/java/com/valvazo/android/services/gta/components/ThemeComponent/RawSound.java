/*
 * Names a sound stored as a raw Android resource and resolves it to a URI, a path or a resource id
 * through the given Context. The string constants are the recognized resource names.
 * getSupportedRawSounds exposes them as a list and isSupportedRawSound as a membership check. The
 * sound id and identifier come from Sound, and neither constructor here sets the identifier.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RawSound extends Sound {

    public static final String ALARM_HIGH_PRIO = "sound_alarm_high_prio";
    public static final String ALARM_HIGH_PRIO_LEGACY = "sound_alarm_high_prio_legacy";
    public static final String ALARM_MEDIUM_PRIO = "sound_alarm_medium_prio";
    public static final String ALARM_LOW_PRIO = "sound_alarm_low_prio";
    public static final String ALARM_UPDATED = "sound_alarm_updated";
    public static final String ALARM_RECALLED = "sound_alarm_recalled";
    public static final String DATA_VALUE_MATCH = "sound_data_value_match";
    public static final String DATA_VALUE_NO_MATCH = "sound_data_value_no_match";
    public static final String GENERIC_REMINDER = "sound_generic_reminder";
    public static final String GENERIC_CONFIRM = "sound_generic_confirm";
    public static final String GENERIC_ERROR = "sound_generic_error";
    public static final String COLLEAGUE_IN_EMERGENCY = "sound_colleague_in_emergency";
    public static final String NEW_MESSAGE = "sound_new_message";
    public static final String BATTERY_LOW = "sound_battery_low";
    public static final String LEAVE_ALARM_ALLOWED = "sound_leave_alarm_allowed";
    public static final String LEAVE_ALARM_DENIED = "sound_leave_alarm_denied";

    private String mRawResourceName;

    /**
     * Used by RawSound$$Parcelable.read, which creates an empty instance and then fills in its
     * fields.
     */
    public RawSound() {

    }

    public RawSound(String rawResourceName) {
        mRawResourceName = rawResourceName;
    }

    public static List<String> getSupportedRawSounds() {

        // A new list is built on every call and contains all sixteen constants, so callers can
        // change the result without affecting later calls.
        List<String> supportedRawSounds = new ArrayList<>();
        supportedRawSounds.add(COLLEAGUE_IN_EMERGENCY);
        supportedRawSounds.add(ALARM_HIGH_PRIO);
        supportedRawSounds.add(ALARM_HIGH_PRIO_LEGACY);
        supportedRawSounds.add(ALARM_MEDIUM_PRIO);
        supportedRawSounds.add(ALARM_LOW_PRIO);
        supportedRawSounds.add(DATA_VALUE_MATCH);
        supportedRawSounds.add(DATA_VALUE_NO_MATCH);
        supportedRawSounds.add(GENERIC_REMINDER);
        supportedRawSounds.add(GENERIC_CONFIRM);
        supportedRawSounds.add(GENERIC_ERROR);
        supportedRawSounds.add(NEW_MESSAGE);
        supportedRawSounds.add(BATTERY_LOW);
        supportedRawSounds.add(ALARM_UPDATED);
        supportedRawSounds.add(ALARM_RECALLED);
        supportedRawSounds.add(LEAVE_ALARM_ALLOWED);
        supportedRawSounds.add(LEAVE_ALARM_DENIED);

        return supportedRawSounds;
    }

    public static boolean isSupportedRawSound(String rawSound) {

        // A null name returns false. Otherwise the match is an exact, case-sensitive string
        // comparison.
        if (rawSound != null) {

            for (String supportedRawSound : getSupportedRawSounds()) {

                if (supportedRawSound.equals(rawSound)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public Uri getUri(Context context) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + getRawResourceName());
    }

    @Override
    public String getPath(Context context) {
        // Taking the path of that URI drops the scheme and package, leaving for example
        // /raw/sound_alarm_low_prio.
        return getUri(context).getPath();
    }

    public String getRawResourceName() {
        return mRawResourceName;
    }

    public int getRawResourceId(Context context) {
        // getIdentifier returns 0 when no raw resource has this name, and loadToSoundPool passes
        // that id to SoundPool.load unchanged.
        return context.getResources().getIdentifier(getRawResourceName(), "raw", context.getPackageName());
    }

    public void setRawResourceName(String rawResourceName) {
        mRawResourceName = rawResourceName;
    }
}
