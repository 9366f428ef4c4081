package com.valvazo.android.data;

import android.util.Log;

import unnamed.MutableListLiveData;
import unnamed.ErrorResult;
import unnamed.SuccessResult;
import unnamed.ResourceResult;
import unnamed.StringUtils2;

/**
 * Provides functionality for quick LiveData extraction from a result.
 */
public final class LiveDataExtractor {
    /**
     * Creates LiveData for a result and fills it with the success data; an error is only logged.
     *
     * @param resourceResult the result to extract
     * @return               LiveData holding the success data, if any
     */
    public static MutableListLiveData extractLiveData(ResourceResult resourceResult)
    {
        // The LiveData is created before the result is inspected, so every branch returns the same
        // object; on error or an unknown result type it stays without a value.
        MutableListLiveData liveData = StringUtils2.createLiveData(resourceResult);

        if (resourceResult instanceof SuccessResult) {
            Object data = ((SuccessResult) resourceResult).data;

            liveData.setValue(data);
            return liveData;
        }

        // Errors are not rethrown or stored; they only produce a warning log, and the caller gets
        // empty LiveData.
        if (resourceResult instanceof ErrorResult) {
            ErrorResult errorResult = (ErrorResult) resourceResult;
            Class klass = LiveDataExtractor.class;
            String message = "extractLiveData: Tried to extract error, got message: " + errorResult.error.getMessage();
            ClassSimpleNameFunction klass_tag = new ClassSimpleNameFunction(0, klass, Class.class, "getSimpleName", "getSimpleName()Ljava/lang/String;", 0);


            // The log tag comes from the toString of the object built above.
            Log.w(klass_tag.toString(), message);
            return liveData;
        }

        return liveData;

    }
}
