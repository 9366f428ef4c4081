/*
 * Maps a ResourceResult into a fresh MutableListLiveData of items while pushing loading, empty and
 * error state into the view model it was built with. The type field picks the branch: 0 treats
 * source as a SearchViewModel for work-spec search, and any other value treats it as a
 * WorkAreaViewModel. Each invoke call returns a new live data object, so observers of an earlier
 * one see no later results.
 */
package com.valvazo.android.ui.fragments;

import com.valvazo.android.App;
import com.valvazo.android.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import unnamed.ErrorResult;
import unnamed.KeyContainerEvent;
import unnamed.LoadingResult;
import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.SearchViewModel;
import unnamed.StringUtils2;
import unnamed.SuccessResult;
import unnamed.WorkAreaViewModel;

public final class ViewModelStateMapper implements Function1 {

  /**
   * A source whose class does not match the branch chosen by this value fails with
   * ClassCastException at the cast.
   */
  public final int type;
  public final ViewModel source;

  public ViewModelStateMapper(final ViewModel source, int type) {
    super();
    this.type = type;
    this.source = source;
  }

  @Override
  public final Object invoke(final Object input) {
    switch (type) {
      case 0: {
        // Work specs search result
        SearchViewModel viewModel = (SearchViewModel) source;
        ResourceResult workSpecs = (ResourceResult) input;

        MutableLiveData mutableEmptyMessage = viewModel.getEmptyMessage();
        MutableLiveData mutableFlag = viewModel.getFlag();
        MutableLiveData mutableLoading = viewModel.getLoading();
        MutableListLiveData listLiveData = new MutableListLiveData();

        // Starts empty so a loading or failed search yields an empty list rather than no value.
        listLiveData.setValue(EmptyList.INSTANCE);

        if (workSpecs instanceof SuccessResult) {
          mutableLoading.setValue(false);

          Object data = ((SuccessResult) workSpecs).value;

          // A successful but empty search raises the flag with the none-found message and still
          // publishes the empty list; a non-empty one leaves flag and message as they were.
          if (((List) data).isEmpty()) {
            mutableFlag.setValue(true);
            mutableEmptyMessage.setValue(R.string.common_search_none_found);
          }

          listLiveData.setValue(data);
        } else if (workSpecs instanceof ErrorResult) {
          String tag = new CreateWorkOrderViewModelUpdateWorkSpecs1(0,
                  SearchViewModel.class, Class.class, "getSimpleName",
                  "getSimpleName()Ljava/lang/String;", 0).toString();

          StringBuilder sb = new StringBuilder();

          sb.append("updateWorkSpecs: Could not load work specs, got message: ");
          StringUtils2.appendMessage(((ErrorResult) workSpecs).cause, sb, tag);

          mutableLoading.setValue(false);
          mutableFlag.setValue(true);
          mutableEmptyMessage.setValue(R.string.service_search_failed);
        } else if (workSpecs instanceof LoadingResult) {
          // While loading, the flag is cleared and the message is left untouched; the list stays
          // empty.
          mutableLoading.setValue(true);
          mutableFlag.setValue(false);
        }

        return listLiveData;
      }

      default: {
        // Work areas result
        WorkAreaViewModel viewModel = (WorkAreaViewModel) source;
        ResourceResult workAreas = (ResourceResult) input;
        final MutableListLiveData listLiveData = StringUtils2.createLiveData(workAreas);

        if (workAreas instanceof SuccessResult) {
          listLiveData.setValue(((SuccessResult) workAreas).value);
        } else if (workAreas instanceof ErrorResult) {
          String tag = new CreateWorkshiftViewModelUpdateWorkArea1(0,
                  WorkAreaViewModel.class, Class.class, "getSimpleName",
                  "getSimpleName()Ljava/lang/String;", 0).toString();
          StringBuilder sb = new StringBuilder();

          sb.append("updateWorkArea: Error: ");
          StringUtils2.appendMessage(((ErrorResult) workAreas).cause, sb, tag);

          String message = App.instance.getString(R.string.createworkshift_loading_error_toast);

          viewModel.toastEvent.setValue(new KeyContainerEvent(message));

          // An error publishes an empty list after the toast event is queued.
          listLiveData.setValue(new ArrayList());
        }

        // Runs for every result: true only for LoadingResult, so success, error or any other
        // subclass turns it false.
        viewModel.visibleState.setValue(workAreas instanceof LoadingResult);

        return listLiveData;
      }
    }
  }
}
