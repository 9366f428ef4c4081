/*
 * Forwards SearchView text events to one of three fragment types, chosen by the kind code given at
 * construction and cast from the stored target. Live typing only affects the search fragment.
 * Submitted text either goes straight to the search fragment or is stored as a filter on a list
 * fragment, whose loader is then restarted.
 */
package unnamed;

import android.widget.SearchView;

import androidx.loader.app.LoaderManager;

import com.valvazo.android.ui.fragments.MessageListFragment;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    // 0: SearchFragment, 1: MessageListFragment, anything else: WorkshiftLogFragment
    public final int kind;
    /**
     * Must be an instance of the fragment type that kind selects, or the casts in the callbacks
     * fail.
     */
    public final androidx.fragment.app.Fragment target;

    public SearchQueryListener(final androidx.fragment.app.Fragment target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returning false for any kind other than 0 lets the SearchView perform its default handling
     * of text changes.
     */
    public boolean onQueryTextChange(final String s) {
        Object q = null;
        switch (kind) {
            default: {
                return false;
            }
            case 2: {
                return false;
            }
            case 1: {
                return false;
            }
            case 0: {
                final SearchFragment discardHandler = (SearchFragment) target;
                // Null or blank input becomes a null query, so "   " is applied as null rather
                // than as spaces.
                if (s != null && !StringUtils.isBlank((CharSequence) s)) {
                    q = s;
                }
                discardHandler.applySearchQuery(((String) q));
                return true;
            }
        }
    }

    public boolean onQueryTextSubmit(final String query) {
        switch (kind) {
            case 2:
            default: {
                final WorkShiftLogFragment workshiftLogFragment = (WorkShiftLogFragment) target;
                if (workshiftLogFragment.adapter != null) {
                    workshiftLogFragment.filterText = query;
                    // While a load is in progress the new filter text is only stored, and no
                    // restart happens here.
                    if (!workshiftLogFragment.loading) {
                        workshiftLogFragment.loadPending = false;
                        // restartLoader discards any existing loader with this id and starts a new
                        // one, with the fragment as its callbacks.
                        LoaderManager.getInstance(workshiftLogFragment.requireActivity()).restartLoader(1231245, null, workshiftLogFragment);
                    }
                }
                // Returning false lets the SearchView run its default submit action after the
                // filter is stored.
                return false;
            }
            case 1: {
                final MessageListFragment b = (MessageListFragment) target;
                if (b.adapter != null) {
                    b.searchQuery = query;
                    if (!b.loading) {
                        b.pendingLoad = false;
                        LoaderManager.getInstance(b.requireActivity()).restartLoader(2342356, null, b);
                    }
                }
                return false;
            }
            case 0: {
                final SearchFragment discardHandler = (SearchFragment) target;
                discardHandler.applySearchQuery(query);
                // Only this kind hides the soft keyboard, and returning true marks the submit as
                // handled.
                KeyboardUtils.hideKeyboard(discardHandler.getActivity(), discardHandler.getView());
                return true;
            }
        }
    }
}
