/*
 * Holds the mapping from event names to sounds, seeded with a fixed default set, and drives a
 * SoundPool from it. It can load every mapped sound into the pool, play the sound for one event,
 * or unload them all. Entries are replaced one at a time with addMapping, or the whole map is
 * swapped with setSounds. Loading and unloading always walk whatever map is current at the time of
 * the call.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.content.Context;
import android.media.SoundPool;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class SupportedSounds
{
    /**
     * Keyed by event name, with one sound per key, so adding an event that already exists replaces
     * its sound.
     */
    private HashMap<String, Sound> mEventSoundMapping;

    public SupportedSounds()
    {
        mEventSoundMapping = new HashMap<>();

        initiateDefaults();
    }

    private void initiateDefaults()
    {
        // Clearing first means the defaults are rebuilt from scratch instead of being merged into
        // older entries.
        this.clearMapping();

        this.addMapping("colleague_in_emergency", new RawSound("sound_colleague_in_emergency"));
        this.addMapping("alarm_high_prio", new RawSound("sound_alarm_high_prio"));
        this.addMapping("alarm_medium_prio", new RawSound("sound_alarm_medium_prio"));
        this.addMapping("alarm_low_prio", new RawSound("sound_alarm_low_prio"));
        this.addMapping("data_value_no_match", new RawSound("sound_data_value_no_match"));
        this.addMapping("data_value_match", new RawSound("sound_data_value_match"));
        this.addMapping("generic_reminder", new RawSound("sound_generic_reminder"));
        this.addMapping("generic_confirm", new RawSound("sound_generic_confirm"));
        this.addMapping("generic_error", new RawSound("sound_generic_error"));
        this.addMapping("new_message", new RawSound("sound_new_message"));
        this.addMapping("battery_low", new RawSound("sound_battery_low"));
        this.addMapping("alarm_updated", new RawSound("sound_alarm_updated"));
        this.addMapping("alarm_recalled", new RawSound("sound_alarm_recalled"));
        this.addMapping("alarm_high_prio_legacy", new RawSound("sound_alarm_high_prio_legacy"));
        this.addMapping("leave_alarm_allowed", new RawSound("sound_leave_alarm_allowed"));
        this.addMapping("leave_alarm_denied", new RawSound("sound_leave_alarm_denied"));
    }

    public void addMapping(String rawName, Sound sound)
    {
        mEventSoundMapping.put(rawName, sound);
    }

    public void clearMapping()
    {
        mEventSoundMapping.clear();
    }

    /**
     * Returns the live map rather than a copy, so any change the caller makes alters this object.
     */
    public HashMap<String, Sound> getEventSoundMapping()
    {
        return mEventSoundMapping;
    }

    public Sound getSoundByEvent(String rawName)
    {
        return mEventSoundMapping.get(rawName);
    }

    /**
     * Throws NullPointerException for an event with no mapping, unlike getSoundByEvent, which
     * returns null.
     */
    public Uri getUri(Context context, String rawName)
    {
        return mEventSoundMapping.get(rawName).getUri(context);
    }

    /**
     * Returns false without loading if either argument is null; otherwise it returns true once
     * every mapped sound has been handed to the pool, whatever each sound's own load outcome.
     */
    public boolean loadToSoundPool(Context context, SoundPool pool)
    {
        if (context == null|| pool == null)
        {
            return false;
        }

        for(Map.Entry<String, Sound> entry : mEventSoundMapping.entrySet())
        {
            Sound sound = entry.getValue();

            sound.loadToSoundPool(context, pool);
        }

        return true;
    }

    /**
     * True only when a sound exists for the event and play was called on it; an unmapped name such
     * as "foo" returns false.
     */
    public boolean play(SoundPool pool, String rawName)
    {
        if (pool == null || rawName == null)
        {
            return false;
        }

        Sound sound = getSoundByEvent(rawName);

        if(sound != null)
        {
            sound.play(pool);

            return true;
        }

        return false;
    }

    /**
     * The given map is kept by reference, not copied, and becomes this object's state.
     */
    public void setSounds(HashMap<String, Sound> soundMapping)
    {
        mEventSoundMapping = soundMapping;
    }

    /**
     * Mirrors loadToSoundPool: false for a null pool, otherwise each mapped sound is asked to
     * unload itself.
     */
    public boolean unloadFromSoundPool(SoundPool pool)
    {
        if(pool == null)
        {
            return false;
        }

        for(Map.Entry<String, Sound> entry : mEventSoundMapping.entrySet())
        {
            Sound sound = entry.getValue();

            sound.unloadFromSoundPool(pool);
        }

        return true;
    }
}
