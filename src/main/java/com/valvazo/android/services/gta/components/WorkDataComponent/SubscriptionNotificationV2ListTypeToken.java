/*
 * Gson type token that preserves the generic type ArrayList<RemoteNotificationContainer>, letting
 * a JSON array of remote notification containers deserialize into that list.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import com.google.gson.reflect.TypeToken;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;

import java.util.ArrayList;

class SubscriptionNotificationV2ListTypeToken extends TypeToken<ArrayList<RemoteNotificationContainer>> {
    public SubscriptionNotificationV2ListTypeToken() {
    }
}
