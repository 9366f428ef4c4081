/*
 * Text-to-speech progress callbacks for one ThemeComponent: the done and error callbacks share one
 * release step that reads and clears the component's hasAudioFocus flag.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

import com.valvazo.android.services.gta.components.ThemeComponent.ThemeComponent;

/**
 * Gives the audio focus back once an utterance has been spoken or has failed.
 */
public final class ThemeStateListener extends UtteranceProgressListener {
    public final ThemeComponent component;

    public ThemeStateListener(ThemeComponent component) {
        this.component = component;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        release();
    }

    @Override
    public void onError(String utteranceId) {
        release();
    }

    private void release() {
        // The flag check turns a second release into a no-op, so an error and a done for the same
        // utterance, or two utterances ending, abandon focus only once.
        if (component.hasAudioFocus) {
            component.audioManager.abandonAudioFocus(component.focusListener);
            component.hasAudioFocus = false;
        }
    }
}
