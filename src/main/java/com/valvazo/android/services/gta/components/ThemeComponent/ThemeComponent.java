/*
 * A service component that owns the sound and speech resources for themed notifications: a
 * SoundPool loaded from a SupportedSounds mapping, a text-to-speech engine, and audio focus state.
 * onStart loads the default sounds, starts text-to-speech and listens for login state. When an
 * authenticated state arrives, sounds from the stored theme are merged into the mapping and loaded
 * again. Every finished load sends the whole mapping to ThemeManager, and the registered actions
 * use these public fields to play events, speak text and rebuild the engine, while onStop releases
 * everything.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.support.GsonHelper;

import java.util.List;

import unnamed.AudioFocusListener;
import org.parceler.Parcels;
import unnamed.ThemeStateListener;
import unnamed.TtsInitListener;

public class ThemeComponent extends BaseServiceComponent implements SoundPool.OnLoadCompleteListener, AuthenticationManager.IAuthentication
{
    public static boolean ready = false;

    public final AuthenticationManager authManager;
    public final SupportedSounds sounds;
    /**
     * Set to null after release in onStop; an action that runs after that hands a null pool to
     * SupportedSounds, whose play then returns false.
     */
    public SoundPool soundPool;
    public TextToSpeech tts;
    public final ThemeStateListener stateListener;
    public String lastSpokenText = "";

    public final AudioFocusListener focusListener;
    public final AudioManager audioManager;
    /**
     * Set by SpeakTextAction when a focus request is granted; nothing in this class clears it.
     */
    public boolean hasAudioFocus = false;

    public ThemeComponent(Context applicationContext, Handler handler)
    {
        super(applicationContext, handler, "ThemeComponent");

        this.sounds = new SupportedSounds();
        this.stateListener = new ThemeStateListener(this);
        this.focusListener = new AudioFocusListener(this);

        // At most five streams can play at once from this pool.
        this.soundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                        .build())
                .build();


        // Each sample that finishes loading triggers onLoadComplete, which sends the mapping out
        // again.
        this.soundPool.setOnLoadCompleteListener(this);

        this.authManager = new AuthenticationManager(this.context);
        this.audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public final void initTextToSpeech()
    {
        // Called from onStart and by UpdateTtsAction; each call replaces tts with a new engine
        // whose init result goes to TtsInitListener.
        this.tts = new TextToSpeech(this.context, new TtsInitListener(this));
    }

    @Override
    public final void onAuthCheck(int result) { }

    @Override
    public final void onLoginState(LoginState loginState)
    {
        // Only an authenticated state applies the stored theme; a null state or any other state
        // leaves the mapping as it is.
        if((loginState != null) && loginState.isAuthenticatedState())
        {
            PreferencesHelper preferencesHelper = PreferencesHelper.getInstance();
            String storedTheme = preferencesHelper.getString(this.context, "prefs_gta_theme", "");
            Dto.Theme theme = null;

            // The theme is stored as JSON under prefs_gta_theme; an empty value means there is no
            // theme, so theme stays null.
            if((storedTheme != null) && !storedTheme.isEmpty())
            {
                theme = (Dto.Theme) GsonHelper.fromJson(Dto.Theme.class, storedTheme);
            }

            GsonHelper.toJson(theme);

            if (theme != null)
            {
                List<Dto.SoundTheme> themeSounds = theme.getSounds();

                // A theme without sounds returns before loading, which keeps only the mappings
                // already present.
                if ((themeSounds == null) || themeSounds.isEmpty())
                {
                    return;
                }

                for (Dto.SoundTheme soundTheme : themeSounds)
                {
                    // Only raw names that RawSound accepts are mapped, and the others are skipped;
                    // theme entries add to or override the defaults by event name.
                    if (RawSound.isSupportedRawSound(soundTheme.getRawName()))
                    {
                        this.sounds.addMapping(soundTheme.getEvent(), new RawSound(soundTheme.getRawName()));
                    }
                }

                // Loads the whole mapping again, defaults included, now that the theme entries are
                // merged in.
                this.sounds.loadToSoundPool(this.context, this.soundPool);
            }
        }
    }

    @Override
    public final void onLogout(int result, boolean error) { }

    @Override
    public final void registerActions()
    {
        super.registerActions();

        this.addAction2(new GetSoundsAction(this));
        this.addAction2(new SpeakTextAction(this));
        this.addAction2(new UpdateTtsAction(this));
        this.addAction2(new ProcessEventAction(this));
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        this.sendSoundsToManager();
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        this.authManager.setListener(this);
        // Only the defaults are loaded at this point; theme sounds are added only after an
        // authenticated login state.
        this.sounds.loadToSoundPool(this.context, this.soundPool);
        this.initTextToSpeech();
    }

    @Override
    public final void onStop()
    {
        super.onStop();

        this.authManager.clearListener();
        this.sounds.unloadFromSoundPool(this.soundPool);
        // Release comes after unloading, and the field is then nulled so the released pool is not
        // used again.
        this.soundPool.release();
        this.soundPool = null;

        // Guarded because tts stays null until initTextToSpeech has run.
        if (this.tts != null)
        {
            this.tts.shutdown();
        }
    }

    public final void sendSoundsToManager()
    {
        // A new ThemeManager is built on each call; the mapping is wrapped with Parceler and sent
        // as the response to the get-sounds request.
        ThemeManager manager = new ThemeManager(this.context);
        Bundle bundle = new Bundle();

        bundle.putParcelable(ThemeManager.Extra.SOUNDS, Parcels.wrap(this.sounds));

        manager.sendResponse(bundle, ThemeManager.Request.GET_SOUNDS);
    }
}
