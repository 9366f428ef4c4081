/*
 * Turns the device with the fixed id "wedge" on or off and reports whether it is on, through
 * DcsProxy calls. The constructor throws code -10 if AidcManager.dataCollectionService is null.
 * That check runs only once, at construction, and later calls go through DcsProxy without
 * repeating it. As in the other wrappers, RemoteException becomes VirtualWedgeException code -10
 * and JSONException code -11.
 */
package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.StringUtils;

public class VirtualWedge {
    /**
     * Device id passed to both DcsProxy calls; every instance addresses the same device.
     */
    private final static String WEDGE_DEVICE_ID = "wedge";
    private static String tag = "VirtualWedge";

    public VirtualWedge() throws VirtualWedgeException {
        if (AidcManager.dataCollectionService == null) {
            MyLog.d(tag, "dataCollectionService == null");
            throw new VirtualWedgeException(
                    -10,
                    "The dataCollectionService is not connected.");
        }
        MyLog.d(tag, "dataCollectionService != null");
    }

    public boolean isEnabled() throws VirtualWedgeException {
        MyLog.d(tag, "Enter isEnabled");
        boolean isEnabled;
        try {
            // The result comes directly from DcsProxy; the exit log runs only when no exception
            // was thrown.
            isEnabled = DcsProxy.isDeviceEnabled(WEDGE_DEVICE_ID);
        } catch (RemoteException e) {
            throw new VirtualWedgeException(
                    -10, StringUtils.remoteMessage(e,
                            new StringBuilder("Failed on isEnabled:")));
        } catch (JSONException e) {
            throw new VirtualWedgeException(
                    -11, StringUtils.jsonMessage(e,
                            new StringBuilder("Failed on setEnable: ")));
        }
        MyLog.d(tag, "Exit isEnabled");
        return isEnabled;
    }

    public void setEnable(boolean enable) throws VirtualWedgeException {
        MyLog.d(tag, "Enter setEnable");
        try {
            DcsProxy.setDeviceEnable(WEDGE_DEVICE_ID, enable);
        } catch (RemoteException e) {
            throw new VirtualWedgeException(
                    -10, StringUtils.remoteMessage(e,
                            new StringBuilder("Failed on setEnable:")));
        } catch (JSONException e) {
            throw new VirtualWedgeException(
                    -11, StringUtils.jsonMessage(e,
                            new StringBuilder("Failed on setEnable: ")));
        }
        MyLog.d(tag, "Exit setEnable");
    }
}
