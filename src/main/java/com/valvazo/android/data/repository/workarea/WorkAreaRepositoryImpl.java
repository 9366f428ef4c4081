/*
 * Loads work areas from a Retrofit API into a live-data cache. reloadWorkAreas marks the cache as
 * loading and launches a coroutine on the global scope. fetchWorkAreasFromApi makes the
 * synchronous HTTP call and returns the body list, or null on failure. filterPatrolAreas turns raw
 * responses into sorted WorkArea entities, keeping only those of type Patrol. The API proxy is
 * created once in the constructor and reused for every call.
 */
package com.valvazo.android.data.repository.workarea;

import android.util.Log;

import com.valvazo.android.data.responses.WorkAreaResponse;
import com.valvazo.android.model.entities.WorkArea;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.CoroutineScopes;
import unnamed.LoadingResult;
import unnamed.MutableListLiveData;
import unnamed.ApiClient;
import unnamed.SortComparator;
import unnamed.WorkAreaApi;

public final class WorkAreaRepositoryImpl{
    public final WorkAreaApi api;
    public final MutableListLiveData cache;
    public final String tag;

    public WorkAreaRepositoryImpl(ApiClient retrofitHolder) {
        retrofitHolder.getClass();

        this.tag = WorkAreaRepositoryImpl.class.getSimpleName();
        this.cache = new MutableListLiveData();
        // Retrofit builds the WorkAreaApi implementation from its annotated interface, and the
        // next line rejects a null result.
        Object createdApi = retrofitHolder.getRetrofit().create(WorkAreaApi.class);
        createdApi.getClass();
        this.api = (WorkAreaApi) createdApi;
    }

    public final void reloadWorkAreas() {
        // LOADING is set synchronously before the launch, so observers see the loading state even
        // if the coroutine finishes quickly.
        this.cache.setValue(LoadingResult.LOADING);
        WorkAreaRepositoryImpl$reloadWorkAreas$1 block = new WorkAreaRepositoryImpl$reloadWorkAreas$1(this, null);
        BuildersKt.launch(CoroutineScopes.global, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public final List fetchWorkAreasFromApi() throws IOException {
        Call call = this.api.getWorkAreas();
        String message = "getWorkAreasFromApi: calling url: " + call.request();
        Log.d(this.tag, message);

        // execute() blocks the calling thread and throws IOException on network failure, which
        // passes to the caller. On Android this must not run on the main thread.
        Response response = call.execute();
        // A non-success status and a missing body both yield null rather than an exception, so
        // callers must treat null apart from an empty list.
        if (!response.isSuccessful() || response.body() == null) {
            int code = response.code();
            Log.w(this.tag, "getWorkAreasFromApi: Unsuccessful retrofit call. Code: " + code);
            return null;
        }

        Object body = response.body();
        body.getClass();
        int size = ((List<?>)body).size();
        Log.d(this.tag, "reloadWorkAreas: number of data points: " + size);

        // Retrofit's body() returns the same stored object each time, so this is the list that was
        // counted above.
        body = response.body();
        body.getClass();
        return (List<Object>)body;
    }

    public static ArrayList filterPatrolAreas(List param) {
        ArrayList<WorkArea> workAreas = new ArrayList<>();
        for (WorkAreaResponse response : (List<WorkAreaResponse>)param) {
            String type = response.getType();
            // equalsIgnoreCase returns false for a null type and ignores case: "PATROL" and
            // "patrol" are kept, while "Maintenance" is dropped.
            if ("Patrol".equalsIgnoreCase(type)) {
                workAreas.add(new WorkArea(response.getId(), response.getName(),
                        response.getType(), response.getDescription(),
                        response.getIxtevikUserId(), response.getIxteVikUserToken(),
                        response.getExecutionTimes()));
            }
        }

        // Sorts in place with the comparator built here. An input with no patrol entries gives an
        // empty list.
        Collections.sort(workAreas, new SortComparator(23));
        return workAreas;
    }
}
