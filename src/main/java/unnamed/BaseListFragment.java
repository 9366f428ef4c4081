/*
 * An adapter may be bound before or after the view exists. bindAdapter stores it and attaches it
 * at once if the view is there, and onViewCreated attaches whatever was stored.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose layout holds a ListView with the id android.R.id.list; the adapter bound in
 * onCreateView reaches that list once the view exists.
 */
public abstract class BaseListFragment extends Fragment {
    public ListAdapter boundAdapter;

    public final void bindAdapter(ListAdapter adapter) {
        this.boundAdapter = adapter;
        View view = getView();
        // Before the view is created, getView returns null, so the adapter waits for
        // onViewCreated.
        if (view != null) {
            attachAdapter(view);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachAdapter(view);
    }

    private void attachAdapter(View view) {
        ListView listView = view.findViewById(android.R.id.list);
        // A layout without that list, or no adapter yet, is skipped without error.
        if (listView != null && boundAdapter != null) {
            listView.setAdapter(boundAdapter);
        }
    }
}
