/*
 * Client-side counterpart of the theme component: it sends event requests and receives the sound
 * mapping, unwrapping it for its ITheme listener. The Request strings are the action names the
 * component's actions register, and the Extra keys name the bundle fields that both sides use.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.valvazo.android.services.support.BaseManager;

import org.parceler.Parcels;

public class ThemeManager extends BaseManager<ThemeManager.ITheme>
{
    public ThemeManager(Context context)
    {
        super(context, ThemeManager.class.getSimpleName());
    }

    @Override
    public final void onResponse(Bundle extras, String action)
    {
        super.onResponse(extras, action);

        // Only get-sounds responses carry data here; the parcelable is unwrapped back into a
        // SupportedSounds before the listener receives it.
        if(action.equals(Request.GET_SOUNDS))
        {
            Parcelable bundle = extras.getParcelable(Extra.SOUNDS);

            this.listener.onSoundsLoaded((SupportedSounds) Parcels.unwrap(bundle));
        }
    }

    public interface ITheme
    {
        void onSoundsLoaded(SupportedSounds sounds);
    }

    public static class Extra
    {
        public static final String SOUNDS = "extra_sounds";
        public static final String EVENT = "extra_event";
    }

    public static class Request
    {
        public static final String GET_SOUNDS = "theme_manager_get_sounds";
        public static final String PROCESS_EVENT = "theme_manager_process_event";
        public static final String VOICE_TEXT = "theme_manager_text_to_speech";
        public static final String UPDATE_VOICE_TEXT = "theme_manager_text_to_speech_update";
    }

    /**
     * The event name travels under Extra.EVENT, the key that ProcessEventAction reads.
     */
    public final void processEvent(String event)
    {
        Bundle bundle = new Bundle();

        bundle.putString(Extra.EVENT, event);

        sendRequest(bundle, Request.PROCESS_EVENT);
    }
}
