/*
 * Passes the context and the string "ScanningManager" to BaseManager. The nested Request and Extra
 * classes declare no members.
 */
package com.valvazo.android.services.gta.components.ScanningComponent;

import android.content.Context;

import com.valvazo.android.services.support.BaseManager;

public class ScanningManager extends BaseManager {
    public static class Request {

    }

    public static class Extra {

    }

    public ScanningManager(Context context) {
        super(context, ScanningManager.class.getSimpleName());
    }
}
