/*
 * Maps a loading result to a new live data holding event report data, with kind choosing the
 * variant: kind 0 treats the result as a single event report, and any other kind as the list of
 * reports for a work order. Success pushes the result data in both variants; they differ in how an
 * error is logged and what replaces the data.
 */
package com.valvazo.android.ui.features.workorder;

import android.util.Log;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import unnamed.ErrorResult;
import unnamed.EventReportSubmitViewModel;
import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.StringUtils2;
import unnamed.SuccessResult;

public final class WorkOrderEventReportHandler implements Function1 {

    /**
     * Zero selects the single-report branch; every other value falls to the default list branch.
     */
    public final int kind;
    public final EventReportSubmitViewModel viewModel;

    public WorkOrderEventReportHandler(EventReportSubmitViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableListLiveData mutableListLiveData;
        ErrorResult errorResult;
        MutableListLiveData mutableListLiveData2;
        int i = this.kind;
        Object result = null;
        switch (i) {
            case 0:
                // A failed load logs at debug level and pushes null; a result that is neither
                // success nor error leaves the live data with nothing pushed.
                ResourceResult resourceResult = (ResourceResult) obj;
                mutableListLiveData2 = new MutableListLiveData();
                if (resourceResult instanceof SuccessResult) {
                    mutableListLiveData2.update(((SuccessResult) resourceResult).data);
                } else if (resourceResult instanceof ErrorResult) {
                    errorResult = (ErrorResult) resourceResult;
                    Log.d(EventReportSubmitViewModel.class.getSimpleName(), "updateEventReportForId: Could not load event report, got message: " + errorResult.error.getMessage());
                    mutableListLiveData2.update(null);
                }
                result = mutableListLiveData2;
                break;
            default:
                // On error the failure is logged through StringUtils2 and an empty list is pushed,
                // so observers receive a list rather than null.
                ResourceResult resourceResult2 = (ResourceResult) obj;
                mutableListLiveData = new MutableListLiveData();
                if (resourceResult2 instanceof SuccessResult) {
                    mutableListLiveData.update(((SuccessResult) resourceResult2).data);
                } else if (resourceResult2 instanceof ErrorResult) {
                    errorResult = (ErrorResult) resourceResult2;
                    String tag = EventReportSubmitViewModel.class.getSimpleName();
                    StringBuilder builder = new StringBuilder("updateEventReportsForWorkOrder: Could not load event reports, got message: ");
                    StringUtils2.logError(errorResult.error, builder, tag);
                    mutableListLiveData.update(EmptyList.INSTANCE);
                }
                result = mutableListLiveData;
                break;
        }
        return result;
    }
}
