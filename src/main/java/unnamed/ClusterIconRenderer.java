package unnamed;

import com.google.android.gms.maps.model.Marker;
import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.Beacon;

import java.util.Collection;

/**
 * Styles markers and clusters for alarms, beacons, client locations and work resources;
 * {@link #type} selects which of them this renderer handles.
 */
public final class ClusterIconRenderer extends LocationMarkerRenderer {
    // cached item icons
    public static MarkerIcon beaconIcon;
    /**
     * These are static and shared by every renderer. Each icon is built on first use and then
     * reused, so later context or color changes do not rebuild it.
     */
    public static MarkerIcon workResourceIcon;
    public static MarkerIcon workResourceSelectedIcon;
    public static MarkerIcon alarmIconSelected;
    public static MarkerIcon alarmIcon;
    public static MarkerIcon clientLocationIcon;
    /**
     * 0 means alarms, 1 beacons, 2 client locations, anything else work resources. The item
     * classes must match this value, or the casts fail.
     */
    public final int type;
    public final Context context;

    public ClusterIconRenderer(Context context, KeyRingLocationsState map, ClusterCollections clusterManager, int type) {
        super(context, map, clusterManager);
        this.type = type;
        // Every branch sets the same value. ClusterSync clusters only when the size is greater
        // than 5, so clustering starts at 6 items.
        switch (type) {
            case 1:
                this.context = context;
                minClusterSize = 5;
                break;
            case 2:
                this.context = context;
                minClusterSize = 5;
                break;
            case 3:
                this.context = context;
                minClusterSize = 5;
                break;
            default:
                this.context = context;
                minClusterSize = 5;
                break;
        }
    }


    @Override
    public final void styleMarker(MapMarkerInfo item, MarkerOptions markerOptions) {
        switch (type) {
            case 0: {
                AlarmItem alarmItem = (AlarmItem) item;
                // The selected and unselected alarm icons are cached separately, and each is built
                // with its own selection flag.
                if (alarmItem.selected && alarmIconSelected == null) {
                    alarmIconSelected = TokenUtils.toIcon(MarkerIconFactory.getInstance().createMarkerBitmap((String) IconCodes.iconCodes.get("alarm"), ThemeColors.resolveColor(context, "red_bg"), alarmItem.selected));
                } else if (!(alarmItem.selected) && alarmIcon == null) {
                    alarmIcon = TokenUtils.toIcon(MarkerIconFactory.getInstance().createMarkerBitmap((String) IconCodes.iconCodes.get("alarm"), ThemeColors.resolveColor(context, "red_bg"), alarmItem.selected));
                }
                markerOptions.o = alarmItem.selected ? alarmIconSelected : alarmIcon;
                // Clears the text that ClusterSync copied from the item's title and snippet, so
                // alarm markers show none.
                markerOptions.e = null;
                markerOptions.n = null;
                // Alarm markers and alarm clusters both use 100000. Other types use a cluster
                // value one above their marker value: 300/301, 100/101, 200/201.
                markerOptions.y = 100000F;
                markerOptions.x();
            }
            break;
            case 1: {
                Beacon beacon = ((BeaconItem) item).beacon;
                // The beacon icon is built once with state_yellow and then reused for every
                // beacon.
                int color = context.getResources().getColor(R.color.state_yellow);

                if (beacon.isDistanceEvent() || beacon.isInRangeEvent()) {
                    context.getResources().getColor(R.color.state_green);
                }

                MarkerIcon icon = beaconIcon;
                if (icon == null) {
                    icon = TokenUtils.toIcon(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("beacon"), color, false));
                    beaconIcon = icon;

                }
                markerOptions.o = icon;
                markerOptions.e = null;
                markerOptions.n = null;
                markerOptions.y = 300.0F;
            }
            break;
            case 2: {
                MarkerIcon icon;
                ClientLocationItem locationItem = (ClientLocationItem) item;

                // A single cached icon serves every client location; there is no selected variant.
                icon = clientLocationIcon;
                if (icon == null) {
                    icon = TokenUtils.toIcon(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("client_location"), context.getResources().getColor(R.color.dOrange), false));
                    clientLocationIcon = icon;
                }

                markerOptions.o = icon;
                markerOptions.e = null;
                markerOptions.n = null;
                markerOptions.y = 100f;
            }
            break;
            default: {
                WorkResourceItem workResourceItem = (WorkResourceItem) item;

                // Selected and unselected work resource icons are cached separately, as with
                // alarms.
                if (workResourceItem.selected && workResourceSelectedIcon == null) {
                    workResourceSelectedIcon = TokenUtils.toIcon(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("work_resource"), context.getResources().getColor(R.color.standard_blue), workResourceItem.selected));
                } else if (!(workResourceItem.selected) && workResourceIcon == null) {
                    workResourceIcon = TokenUtils.toIcon(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("work_resource"), context.getResources().getColor(R.color.standard_blue), workResourceItem.selected));
                }
                markerOptions.o = workResourceItem.selected ? workResourceSelectedIcon : workResourceIcon;
                markerOptions.e = null;
                markerOptions.n = null;
                markerOptions.y = 200F;
                markerOptions.x();
            }
        }
    }

    @Override
    public final void bindMarker(MapMarkerInfo item, Marker marker) {
        switch (type) {
            case 0: {
                AlarmItem alarmItem = (AlarmItem) item;
                marker.setTag(alarmItem.alarm);
            }
            break;
            case 1: {
                BeaconItem beaconItem = (BeaconItem) item;
                marker.setTag(beaconItem.beacon);
            }
            break;
            case 2: {
                ClientLocationItem location = (ClientLocationItem) item;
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
    public final void styleCluster(TaskEntry cluster, MarkerOptions markerOptions) {
        switch (type) {
            case 0: {
                // Runs the base styling first; the fields set below then overwrite it.
                super.styleCluster(cluster, markerOptions);
                int size = cluster.getItems().size();
                StringBuilder alarmNames = new StringBuilder();
                // One name per line, with a trailing newline: alarms "A" and "B" give "A\nB\n".
                for (AlarmItem alarmItem : (Collection<AlarmItem>) cluster.getItems()) {
                    alarmNames.append(alarmItem.alarm.getName());
                    alarmNames.append("\n");
                }
                MarkerIconFactory iconFactory = MarkerIconFactory.getInstance();
                String iconCode = IconCodes2.getIconCode("alarm");
                markerOptions.o = TokenUtils.toIcon(iconFactory.createClusterBitmap(ThemeColors.resolveColor(context, "red_bg"), size, iconCode));
                markerOptions.e = "ALARMS";
                markerOptions.n = alarmNames.toString();
                markerOptions.y = 100000f;
                markerOptions.x();
            }
            break;
            case 1: {
                super.styleCluster(cluster, markerOptions);
                int size = cluster.getItems().size();
                StringBuilder beaconSerials = new StringBuilder();
                // The snippet lists beacon ids, not names.
                for (BeaconItem beaconItem : (Collection<BeaconItem>) cluster.getItems()) {
                    beaconSerials.append(beaconItem.beacon.getId2());
                    beaconSerials.append("\n");
                }
                MarkerIconFactory iconFactory = MarkerIconFactory.getInstance();
                String iconCode = IconCodes2.getIconCode("beacon");
                markerOptions.o = TokenUtils.toIcon(iconFactory.createClusterBitmap(context.getResources().getColor(R.color.state_yellow), size, iconCode));
                markerOptions.e = "BEACONS";
                markerOptions.n = beaconSerials.toString();
                markerOptions.y = 301f;
            }
            break;
            case 2: {
                super.styleCluster(cluster, markerOptions);
                int size = cluster.getItems().size();
                StringBuilder locationNames = new StringBuilder();
                for (ClientLocationItem locationItem : (Collection<ClientLocationItem>) cluster.getItems()) {
                    locationNames.append(locationItem.clientLocation.getName());
                    locationNames.append("\n");
                }
                MarkerIconFactory iconFactory = MarkerIconFactory.getInstance();
                String iconCode = IconCodes2.getIconCode("client_location");
                markerOptions.o = TokenUtils.toIcon(iconFactory.createClusterBitmap(context.getResources().getColor(R.color.dOrange), size, iconCode));
                markerOptions.e = "CLIENT LOCATIONS";
                markerOptions.n = locationNames.toString();
                markerOptions.y = 101f;
            }
            break;
            default: {
                super.styleCluster(cluster, markerOptions);
                // Work resource clusters list no names; the snippet is built from the size alone.
                int size = cluster.getItems().size();
                MarkerIconFactory iconFactory = MarkerIconFactory.getInstance();
                String iconCode = IconCodes2.getIconCode("work_resource");
                markerOptions.o = TokenUtils.toIcon(iconFactory.createClusterBitmap(context.getResources().getColor(R.color.standard_blue), size, iconCode));
                markerOptions.e = "WORKRESOURCE CLUSTER";
                markerOptions.n = StringUtils2.concat(size, "WORK RESOURCE CLUSTER WITH SIZE: ");
                markerOptions.y = 201F;
                markerOptions.x();
            }
        }
    }

}
