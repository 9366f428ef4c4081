/*
 * Rebuilds the theme component's text-to-speech engine on request by calling initTextToSpeech,
 * which replaces the current engine with a new one; the intent's extras are not read.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class UpdateTtsAction extends ComponentAction
{
    public final ThemeComponent themeComponent;

    public UpdateTtsAction(ThemeComponent themeComponent)
    {
        super(themeComponent.handler, "theme_manager_text_to_speech_update");

        this.themeComponent = themeComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        this.themeComponent.initTextToSpeech();
    }
}
