/*
 * Gson type token that captures ArrayList<Dto.AwarenessCommand>, so a JSON array deserializes into
 * that list with its element type kept.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import com.google.gson.reflect.TypeToken;
import com.valvazo.android.services.Dto;

import java.util.ArrayList;

class AwarenessCommandListTypeToken extends TypeToken<ArrayList<Dto.AwarenessCommand>> {
    public AwarenessCommandListTypeToken() {
    }
}
