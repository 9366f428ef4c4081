/*
 * Turns a work-resources ResourceResult into list live data: the value is reset to an empty list,
 * replaced by the payload on success, and left empty on error after the cause is handed to
 * StringUtils2.appendMessage with a built message and tag.
 */
package com.valvazo.android.ui.fragments;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import unnamed.ErrorResult;
import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.StringUtils2;
import unnamed.SuccessResult;
import unnamed.WorkResourcesViewModel;

public final class WorkResourcesStateMapper implements Function1 {
  @Override
  public final Object invoke(Object input) {
    ResourceResult resourceResult = (ResourceResult) input;
    MutableListLiveData liveData = StringUtils2.createLiveData(resourceResult);

    // Overwrites whatever createLiveData set, so loading and error results both end as an empty
    // list.
    liveData.setValue(EmptyList.INSTANCE);

    if(resourceResult instanceof SuccessResult) {
      liveData.setValue(((SuccessResult) resourceResult).value);
    } else if (resourceResult instanceof ErrorResult) {
      String tag = new MessageListViewModelUpdateWorkResources1(0, WorkResourcesViewModel.class, Class.class, "getSimpleName", "getSimpleName()Ljava/lang/String;", 0).toString();
      StringBuilder sb = new StringBuilder();

      sb.append("updateWorkResources: Could not load work work resources, got message: ");
      StringUtils2.appendMessage(((ErrorResult) resourceResult).cause, sb, tag);
    }

    return liveData;
  }
}
