/*
 * Runs once the TextToSpeech engine reports its init result, and sets the static ready flag on
 * ThemeComponent from that result.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import com.valvazo.android.services.gta.components.ThemeComponent.ThemeComponent;

import java.util.Locale;

/**
 * Finishes text-to-speech setup: the device language and the utterance listener that returns the
 * audio focus. ThemeComponent.ready tells whether speech is available.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final ThemeComponent component;

    public TtsInitListener(ThemeComponent component) {
        this.component = component;
    }

    @Override
    public void onInit(int status) {
        TextToSpeech tts = component.tts;
        // Ready needs both a success status and an engine already stored in component.tts; any
        // error status leaves it false, and the set-up below is skipped.
        ThemeComponent.ready = status == TextToSpeech.SUCCESS && tts != null;
        if (ThemeComponent.ready) {
            tts.setLanguage(Locale.getDefault());
            // The component's stateListener receives the end of each utterance from here on.
            tts.setOnUtteranceProgressListener(component.stateListener);
        }
    }
}
