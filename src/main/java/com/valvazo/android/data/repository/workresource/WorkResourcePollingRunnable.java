/*
 * Polls work resources every 5 seconds while polling is true. Each run launches a global coroutine
 * that requests resources, then reposts itself on the handler. Setting polling to false ends the
 * cycle at the next run, because nothing is reposted. Setting it to true does not start polling by
 * itself: the runnable must be run or posted once.
 */
package com.valvazo.android.data.repository.workresource;

import android.os.Handler;
import android.util.Log;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class WorkResourcePollingRunnable implements Runnable {
    public boolean polling;
    public final WorkResourceRepositoryImpl repository;
    public final String tag;
    public final Handler handler;

    public WorkResourcePollingRunnable(WorkResourceRepositoryImpl repository) {
        this.repository = repository;
        this.tag = WorkResourcePollingRunnable.class.getSimpleName();
        // The no-argument Handler binds to the current thread's Looper, so construction needs a
        // thread that has one, and reposted runs execute on that thread.
        this.handler = new Handler();
        this.polling = false;
    }

    @Override
    public final void run() {
        Log.v(this.tag, "WorkResourcePollingRunnable:run()");
        if (this.polling) {
            final WorkResourceRepositoryImpl repository = this.repository;
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> repository.requestWorkResources(continuation));

            // The repost does not wait for the launched request, so requests can overlap if one
            // takes longer than 5000 ms.
            this.handler.postDelayed(this, 5000L);
        }
    }
}
