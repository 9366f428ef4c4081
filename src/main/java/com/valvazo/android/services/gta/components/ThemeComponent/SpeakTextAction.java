/*
 * Speaks text from an incoming request through the theme component's text-to-speech engine, but
 * only after transient audio focus is held. The focus state lives on the component in
 * hasAudioFocus, so it carries over from one request to the next.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.AudioFocusListener;

public final class SpeakTextAction extends ComponentAction
{
    public final ThemeComponent themeComponent;

    public SpeakTextAction(ThemeComponent themeComponent)
    {
        super(themeComponent.handler, "theme_manager_text_to_speech");

        this.themeComponent = themeComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        AudioManager audioManager = this.themeComponent.audioManager;
        AudioFocusListener focusListener = this.themeComponent.focusListener;
        String text = intent.getStringExtra("extra_text");

        // Focus is requested only when the component does not already record holding it; once
        // granted, later requests skip straight to speaking.
        if (!themeComponent.hasAudioFocus)
        {
            AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setOnAudioFocusChangeListener(focusListener)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                            .build())
                    .build();

            int result = audioManager.requestAudioFocus(focusRequest);

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            {
                themeComponent.hasAudioFocus = true;
            }
            else if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED)
            {
                // A delayed grant is not waited for: the request is abandoned, the flag stays
                // false, and this text is not spoken.
                audioManager.abandonAudioFocus(focusListener);
            }
        }

        // Checked again so that a grant from the block above lets speech go ahead in the same
        // call; a failed request skips speaking without any report.
        if (themeComponent.hasAudioFocus)
        {
            themeComponent.lastSpokenText = text;

            // QUEUE_FLUSH drops whatever is still queued or speaking, and the text itself is
            // passed as the utterance id.
            themeComponent.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, themeComponent.lastSpokenText);
        }
    }
}
