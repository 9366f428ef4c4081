/*
 * onCreateView builds a bare ListView over a ViewTypeAdapter whose data starts empty. onResume
 * creates a manager, registers the listener and asks for the beacon state; the answer replaces the
 * adapter's list. onPause removes the listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard screen listing the beacons the beacon component knows, refreshed whenever it reports
 * the beacon state while the screen is shown.
 */
public final class BeaconHost extends Fragment {
    public final ViewTypeAdapter adapter = new ViewTypeAdapter(this, 0);
    public GTABeaconManager beaconManager;

    public final GTABeaconManager.IGTABeacon listener = new GTABeaconManager.IGTABeacon() {
        @Override
        public void onBeaconState(List<Beacon> beacons) {
            // A null list from the manager is shown as an empty one, so the adapter's data is
            // never null.
            adapter.data = beacons != null ? beacons : new ArrayList<Beacon>();
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter.data = new ArrayList<Beacon>();
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new manager is created on every resume; the earlier one only loses its listener in
        // onPause.
        beaconManager = new GTABeaconManager(requireContext());
        beaconManager.setListener(listener);
        beaconManager.sendRequest(null, GTABeaconManager.Request.BEACON_STATE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (beaconManager != null) {
            beaconManager.clearListener();
        }
    }
}
