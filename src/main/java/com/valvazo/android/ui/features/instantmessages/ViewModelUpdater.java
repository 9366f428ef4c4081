/*
 * A Function1 that receives a ResourceResult and applies it to one of two view models chosen by
 * kind. On success it stores the result's list, on error it logs the message, and in every case it
 * sets the loading flag. It returns the live data made by StringUtils2.toLiveData, filled with the
 * view model's current list, so after an error or while loading the last stored list is published
 * again.
 */
package com.valvazo.android.ui.features.instantmessages;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewModel;
import unnamed.ErrorResult;
import unnamed.InstantMessagesViewModel;
import unnamed.LoadingResult;
import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.StringUtils2;
import unnamed.SuccessResult;
import unnamed.WorkResourcesViewModel;

public final class ViewModelUpdater implements Function1 {
    // 0 updates instant messages, any other value updates work resources
    public final int kind;
    /**
     * Must be an InstantMessagesViewModel when kind is 0 and a WorkResourcesViewModel otherwise,
     * or the cast in invoke throws ClassCastException.
     */
    public final ViewModel viewModel;


    public ViewModelUpdater(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                InstantMessagesViewModel viewModel = (InstantMessagesViewModel) this.viewModel;
                ResourceResult resource = (ResourceResult) o;
                MutableListLiveData instantMessages = StringUtils2.toLiveData(resource);

                // Only a SuccessResult replaces the stored list, so an ErrorResult or
                // LoadingResult leaves the previous messages in place.
                if (resource instanceof SuccessResult) {
                    viewModel.instantMessages = (List) ((SuccessResult) resource).data;
                } else if (resource instanceof ErrorResult) {
                    String tag = InstantMessagesViewModel.class.getSimpleName();
                    StringBuilder builder = new StringBuilder("updateInstantMessages: Could not load work instant messages, got message: ");
                    StringUtils2.logMessage(((ErrorResult) resource).message, builder, tag);
                }
                instantMessages.setValue(viewModel.instantMessages);
                // Loading is true only for a LoadingResult, so success and error both clear it.
                viewModel.loading.setValue(resource instanceof LoadingResult);

                return instantMessages;
            }
            default: {
                WorkResourcesViewModel viewModel = (WorkResourcesViewModel) this.viewModel;
                ResourceResult resource = (ResourceResult) o;
                MutableListLiveData resourceWorkTrios = StringUtils2.toLiveData(resource);

                if (resource instanceof SuccessResult) {
                    viewModel.workResources = (List) ((SuccessResult) resource).data;
                } else if (resource instanceof ErrorResult) {
                    String tag = WorkResourcesViewModel.class.getSimpleName();
                    StringBuilder builder = new StringBuilder("updateWorkResources: Could not load work work resources, got message: ");
                    StringUtils2.logMessage(((ErrorResult) resource).message, builder, tag);
                }

                // Unlike the messages branch, this one sets the loading flag before publishing the
                // list.
                viewModel.loading.setValue(resource instanceof LoadingResult);
                resourceWorkTrios.setValue(viewModel.workResources);

                return resourceWorkTrios;
            }
        }
    }
}
