/*
 * Its default methods implement LoaderManager.LoaderCallbacks by dropping the loader id, arguments
 * and loader, then calling the shorter abstract forms.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * Loader callbacks in the form the list screens write them, without the loader id and arguments;
 * the LoaderManager callbacks hand on to them.
 */
public interface LifecycleCallbacks extends LoaderManager.LoaderCallbacks<Object> {

    Loader<Object> onCreateLoader();

    void onLoadFinished(Object data);

    void onLoaderReset();

    @Override
    default Loader<Object> onCreateLoader(int id, Bundle args) {
        // id and args are discarded, so one implementation creates the same loader whatever id it
        // is started with.
        return onCreateLoader();
    }

    @Override
    default void onLoadFinished(Loader<Object> loader, Object data) {
        onLoadFinished(data);
    }

    @Override
    default void onLoaderReset(Loader<Object> loader) {
        onLoaderReset();
    }
}
