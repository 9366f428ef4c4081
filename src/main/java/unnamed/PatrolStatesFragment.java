/*
 * Builds a ListView in code with an adapter of patrol names. Each resume sets the title and starts
 * a new DataLoadTask. onStatesLoaded then refills patrols and the adapter in the same order, and
 * onItemClick relies on that order to map a tapped position to its WorkOrder.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The patrols of the active work shift that are started or paused, loaded by DataLoadTask kind 0.
 * A tap opens the patrol in the run sheet.
 */
public class PatrolStatesFragment extends GtaFragment implements AdapterView.OnItemClickListener {
    /**
     * Index i here is row i in the adapter, because both are filled in one pass.
     */
    public final List<WorkOrder> patrols = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        // A new, empty adapter every time the view is created; it stays empty until the next load
        // delivers states.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showActionBarTitle("runsheet", getString(R.string.GTDOMAIN_PATROLS));
        }
        // Reloads on every resume, so returning to the screen shows the current started and paused
        // patrols.
        new DataLoadTask(this).execute();
    }

    public void onStatesLoaded(PatrolStatesResult states) {
        patrols.clear();
        // A null entries list counts as empty and clears the screen.
        if (states.entries != null) {
            patrols.addAll(states.entries);
        }
        if (adapter == null) {
            // Before the view exists, only patrols is updated. The adapter is filled by the load
            // that the next onResume starts.
            return;
        }
        adapter.clear();
        for (WorkOrder patrol : patrols) {
            // The raw list's elements are used as WorkOrder here, so an element of another type
            // throws at this point.
            adapter.add(patrol.getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openRunSheetItem(patrols.get(position), 0);
        }
    }
}
