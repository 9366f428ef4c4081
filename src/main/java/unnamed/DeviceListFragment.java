/*
 * Shows a ViewTypeAdapter in a ListView built in code. setItems swaps the adapter's data and
 * redraws. onClick runs the base GtaFragment handling first and then hands DeviceItemView taps up
 * to the parent.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The dashboard's buttons as a list instead of a grid: one row per DeviceItem. The host sets the
 * items; a tap on a clickable row goes to the parent fragment's click handler, like a tap on the
 * dashboard grid.
 */
public class DeviceListFragment extends GtaFragment {
    /**
     * The adapter is created with the fragment, before any view exists, so setItems may be called
     * before onCreateView.
     */
    public final ViewTypeAdapter adapter = new ViewTypeAdapter(this, 8);

    /**
     * Stores the caller's list reference itself. Changes the caller makes to it later appear only
     * after another notify.
     */
    public void setItems(ArrayList<DeviceItem> items) {
        adapter.data = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Forwards a tap only when it came from a DeviceItemView and the parent fragment
        // implements OnClickListener; otherwise only the base handling runs.
        if (view instanceof DeviceItemView && getParentFragment() instanceof View.OnClickListener) {
            ((View.OnClickListener) getParentFragment()).onClick(view);
        }
    }
}
