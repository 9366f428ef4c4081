/*
 * Runs one work area reload. It fetches the list from the API, keeps only the patrol areas and
 * posts them to the cache wrapped in a SuccessResult. Any exception, a missing response included,
 * is logged under the repository's tag and posted as an ErrorResult instead, so the cache always
 * receives exactly one value per run.
 */
package com.valvazo.android.data.repository.workarea;

import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.ErrorResult;
import unnamed.SuccessResult;

/**
 * Coroutine body of reloadWorkAreas: fetches the work areas, keeps the patrol areas and posts them
 * to the cache, or posts the error.
 */
public final class WorkAreaRepositoryImpl$reloadWorkAreas$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final WorkAreaRepositoryImpl repository;

    public WorkAreaRepositoryImpl$reloadWorkAreas$1(WorkAreaRepositoryImpl repository, Continuation<? super Unit> completion) {
        this.repository = repository;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            List list = repository.fetchWorkAreasFromApi();
            // A null list is turned into an exception so it takes the same error path as a failed
            // fetch; an empty list is not treated as an error here.
            if (list == null) {
                throw new NullPointerException("No work areas received");
            }
            repository.cache.postValue(new SuccessResult(WorkAreaRepositoryImpl.filterPatrolAreas(list)));
        } catch (Exception e) {
            Log.e(repository.tag, "reloadWorkAreas: Got exception with message : " + e.getMessage());
            repository.cache.postValue(new ErrorResult(e));
        }
        return Unit.INSTANCE;
    }
}
