/*
 * Subclasses supply loadData, and loadInBackground only returns its result. onStartLoading forces
 * a load on every start, so each start runs loadData again off the main thread.
 */
package unnamed;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * A loader that runs loadData on a background thread each time it starts, and hands the result
 * to the screen that asked for it.
 */
public abstract class AsyncDataLoader extends AsyncTaskLoader<Object> {

    public AsyncDataLoader(Context context) {
        super(context);
    }

    public abstract Object loadData();

    /**
     * Asks for the data again; the base loader does not reload on request.
     */
    public void reload() {
    }

    @Override
    public Object loadInBackground() {
        return loadData();
    }

    @Override
    protected void onStartLoading() {
        // Forcing the load on every start means a result delivered earlier is never reused in
        // place of a fresh one.
        forceLoad();
    }
}
