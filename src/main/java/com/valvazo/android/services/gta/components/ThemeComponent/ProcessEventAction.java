/*
 * Plays the sound mapped to the event name carried in an incoming request, using the theme
 * component's shared sound pool and its event-to-sound mapping.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ProcessEventAction extends ComponentAction
{
    public final ThemeComponent themeComponent;

    public ProcessEventAction(ThemeComponent themeComponent)
    {
        super(themeComponent.handler, "theme_manager_process_event");

        this.themeComponent = themeComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String event = intent.getStringExtra(ThemeManager.Extra.EVENT);

        // A missing extra or an event with no mapping plays nothing: play returns false and that
        // result is dropped here.
        this.themeComponent.sounds.play(this.themeComponent.soundPool, event);
    }
}
