package com.valvazo.android.helpers;

import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

/**
 * Type token class to retrieve a Date List from storage.
 *
 */
class StatisticsDatesTypeToken extends TypeToken<List<Date>> {
}
