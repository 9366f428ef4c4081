package unnamed;

import android.view.View;

/**
 * Provides views by their id.
 *
 */
public abstract class ViewProvider {

    /**
     * Finds a view identified by the specified id.
     *
     * @param resId the id of the desired view.
     *
     * @return view exposed using specific resource identifier.
     */
    public abstract View findView(int resId);

    /**
     * Whether the view provider is ready to expose specified views.
     *
     * @return {@code true} if ready, otherwise {@code false}.
     */
    public abstract boolean isReady();
}
