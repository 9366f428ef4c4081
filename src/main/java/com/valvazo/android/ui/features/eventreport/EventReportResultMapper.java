/*
 * Converts a ResourceResult into a new MutableListLiveData, and kind selects which view model's
 * variant runs. Every variant does the same work: a SuccessResult copies its data into the live
 * data, and an ErrorResult logs the error message at debug level and sets the data to null. Any
 * other result type leaves the live data without a setData call. The variants differ only in the
 * target type they expect and in the object whose toString becomes the log tag.
 */
package com.valvazo.android.ui.features.eventreport;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewModel;
import unnamed.ContextHolder;
import unnamed.DeviationReportSaver;
import unnamed.ErrorResult;
import unnamed.EventReportViewModel;
import unnamed.MutableListLiveData;

import unnamed.ResourceResult;
import unnamed.SuccessResult;

public final class EventReportResultMapper implements Function1 {

    /**
     * Values 0 to 4 select a specific variant, and any other value, negative ones included, falls
     * through to mapForWriteReport.
     */
    public final int kind;
    /**
     * Cast in invoke on every call: kinds 0 and 1 need a ContextHolder, kind 3 needs an
     * EventSelectNotesViewModel, and every other kind needs an EventReportViewModel. A mismatched
     * pair throws ClassCastException on the first invoke, not at construction.
     */
    public final ViewModel target;

    public EventReportResultMapper(ViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // For example, kind 5 takes the default branch and runs mapForWriteReport.
        switch (this.kind) {
            case 0:
                return mapForActions((ContextHolder) this.target, (ResourceResult) obj);
            case 1:
                return mapForMaterials((ContextHolder) this.target, (ResourceResult) obj);
            case 2:
                return mapForMedia((EventReportViewModel) this.target, (ResourceResult) obj);
            case 3:
                return mapForNotes((EventSelectNotesViewModel) this.target, (ResourceResult) obj);
            case 4:
                return mapForEvent((EventReportViewModel) this.target, (ResourceResult) obj);
            default:
                return mapForWriteReport((EventReportViewModel) this.target, (ResourceResult) obj);
        }
    }

    private static MutableListLiveData mapForEvent(EventReportViewModel eventReportViewModel, ResourceResult it) {
        // A new instance is built on every call, so observers must attach to the returned object;
        // earlier results are never updated.
        MutableListLiveData mutableListLiveData = new MutableListLiveData();
        if (it instanceof SuccessResult) {
            mutableListLiveData.setData(((SuccessResult) it).data);
        } else if (it instanceof ErrorResult) {
            // The tag is the toString of a newly built helper object. The message ends with the
            // error's getMessage, and if that is null, string concatenation appends the text
            // "null".
            Log.d(new EventViewModelUpdateEventReportForId1(0, EventReportViewModel.class, Class.class,
                    "getSimpleName", "getSimpleName()Ljava/lang/String;", 0).toString(),
                    "updateEventReportForId: Could not load event report, got message: "
                    + ((ErrorResult) it).error.getMessage());
            // An explicit null, so observers of the returned live data receive a value on failure
            // as well.
            mutableListLiveData.setData(null);
        }
        return mutableListLiveData;
    }

    /**
     * Same mapping as mapForEvent, logged under a tag for EventReportViewModel, the view model the
     * write-report screen hands in.
     */
    private static MutableListLiveData mapForWriteReport(EventReportViewModel writeEventReportViewModel, ResourceResult it) {
        MutableListLiveData mutableListLiveData = new MutableListLiveData();
        if (it instanceof SuccessResult) {
            mutableListLiveData.setData(((SuccessResult) it).data);
        } else if (it instanceof ErrorResult) {
            // Its helper object is built with EventReportViewModel.class, the same class that
            // mapForEvent passes.
            Log.d(new WriteEventReportViewModelUpdateEventReportForId1(0, EventReportViewModel.class, Class.class,
                    "getSimpleName", "getSimpleName()Ljava/lang/String;", 0).toString(),
                    "updateEventReportForId: Could not load event report, got message: "
                    + ((ErrorResult) it).error.getMessage());
            mutableListLiveData.setData(null);
        }
        return mutableListLiveData;
    }

    /**
     * Same mapping as mapForEvent, logged under a tag for EventSelectNotesViewModel.
     */
    private static MutableListLiveData mapForNotes(EventSelectNotesViewModel eventSelectNotesViewModel, ResourceResult it) {
        MutableListLiveData mutableListLiveData = new MutableListLiveData();
        if (it instanceof SuccessResult) {
            mutableListLiveData.setData(((SuccessResult) it).data);
        } else if (it instanceof ErrorResult) {
            // This variant alone passes EventSelectNotesViewModel.class to its helper.
            Log.d(new EventSelectNotesViewModelUpdateEventReportForId1(0, EventSelectNotesViewModel.class, Class.class,
                    "getSimpleName", "getSimpleName()Ljava/lang/String;", 0).toString(),
                    "updateEventReportForId: Could not load event report, got message: "
                    + ((ErrorResult) it).error.getMessage());
            mutableListLiveData.setData(null);
        }
        return mutableListLiveData;
    }

    /**
     * Same mapping as mapForEvent, for a ContextHolder target; its helper object is built with
     * ContextHolder.class.
     */
    private static MutableListLiveData mapForMaterials(ContextHolder eventSelectMaterialsViewModel, ResourceResult it) {
        MutableListLiveData mutableListLiveData = new MutableListLiveData();
        if (it instanceof SuccessResult) {
            mutableListLiveData.setData(((SuccessResult) it).data);
        } else if (it instanceof ErrorResult) {
            Log.d(new EventSelectMaterialsViewModelUpdateEventReportForId1(0, ContextHolder.class, Class.class,
                    "getSimpleName", "getSimpleName()Ljava/lang/String;", 0).toString(),
                    "updateEventReportForId: Could not load event report, got message: "
                    + ((ErrorResult) it).error.getMessage());
            mutableListLiveData.setData(null);
        }
        return mutableListLiveData;
    }

    /**
     * Same mapping as mapForEvent, for a ContextHolder target, with its own helper type for the
     * log tag.
     */
    private static MutableListLiveData mapForActions(ContextHolder eventSelectActionViewModel, ResourceResult it) {
        MutableListLiveData mutableListLiveData = new MutableListLiveData();
        if (it instanceof SuccessResult) {
            mutableListLiveData.setData(((SuccessResult) it).data);
        } else if (it instanceof ErrorResult) {
            Log.d(new EventSelectActionViewModelUpdateEventReportForId1(0, ContextHolder.class, Class.class,
                    "getSimpleName", "getSimpleName()Ljava/lang/String;", 0).toString(),
                    "updateEventReportForId: Could not load event report, got message: "
                    + ((ErrorResult) it).error.getMessage());
            mutableListLiveData.setData(null);
        }
        return mutableListLiveData;
    }

    /**
     * Same mapping as mapForEvent, logged under a tag for EventReportViewModel.
     */
    private static MutableListLiveData mapForMedia(EventReportViewModel eventSelectMediaViewModel, ResourceResult it) {
        MutableListLiveData mutableListLiveData = new MutableListLiveData();
        if (it instanceof SuccessResult) {
            mutableListLiveData.setData(((SuccessResult) it).data);
        } else if (it instanceof ErrorResult) {
            Log.d(new EventSelectMediaViewModelUpdateEventReportForId1(0, EventReportViewModel.class, Class.class,
                    "getSimpleName", "getSimpleName()Ljava/lang/String;", 0).toString(),
                    "updateEventReportForId: Could not load event report, got message: "
                    + ((ErrorResult) it).error.getMessage());
            mutableListLiveData.setData(null);
        }
        return mutableListLiveData;
    }
}
