/*
 * Maps loading results to live data for work order screens, with kind choosing one of three
 * branches: kind 0 handles a workflow state update for a WorkOrderDetailsViewModel, kind 1 loads
 * work specs, and any other kind loads event reports. Each branch logs an error and pushes a
 * non-null value in its place, so observers get a value rather than nothing.
 */
package com.valvazo.android.ui.features.workorder;

import android.util.Log;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewModel;
import unnamed.ErrorResult;
import unnamed.EventReportViewModel2;
import unnamed.LoadingResult;
import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.StringUtils2;
import unnamed.SuccessResult;

public final class WorkOrderResultHandler implements Function1 {

    public final int kind;
    /**
     * Only kind 0 reads this, casting it to WorkOrderDetailsViewModel; a view model of another
     * type there throws ClassCastException.
     */
    public final ViewModel viewModel;

    public WorkOrderResultHandler(ViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0: {
                WorkOrderDetailsViewModel workOrderDetailsViewModel = (WorkOrderDetailsViewModel)this.viewModel;
                ResourceResult workFlowStateResult = (ResourceResult)obj;
                // Success and error both push Unit, so observers learn only that the update
                // finished; the error branch also logs the failure.
                final MutableListLiveData liveData = StringUtils2.createLiveData(workFlowStateResult);
                if (workFlowStateResult instanceof SuccessResult) {
                    liveData.update(Unit.INSTANCE);
                }
                else if (workFlowStateResult instanceof ErrorResult) {
                    String tag = WorkOrderDetailsViewModel.class.getSimpleName();
                    StringBuilder builder = new StringBuilder("updateWorkFlowState: Error: ");
                    StringUtils2.logError(((ErrorResult)workFlowStateResult).error, builder, tag);
                    liveData.update(Unit.INSTANCE);
                }
                // canNavigate is true only while the result is a LoadingResult: a loading result
                // gives true, and success or error give false.
                workOrderDetailsViewModel.canNavigate.update(workFlowStateResult instanceof LoadingResult);
                return liveData;
            }
            case 1: {
                ResourceResult workSpecsResult = (ResourceResult)obj;
                MutableListLiveData liveData = new MutableListLiveData();
                if (workSpecsResult instanceof SuccessResult) {
                    liveData.update(((SuccessResult) workSpecsResult).data);
                }
                else if (workSpecsResult instanceof ErrorResult) {
                    String tag = WorkOrderDetailsViewModel.class.getSimpleName();
                    StringBuilder builder = new StringBuilder("updateWorkSpecs: Could not load work specs, got message: ");
                    StringUtils2.logError(((ErrorResult)workSpecsResult).error, builder, tag);
                    // A failed work spec load yields an empty list rather than null.
                    liveData.update(EmptyList.INSTANCE);
                }
                return liveData;
            }
            default: {
                ResourceResult eventReportsResult = (ResourceResult)obj;
                MutableListLiveData liveData = new MutableListLiveData();
                if (eventReportsResult instanceof SuccessResult) {
                    liveData.update(((SuccessResult) eventReportsResult).data);
                }
                else if (eventReportsResult instanceof ErrorResult) {
                    // Unlike the other branches, this one logs only the error message at debug
                    // level, then pushes a new empty ArrayList.
                    Log.d(EventReportViewModel2.class.getSimpleName(), "updateEventReportsForWorkOrder: Could not load event reports, got message: " + ((ErrorResult)eventReportsResult).error.getMessage());
                    liveData.update(new ArrayList<>());
                }
                return liveData;
            }
        }
    }
}
