/*
 * Handles the get-sounds request by asking the owning theme component to send its current sound
 * mapping back to the theme manager; nothing in the intent is read.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class GetSoundsAction extends ComponentAction
{
    public final ThemeComponent themeComponent;

    public GetSoundsAction(ThemeComponent themeComponent)
    {
        super(themeComponent.handler, "theme_manager_get_sounds");

        this.themeComponent = themeComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        this.themeComponent.sendSoundsToManager();
    }
}
