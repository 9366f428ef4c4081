/*
 * Maps a ResourceResult to a new MutableListLiveData for the WorkSpecViewModel it holds, with type
 * choosing the branch: 0 for the key ring, 1 for the key container, any other value for work
 * specs. Success publishes the payload in every branch. On error, the first two branches log the
 * cause's message under a tag and publish null, while the work-spec branch passes the cause to
 * StringUtils2.appendMessage and publishes an empty list. Other results, such as loading, set
 * nothing on the returned live data.
 */
package com.valvazo.android.ui.fragments.dialogs;

import android.util.Log;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import unnamed.ErrorResult;
import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.StringUtils2;
import unnamed.SuccessResult;
import kotlin.jvm.internal.FunctionReferenceImpl;

import unnamed.WorkSpecViewModel;

public final class UnknownDataValueStateMapper
        implements Function1 {

  /**
   * Only 0 and 1 are matched; every other value reaches the work-spec branch.
   */
  public final int type;
  public final WorkSpecViewModel viewModel;

  public UnknownDataValueStateMapper(final WorkSpecViewModel viewModel,int type) {
    super();
    this.type = type;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(final Object input) {
    switch (type) {
      case 0: {
        // Key ring result
        ResourceResult keyRing = (ResourceResult) input;

        MutableListLiveData resultState = new MutableListLiveData();

        if (keyRing instanceof SuccessResult) {
          resultState.setValue(((SuccessResult) keyRing).value);
        } else if (keyRing instanceof ErrorResult) {
          StringBuilder sr = new StringBuilder();

          String tag = new FunctionReferenceImpl(
                  0, WorkSpecViewModel.class, Class.class, "getSimpleName",
                  "getSimpleName()Ljava/lang/String;", 0).toString();

          sr.append("updateKeyRing: Could not load keyRing, got message: ");
          // A cause with no message appends the text null.
          sr.append(((ErrorResult) keyRing).cause.getMessage());
          Log.d(tag, sr.toString());

          // Observers of the key branches get null on failure, unlike the empty list of the
          // work-spec branch.
          resultState.setValue(null);
        }

        return resultState;
      }

      // Same steps and log text as case 0, so the two failures look alike in the log.
      case 1: {
        // Key container result
        ResourceResult keyRing = (ResourceResult) input;

        MutableListLiveData resultState = new MutableListLiveData();

        if (keyRing instanceof SuccessResult) {
          resultState.setValue(((SuccessResult) keyRing).value);
        } else if (keyRing instanceof ErrorResult) {
          StringBuilder sr = new StringBuilder();

          String tag = new FunctionReferenceImpl(
                  0, WorkSpecViewModel.class, Class.class, "getSimpleName",
                  "getSimpleName()Ljava/lang/String;", 0).toString();

          sr.append("updateKeyRing: Could not load keyRing, got message: ");
          sr.append(((ErrorResult) keyRing).cause.getMessage());
          Log.d(tag, sr.toString());

          resultState.setValue(null);
        }

        return resultState;
      }

      default: {
        // Work specs result
        ResourceResult value = (ResourceResult) input;

        final MutableListLiveData resultState = new MutableListLiveData();

        if (value instanceof SuccessResult) {
          Object data = ((SuccessResult) value).value;

          resultState.setValue(data);
        } else if (value instanceof ErrorResult) {
          String tag = new FunctionReferenceImpl(
                  0, WorkSpecViewModel.class, Class.class, "getSimpleName",
                  "getSimpleName()Ljava/lang/String;", 0).toString();
          StringBuilder sb = new StringBuilder();

          sb.append("updateWorkSpecs: Could not load work specs, got message: ");
          StringUtils2.appendMessage(((ErrorResult) value).cause, sb, tag);
          // An empty list rather than null, so observers can use the value as a list without a
          // null check.
          resultState.setValue(EmptyList.INSTANCE);
        }

        return resultState;
      }
    }
  }
}
