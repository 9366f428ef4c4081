/*
 * The client-side manager for base data. It sends the update_base_data request and turns the
 * responses that come back into calls on its IBaseData listener.
 */
package com.valvazo.android.services.gta.components.BaseDataComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.support.BaseManager;

public class BaseDataManager extends BaseManager<BaseDataManager.IBaseData> {

    /*
    /	INNER/NESTED TYPES
    */

    public interface IBaseData {
        /**
         * success mirrors extra_success, which UpdateBaseDataAction sets to true only when the
         * download task succeeded.
         */
        void onBaseData(String message, boolean success);
        void onBaseProgress(String message);
        /**
         * Called after the sync timestamps and the preset table were cleared, ahead of a download.
         */
        void onBaseDataCleared();
    }

    /*
    /	NESTED
    */

    public static class Request {

    }

    public static class Response {

    }

    public static class Extra {

    }

    /*
    /	CTOR
    */

    public BaseDataManager(Context context) {
        super(context, "BaseDataManager");
    }

    /*
    /	PUBLIC METHODS
    */

    public final void requestBaseDataUpdate() {
        this.sendRequest(null, "update_base_data");
    }

    /*
    /	INTENT DISPATCHER
    */

    @SuppressWarnings("DanglingJavadoc")
    @Override
    public final void onResponse(Bundle extras, String action) {
        super.onResponse(extras, action);

        /*
        /	MESSAGE DISPATCHER
        */

        switch (action) {
            // Each action name matches one sendResponse call in UpdateBaseDataAction. Any other
            // action reaches the default branch and is ignored.
            case "base_data" :
                this.listener.onBaseData(
                        extras.getString("extra_message"),
                        extras.getBoolean("extra_success"));
                break;
            case "base_progress" :
                this.listener.onBaseProgress(
                        extras.getString("extra_message")
                );
                break;
            case "clear_base_data" :
                this.listener.onBaseDataCleared();
                break;
            default:
                break;
        }
    }

}
