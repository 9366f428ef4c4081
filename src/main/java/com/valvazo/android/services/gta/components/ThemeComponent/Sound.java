/*
 * Represents a sound that can be loaded into an Android SoundPool, keeping the pool's sound id
 * between loadToSoundPool, play and unloadFromSoundPool. The base class yields no URI or path, and
 * RawSound supplies them from a raw resource.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.content.Context;
import android.media.SoundPool;
import android.net.Uri;


import org.parceler.Parcel;

import unnamed.Checks;

@Parcel
public class Sound {

    private static final String TAG = "Sound";

    private Integer mSoundID = null;
    private String mSoundIdentifier;

    public Sound() {

    }

    public Sound(String identifier) {

        mSoundIdentifier = identifier;
    }

    public Uri getUri(Context context) {
        if (context == null) {
            Checks.fail("Context cannot be null");
        }
        return null;
    }

    public String getPath(Context context) {
        if (context == null) {
            Checks.fail("Context cannot be null");
        }
        return null;
    }

    @SuppressWarnings("SameParameterValue")
    public void loadToSoundPool(Context context, SoundPool pool ) {


        // Unloading first releases any id from an earlier load, so a reload does not leave the old
        // sample in the pool.
        unloadFromSoundPool(pool);

        if (this instanceof RawSound) {
            mSoundID = pool.load(context, ((RawSound) this).getRawResourceId(context), 1);
        } else {
            mSoundID = pool.load(getPath(context), 1);
        }
    }

    public void unloadFromSoundPool(SoundPool pool) {

        if (mSoundID != null) {
            pool.unload(mSoundID);
            mSoundID = null;
        }
    }

    public boolean play(SoundPool pool) {

        if(pool == null) {
            return false;
        }

        // SoundPool.play returns a stream id of 0 when playback fails, so a nonzero result means
        // success. Both volumes, the priority and the rate are 1, and the sound does not loop.
        return pool.play(mSoundID, 1, 1, 1, 0, 1F) != 0;
    }

    public Integer getSoundID() {
        return mSoundID;
    }

    public void setSoundID(Integer soundID) {
        mSoundID = soundID;
    }

    public String getSoundIdentifier() {
        return mSoundIdentifier;
    }

    public void setSoundIdentifier(String soundIdentifier) {
        mSoundIdentifier = soundIdentifier;
    }
}
