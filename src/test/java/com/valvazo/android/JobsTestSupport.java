package com.valvazo.android;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Setup that the job tests share. */
final class JobsTestSupport {

    private JobsTestSupport() {
    }

    /**
     * Robolectric's networks carry no type name, which a device's always have and which the
     * service's network component reads: name them as a device does.
     */
    static void nameNetworks() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }
}
