/*
 * Chooses marker icons, z-order and titles for one map layer of items and their clusters, keyed by
 * type: 0 for work-order alarms, 1 for beacons, 2 for client locations, and any other value for
 * work resources. onBeforeClusterItemRendered styles single markers from icons cached in static
 * fields, and onClusterItemRendered then tags each marker with its entity. onBeforeClusterRendered
 * builds a count icon, a title and a snippet for groups. The item casts rely on type matching the
 * item class put into the cluster manager; a mismatch throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;
import com.valvazo.android.R;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.valvazo.android.model.entities.Beacon;

import java.util.Collection;

/**
 * Styles markers and clusters for alarms, beacons, client locations and work resources;
 * {@link #type} selects which of them this renderer handles.
 */
public final class ClusterIconRenderer extends DefaultClusterRenderer<ClusterItem> {
    // cached item icons
    public static BitmapDescriptor beaconIcon;
    /**
     * Like the other static icons, these are created on first use and shared by every renderer
     * instance in the process, so the colour resolved at that first use stays for all later
     * renders.
     */
    public static BitmapDescriptor workResourceIcon;
    public static BitmapDescriptor workResourceSelectedIcon;
    public static BitmapDescriptor alarmIconSelected;
    public static BitmapDescriptor alarmIcon;
    public static BitmapDescriptor clientLocationIcon;
    public final int type;
    public final Context context;

    /**
     * Every branch does the same thing: it keeps the context for colour lookups and sets a minimum
     * cluster size of 5. DefaultClusterRenderer therefore draws groups of four or fewer items as
     * individual markers.
     */
    public ClusterIconRenderer(Context context, GoogleMap map, ClusterManager<ClusterItem> clusterManager, int type) {
        super(context, map, clusterManager);
        this.type = type;
        switch (type) {
            case 1:
                this.context = context;
                setMinClusterSize(5);
                break;
            case 2:
                this.context = context;
                setMinClusterSize(5);
                break;
            case 3:
                this.context = context;
                setMinClusterSize(5);
                break;
            default:
                this.context = context;
                setMinClusterSize(5);
                break;
        }
    }


    @Override
    public final void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
        switch (type) {
            case 0: {
                WorkOrderItem alarmItem = (WorkOrderItem) item;
                // Each pinned state has its own cached icon, built only when the icon for the
                // item's state is still null. For example, a first unpinned alarm fills alarmIcon
                // and leaves alarmIconSelected null until a pinned alarm is rendered.
                if (alarmItem.pinned && alarmIconSelected == null) {
                    alarmIconSelected = BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance().createMarkerBitmap((String) IconCodes.iconCodes.get("alarm"), ThemeColors.getColor(context, "red_bg"), alarmItem.pinned));
                } else if (!(alarmItem.pinned) && alarmIcon == null) {
                    alarmIcon = BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance().createMarkerBitmap((String) IconCodes.iconCodes.get("alarm"), ThemeColors.getColor(context, "red_bg"), alarmItem.pinned));
                }
                // The pinned flag picks the variant that the branch above has made sure exists.
                markerOptions.icon(alarmItem.pinned ? alarmIconSelected : alarmIcon);
                // Single markers get no title or snippet; only cluster markers carry text.
                markerOptions.title(null);
                markerOptions.snippet(null);
                // Z-indexes order the layers: alarms at 100000 sit above beacons at 300, work
                // resources at 200 and client locations at 100. Cluster markers use one more than
                // their items, except alarm clusters, which share 100000.
                markerOptions.zIndex(100000F);
            }
            break;
            case 1: {
                Beacon beacon = ((BeaconItem) item).beacon;
                int color = context.getResources().getColor(R.color.state_yellow);

                if (beacon.isDistanceEvent() || beacon.isInRangeEvent()) {
                    context.getResources().getColor(R.color.state_green);
                }

                // The beacon icon is built once, from the colour chosen for the first beacon
                // rendered, and that same icon is reused for every later beacon.
                BitmapDescriptor icon = beaconIcon;
                if (icon == null) {
                    icon = BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("beacon"), color, false));
                    beaconIcon = icon;

                }
                markerOptions.icon(icon);
                markerOptions.title(null);
                markerOptions.snippet(null);
                markerOptions.zIndex(300.0F);
            }
            break;
            case 2: {
                BitmapDescriptor icon;
                ClientLocationMarkerItem locationItem = (ClientLocationMarkerItem) item;

                // All client locations share one orange icon, created on first use.
                icon = clientLocationIcon;
                if (icon == null) {
                    icon = BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("client_location"), context.getResources().getColor(R.color.dOrange), false));
                    clientLocationIcon = icon;
                }

                markerOptions.icon(icon);
                markerOptions.title(null);
                markerOptions.snippet(null);
                markerOptions.zIndex(100f);
            }
            break;
            default: {
                WorkResourceItem workResourceItem = (WorkResourceItem) item;

                // Works like the alarm branch: one cached icon per pinned state, created only when
                // that state's icon is still null.
                if (workResourceItem.pinned && workResourceSelectedIcon == null) {
                    workResourceSelectedIcon = BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("work_resource"), context.getResources().getColor(R.color.standard_blue), workResourceItem.pinned));
                } else if (!(workResourceItem.pinned) && workResourceIcon == null) {
                    workResourceIcon = BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("work_resource"), context.getResources().getColor(R.color.standard_blue), workResourceItem.pinned));
                }
                markerOptions.icon(workResourceItem.pinned ? workResourceSelectedIcon : workResourceIcon);
                markerOptions.title(null);
                markerOptions.snippet(null);
                markerOptions.zIndex(200F);
            }
        }
    }

    /**
     * Tags each marker with the entity behind it (work order, beacon, client location or work
     * resource), so code holding only the Marker can get it back with getTag.
     */
    @Override
    public final void onClusterItemRendered(ClusterItem item, Marker marker) {
        switch (type) {
            case 0: {
                WorkOrderItem alarmItem = (WorkOrderItem) item;
                marker.setTag(alarmItem.workOrder);
            }
            break;
            case 1: {
                BeaconItem beaconItem = (BeaconItem) item;
                marker.setTag(beaconItem.beacon);
            }
            break;
            case 2: {
                ClientLocationMarkerItem location = (ClientLocationMarkerItem) item;
                marker.setTag(location.clientLocation);
            }
            break;
            default: {
                WorkResourceItem workResourceItem = (WorkResourceItem) item;
                marker.setTag(workResourceItem.workResource);
            }
        }
    }

    @Override
    public final void onBeforeClusterRendered(Cluster<ClusterItem> cluster, MarkerOptions markerOptions) {
        switch (type) {
            case 0: {
                // The superclass call comes first, so the icon, title, snippet and z-index set
                // below replace any values it put into markerOptions.
                super.onBeforeClusterRendered(cluster, markerOptions);
                int size = cluster.getItems().size();
                StringBuilder alarmNames = new StringBuilder();
                // The double cast is unchecked; an item of another class fails with
                // ClassCastException only when the loop reaches it.
                for (WorkOrderItem alarmItem : (Collection<WorkOrderItem>) (Collection) cluster.getItems()) {
                    alarmNames.append(alarmItem.workOrder.getName());
                    // Each name ends with a newline, so a cluster of alarms named A and B gets the
                    // snippet "A\nB\n", including the trailing newline.
                    alarmNames.append("\n");
                }
                MarkerIconFactory iconFactory = MarkerIconFactory.getInstance();
                String iconCode = IconCodes2.getIconCode("alarm");
                // The item count is passed to the icon factory together with the layer colour and
                // the icon code; seven alarms pass a size of 7.
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.createClusterBitmap(ThemeColors.getColor(context, "red_bg"), size, iconCode)));
                markerOptions.title("ALARMS");
                markerOptions.snippet(alarmNames.toString());
                markerOptions.zIndex(100000f);
            }
            break;
            case 1: {
                super.onBeforeClusterRendered(cluster, markerOptions);
                int size = cluster.getItems().size();
                StringBuilder beaconSerials = new StringBuilder();
                for (BeaconItem beaconItem : (Collection<BeaconItem>) (Collection) cluster.getItems()) {
                    // Beacons in a cluster are listed by getId2 rather than by a name.
                    beaconSerials.append(beaconItem.beacon.getId2());
                    beaconSerials.append("\n");
                }
                MarkerIconFactory iconFactory = MarkerIconFactory.getInstance();
                String iconCode = IconCodes2.getIconCode("beacon");
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.createClusterBitmap(context.getResources().getColor(R.color.state_yellow), size, iconCode)));
                markerOptions.title("BEACONS");
                markerOptions.snippet(beaconSerials.toString());
                markerOptions.zIndex(301f);
            }
            break;
            case 2: {
                super.onBeforeClusterRendered(cluster, markerOptions);
                int size = cluster.getItems().size();
                StringBuilder locationNames = new StringBuilder();
                for (ClientLocationMarkerItem locationItem : (Collection<ClientLocationMarkerItem>) (Collection) cluster.getItems()) {
                    locationNames.append(locationItem.clientLocation.getName());
                    locationNames.append("\n");
                }
                MarkerIconFactory iconFactory = MarkerIconFactory.getInstance();
                String iconCode = IconCodes2.getIconCode("client_location");
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.createClusterBitmap(context.getResources().getColor(R.color.dOrange), size, iconCode)));
                markerOptions.title("CLIENT LOCATIONS");
                markerOptions.snippet(locationNames.toString());
                markerOptions.zIndex(101f);
            }
            break;
            default: {
                super.onBeforeClusterRendered(cluster, markerOptions);
                int size = cluster.getItems().size();
                MarkerIconFactory iconFactory = MarkerIconFactory.getInstance();
                String iconCode = IconCodes2.getIconCode("work_resource");
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.createClusterBitmap(context.getResources().getColor(R.color.standard_blue), size, iconCode)));
                markerOptions.title("WORKRESOURCE CLUSTER");
                // Work-resource clusters list no member names; the snippet is built from the
                // cluster size alone.
                markerOptions.snippet(StringUtils2.concat(size, "WORK RESOURCE CLUSTER WITH SIZE: "));
                markerOptions.zIndex(201F);
            }
        }
    }

}
