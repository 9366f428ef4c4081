package com.valvazo.android.debug;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token class to retrieve an exception list.
 *
 */
class ExceptionListTypeToken
        extends TypeToken<List<GTAException>> {
}
