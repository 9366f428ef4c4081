/*
 * Gson type token that keeps the full generic type ArrayList<Dto.NotificationContainer_old> for
 * deserializing a JSON array into that list.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import com.google.gson.reflect.TypeToken;
import com.valvazo.android.services.Dto;

import java.util.ArrayList;

class SubscriptionNotificationListTypeToken extends TypeToken<ArrayList<Dto.NotificationContainer_old>> {
    public SubscriptionNotificationListTypeToken() {
    }
}
