package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Holds one ProviderDelegate and exposes it as the toolbar's menu item click listener; a click goes
 * to the delegate's window callback as a selection with feature id 0.
 */
public final class ProviderWrapper implements Toolbar.OnMenuItemClickListener {
    public final ProviderDelegate delegate;
    public ProviderWrapper(ProviderDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return delegate.windowCallback.onMenuItemSelected(0, item);
    }
}
