/*
 * The two text views are built in code inside a vertical layout, and setBeacon fills them from one
 * Beacon.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvazo.android.model.entities.Beacon;

/**
 * Row of the beacon list: name (or id), then address, signal strength and distance.
 */
public final class BeaconItemView extends LinearLayout {
    public final TextView nameView;
    public final TextView detailsView;

    public BeaconItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 12 dp in pixels, truncated to an int: density 2.0 gives 24 px and density 1.5 gives 18
        // px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        nameView = new TextView(context);
        detailsView = new TextView(context);
        addView(nameView);
        addView(detailsView);
    }

    public void setBeacon(Beacon beacon) {
        String name = beacon.getName();
        // A null or empty name falls back to the beacon's id.
        nameView.setText(name != null && !name.isEmpty() ? name : beacon.getId());
        // The parts are joined with two spaces each; a null address is printed as the text null.
        detailsView.setText(beacon.getBluetoothAddress() + "  " + beacon.getRssi() + " dBm  " + beacon.getFormattedDistance());
    }
}
