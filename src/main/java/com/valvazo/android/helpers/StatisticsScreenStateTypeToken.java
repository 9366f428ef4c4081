package com.valvazo.android.helpers;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ScreenState;

/**
 * Type token class to retrieve screen state from storage
 *
 */
class StatisticsScreenStateTypeToken
        extends TypeToken<List<ScreenState>> {
}
