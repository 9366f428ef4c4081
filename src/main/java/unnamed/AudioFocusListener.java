/*
 * The listener writes the focus state straight into the component's public fields. The component
 * reads hasAudioFocus and owns tts.
 */
package unnamed;

import android.media.AudioManager;

import com.valvazo.android.services.gta.components.ThemeComponent.ThemeComponent;

/**
 * Tracks the theme component's audio focus for speech: a loss clears the flag and stops speech in
 * progress, a gain sets the flag.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final ThemeComponent component;

    public AudioFocusListener(ThemeComponent component) {
        this.component = component;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            component.hasAudioFocus = true;
        } else if (focusChange <= AudioManager.AUDIOFOCUS_LOSS) {
            component.hasAudioFocus = false;
            if (component.tts != null) {
                component.tts.stop();
            }
        }
    }
}
