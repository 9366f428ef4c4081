package com.valvazo.android.helpers;

import com.google.gson.reflect.TypeToken;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;

import java.util.ArrayList;

/**
 * Type token class to retrieve a Script List from preferences.
 *
 */
class PreferencesListTypeToken
        extends TypeToken<ArrayList<LocationScriptState>> {
}
