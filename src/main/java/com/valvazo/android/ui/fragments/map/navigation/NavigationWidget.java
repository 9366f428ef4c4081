/*
 * Shows two buttons, show position and navigate, for one target held in navigationState: a work
 * resource, a point, a client location or a beacon. Each setter stores the target and then
 * recomputes visibility, so the whole widget stays hidden while the state has no valid position. A
 * click either opens MainActivity with an action string and extras, when the app settings enable
 * the internal map, or hands the position to an external app through ExternalAppsManager. The
 * listener is told before each hand-off, except when a work resource target is forwarded through
 * WorkResourcesManager.
 */
package com.valvazo.android.ui.fragments.map.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_button_view.GenericIconButtonView;
import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.gta.components.ExternalAppsComponent.ExternalAppsComponent;
import com.valvazo.android.services.gta.components.ExternalAppsComponent.ExternalAppsManager;
import com.valvazo.android.services.gta.components.WorkResourcesComponent.WorkResourcesManager;

import unnamed.AppSettings;
import unnamed.NavigationListener;
import org.parceler.Parcels;

public class NavigationWidget extends LinearLayout implements View.OnClickListener {
    /**
     * Every setter writes to this one object, and it is parcelled whole into the navigate-to
     * intent, so MainActivity receives the same target that the widget shows.
     */
    public final NavigationToState navigationState = new NavigationToState();


    public final boolean showPositionEnabled;
    /**
     * Set only in the constructor, and only when an external app is available; while false, the
     * navigate button stays GONE even when there is a valid position.
     */
    public boolean navigateEnabled;


    public final GenericIconButtonView showPositionButton;
    public final GenericIconButtonView navigateButton;


    public NavigationListener listener;


    public NavigationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_navigation_widget, this, true);

        // Puts the state into its unsupported state before any updateVisibility call reads it.
        navigationState.setUnSupportedState();

        // Is show position enabled? Always. If there is no way to display map internally,
        // an external application is used instead.
        showPositionEnabled = true;
        updateVisibility();

        // Direct navigation is enabled only if an external application can be used.
        if (ExternalAppsComponent.isAvailable(getContext())) {
            navigateEnabled = true;
            updateVisibility();
        }

        showPositionButton = (GenericIconButtonView) view.findViewById(R.id.showPositionView);
        showPositionButton.setOnClickListener(this);

        navigateButton = (GenericIconButtonView) view.findViewById(R.id.navigateToView);
        navigateButton.setOnClickListener(this);

        // Runs again once both buttons are assigned, so their visibility reflects
        // showPositionEnabled and navigateEnabled.
        updateVisibility();
    }


    /**
     * Each setter replaces the current target and recomputes visibility; which targets count as
     * having a valid position is decided inside NavigationToState.
     */
    public void setWorkResource(WorkResource workResource) {
        navigationState.setToWorkResource(workResource);
        updateVisibility();
    }

    public void setToLatLng(LatLng latLng) {
        navigationState.setToLatLng(latLng);
        updateVisibility();
    }

    public void setClientLocation(ClientLocation clientLocation) {
        navigationState.setToClientLocation(clientLocation);
        updateVisibility();
    }

    public void setToBeacon(Beacon beacon) {
        navigationState.setToBeacon(beacon);
        updateVisibility();
    }

    /**
     * May stay null; onClick checks for null before each callback.
     */
    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }


    /**
     * The widget's own visibility depends only on whether there is a valid position, and the
     * button flags matter only when there is. For example, a valid position with navigateEnabled
     * false shows the widget with just the show position button.
     */
    public final void updateVisibility() {
        if (navigationState.isHasValidPosition()) {
            setVisibility(View.VISIBLE);
            showPositionButton.setVisibility(showPositionEnabled ? View.VISIBLE : View.GONE);
            navigateButton.setVisibility(navigateEnabled ? View.VISIBLE : View.GONE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        if (showPositionButton.equals(view)) {
            LatLng latLng = navigationState.getPosition();

            // With no position there is nothing to show, so the method returns before the listener
            // is told.
            if (latLng == null) {
                return;
            }

            // The internal map takes priority over an external app; if neither is available, the
            // click does nothing and the listener is not told.
            if (AppSettings.getInstance().isEnableMap()) {
                if (listener != null) {
                    listener.onShowPosition();
                }

                Context context = getContext();

                if (context == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_lat_lng", latLng);

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is
                // not an Activity.
                context.startActivity(new Intent(context, MainActivity.class)
                        .setAction("com.valvazo.android.map.showPosition")
                        .putExtras(bundle)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                );
            } else if (ExternalAppsComponent.isAvailable(getContext())) {
                if (listener != null) {
                    listener.onShowPosition();
                }

                ExternalAppsManager externalAppsManager = new ExternalAppsManager(getContext());
                externalAppsManager.showPosition(latLng);
            }
        } else if (navigateButton.equals(view)) {
            // In-app navigation needs both the map and navigation settings; if either is off, the
            // click falls back to an external app when one is available.
            if (AppSettings.getInstance().isEnableMap() && AppSettings.getInstance().isEnableNavigation()) {
                if (listener != null) {
                    listener.onNavigateTo();
                }

                Context context = getContext();

                if (navigationState == null || context == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                // Parcels.wrap makes the state Parcelable, so the whole target travels with the
                // intent and not only its coordinates.
                bundle.putParcelable("extra_navigation_to_state", Parcels.wrap(navigationState));

                context.startActivity(new Intent(context, MainActivity.class)
                        .setAction("com.valvazo.android.map.navigateTo")
                        .putExtras(bundle)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                );
            } else if (ExternalAppsComponent.isAvailable(getContext())) {
                // A work resource with a user id is sent through WorkResourcesManager with the
                // current coordinates, and the method returns early, so the listener is not told
                // and no external navigation app opens.
                if (navigationState.isToWorkResourceState()) {

                    WorkResource workResource = navigationState.getToWorkResource();

                    if (workResource != null && workResource.getUserId() != null) {
                        double latitude = navigationState.getPosition().latitude;
                        double longitude = navigationState.getPosition().longitude;
                        String userId = workResource.getUserId();

                        WorkResourcesManager workResourcesManager = new WorkResourcesManager(getContext());
                        workResourcesManager.sendNavigateToWorkResource(userId, latitude, longitude);

                        return;
                    }
                }

                // This is the general fallback: the listener is told first, and then external
                // navigation starts only if a position exists.
                if (listener != null) {
                    listener.onNavigateTo();
                }

                ExternalAppsManager externalAppsManager = new ExternalAppsManager(getContext());
                LatLng latLng = navigationState.getPosition();

                if (latLng != null) {
                    externalAppsManager.navigateTo(latLng.latitude, latLng.longitude);
                }
            }
        }
    }
}
