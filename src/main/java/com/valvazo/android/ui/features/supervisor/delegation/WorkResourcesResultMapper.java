/*
 * Turns a loading result for supervisor work resources into live data that observers read.
 */
package com.valvazo.android.ui.features.supervisor.delegation;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import unnamed.DelegateWorkOrderViewModel;
import unnamed.ErrorResult;
import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.StringUtils2;
import unnamed.SuccessResult;

public final class WorkResourcesResultMapper implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        final ResourceResult resourceResult = (ResourceResult) obj;
        final MutableListLiveData mutableListLiveData = StringUtils2.createLiveData(resourceResult);
        // The live data first receives a null paired with an empty list; a success then pushes its
        // data, while an error only logs, leaving that pair as the last value, as does any other
        // result type.
        mutableListLiveData.update(new Pair<>(null, EmptyList.INSTANCE));

        if (resourceResult instanceof SuccessResult) {
            mutableListLiveData.update(((SuccessResult) resourceResult).data);
        } else if (resourceResult instanceof ErrorResult) {
            final String tag = DelegateWorkOrderViewModel.class.getSimpleName();
            final StringBuilder builder = new StringBuilder("updateSupervisorWorkResources: Could not load work work resources, got message: ");
            StringUtils2.logError(((ErrorResult) resourceResult).error, builder, tag);
        }
        return mutableListLiveData;

    }
}
