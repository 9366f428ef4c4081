/*
 * Shows the navigation panel over the map: a preview card with start, destination and transport
 * mode, and a turn-by-turn card with the current and next maneuvers and a status line. onCreate
 * makes the GTAMapManager and onViewCreated binds every view, so both must have run before clicks,
 * toggles or updates arrive. navigationState and navigationProgressState are public and are read
 * but never assigned here. updateNavigationViews copies them into the views. Clicks and toggle
 * changes become string-keyed requests sent through mapManager, and refreshChildFragment hides the
 * panel with an animation.
 */
package com.valvazo.android.ui.fragments.map.navigation;

import android.os.Bundle;
import android.text.Html;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.akexorcist.googledirection.model.Step;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.library.ui.generic_toggle_button.GenericToggleButtonView;
import com.valvazo.android.services.gta.components.GTAMapComponent.GTAMapManager;
import com.valvazo.android.services.gta.components.GTAMapComponent.NavigationProgressState;
import com.valvazo.android.services.gta.components.GTAMapComponent.NavigationState;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState;

import unnamed.Clock;
import unnamed.GtaFragment;
import unnamed.MultiActionHandler;
import unnamed.ToggleListener;

public class GTANavigationFragment extends GtaFragment implements View.OnClickListener, ToggleListener {

    public GenericTextView statusView;
    public GenericTextView fromAddressView;
    public GenericTextView turnByTurnInstructionsView;
    public GenericTextView turnByTurnNextManeuverTextView;
    public GenericTextView toAddressView;
    public GenericTextView toTextView;
    public GenericIconView cancelView;
    public GenericIconView startNavigationView;
    public GenericIconView startRoutePreviewView;
    public GenericIconView toIconView;
    public GenericIconView turnByTurnManeuverView;
    public GenericIconView turnByTurnNextManeuverView;
    public GenericToggleButtonView drivingToggleButton;
    public GenericToggleButtonView walkingToggleButton;
    /**
     * Created in onCreate. Every request that clicks and toggles send goes through it.
     */
    public GTAMapManager mapManager;
    /**
     * Supplies the closest and next route steps and the remaining distances. Without it the
     * turn-by-turn card keeps its previous text.
     */
    public NavigationProgressState navigationProgressState;
    /**
     * Flags active, showingPreview and running choose which card is shown.
     */
    public NavigationState navigationState;
    public ProgressBar progressView;
    public RelativeLayout activeHolder;
    public RelativeLayout previewHolder;
    public RelativeLayout statusHolder;

    /**
     * Its only effect is hiding this fragment. The hide is animated over 500 ms when the fragment
     * is resumed.
     */
    public final void refreshChildFragment() {
        // Nothing is done while the panel is hidden already. The transition runs only when the
        // fragment is resumed, so the layout change is animated only while the user can see it.
        if (!isVisible()) return;
        if (isResumed()) {
            TransitionSet transition = new AutoTransition();
            transition.setDuration(500L);
            // The transition must begin before the hide so it records the parent's layout first.
            // Siblings then slide into the freed space instead of jumping.
            TransitionManager.beginDelayedTransition(((ViewGroup)requireView().getParent()), transition);
        }

        // Hides the panel through the map's fragment manager, which holds it, and commits at once.
        FragmentManager parentFragmentManager = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = parentFragmentManager.beginTransaction();
        fragmentTransaction.hide(this);
        fragmentTransaction.commitNow();
    }

    /**
     * Sends the chosen mode under "extra_transport_mode" and shows the spinner. Within this class
     * only onViewCreated sets the spinner back to GONE.
     */
    public final void selectTransportMode(String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_transport_mode", mode);
        mapManager.sendRequest(bundle, "map_select_transport_mode");
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the two toggles to match the state's travel mode. Any mode other than "driving" or
     * "walking" leaves both toggles as they are.
     */
    public final void updateTransportToggles() {
        if (navigationState == null) return;

        if ("driving".equals(navigationState.travelMode)) {
            drivingToggleButton.setChecked(true);
            walkingToggleButton.setChecked(false);
        } else if ("walking".equals(navigationState.travelMode)) {
            drivingToggleButton.setChecked(false);
            walkingToggleButton.setChecked(true);
        }
    }

    /**
     * The status holder is hidden first, so it stays hidden when there is no state or when none of
     * the flags below is set.
     */
    public final void updateNavigationViews() {
        statusHolder.setVisibility(View.GONE);
        if (navigationState == null) return;
        // The state is read while holding its monitor, so writers that lock the same object cannot
        // change it halfway through an update.
        synchronized (navigationState) {
            // active is tested before showingPreview and running, so a state with active and
            // running both set shows the preview card.
            if (navigationState.active) {
                previewHolder.setVisibility(View.VISIBLE);
                activeHolder.setVisibility(View.GONE);
                statusHolder.setVisibility(View.VISIBLE);
                startNavigationView.setVisibility(View.VISIBLE);
                startNavigationView.setIconName("direction");
                startNavigationView.setIconBackgroundColor("blue_bg");
                startRoutePreviewView.setVisibility(View.VISIBLE);

                CurrentLocationState startLocationState = navigationState.startLocationState;
                // With no start address, the from field keeps whatever text it had.
                if (startLocationState != null && startLocationState.getAddress() != null) {
                    GsonHelper.toJson(startLocationState.getAddress());
                    fromAddressView.setText(startLocationState.getShortAddressText(getContext()));
                }

                NavigationToState toState = navigationState.destination;
                if (toState != null) {
                    // True when any of the four destination kinds is set.
                    if (toState.hasSupportedState()) {
                        toTextView.setText(toState.getHeaderText(getContext()));
                        toIconView.setIconName(toState.getIconName());
                        toAddressView.setText(toState.getToText(getContext()));
                    } else {
                        // Unsupported destination: clear the target views
                        toIconView.setIconName(null);
                        toAddressView.setText(null);
                    }
                }

                updateTransportToggles();

                boolean externalActive = navigationState.active;
                String html = null;
                // No status markup is made for a preview, and Html.fromHtml cannot take null.
                statusView.setText(html == null ? null : Html.fromHtml(html));

            } else if (navigationState.showingPreview || navigationState.running) {
                previewHolder.setVisibility(View.GONE);
                activeHolder.setVisibility(View.VISIBLE);
                statusHolder.setVisibility(View.VISIBLE);
                startNavigationView.setVisibility(View.GONE);
                startRoutePreviewView.setVisibility(View.GONE);

                if (navigationProgressState != null) {
                    Step step = navigationProgressState.getClosestStep();
                    if (step != null) {
                        turnByTurnInstructionsView.setText(Html.fromHtml(step.htmlInstruction));
                        String classHint = step.maneuver;
                        // A step without a maneuver gets a generic arrow icon.
                        if (classHint == null) classHint = "direction_arrow";
                        // Icon names use underscores, so a maneuver "turn-left" becomes the icon
                        // name "turn_left".
                        turnByTurnManeuverView.setIconName(classHint.replace("-", "_"));
                    }

                    Step nextStep = navigationProgressState.getNextStep();
                    if (nextStep != null) {
                        String nextClassHint = nextStep.maneuver;
                        if (nextClassHint == null) nextClassHint = "direction_arrow";
                        turnByTurnNextManeuverView.setIconName(nextClassHint.replace("-", "_"));
                        // The text under the next maneuver is the distance left to the end of the
                        // current step.
                        turnByTurnNextManeuverTextView.setText(MultiActionHandler.formatDistance(navigationProgressState.getDistanceToStepEndLocation()));
                    }

                    // Elapsed time since navigation started, which fills the second slot of the
                    // status string.
                    String diffTime = Clock.formatElapsedTime(navigationState.startedAt);
                    double distanceRemaining = navigationProgressState.getDistanceToEndLocation();
                    // Distances above 1000 are shown in km with two decimals, so 2500 gives "2.50
                    // km". Otherwise they are whole metres, so exactly 1000 gives "1000 m" and
                    // 850.4 gives "850 m".
                    String distStr = distanceRemaining > 1000 ? String.format("%.2f km", distanceRemaining/1000) : String.format("%.0f m", distanceRemaining);

                    // The resource string takes the distance first and then the time, and it is
                    // rendered as HTML.
                    String statusText = String.format(getString(R.string.map_navigation_status_active), distStr, diffTime);
                    statusView.setText(Html.fromHtml(statusText));
                }
            }
        }
    }

    /**
     * isChecked is not read, so both checking and unchecking a button send a request for that
     * button's mode.
     */
    @Override
    public final void onToggleChanged(GenericToggleButtonView genericToggleButton, boolean isChecked) {
        if (walkingToggleButton.equals(genericToggleButton)) {
            selectTransportMode("walking");
        } else if (drivingToggleButton.equals(genericToggleButton)) {
            selectTransportMode("driving");
        }
    }

    /**
     * The start buttons act only while the state is active. For cancel the flags are tested in the
     * order showingPreview, running, active, and the first one that is set picks the stop request.
     */
    @Override
    public final void onClick(View view) {
        if (startNavigationView.equals(view)){
            if (navigationState.active) {
                mapManager.sendRequest(null, "map_start_navigation");
            }
        } else if (startRoutePreviewView.equals(view)) {
            if (navigationState.active) {
                mapManager.sendRequest(null, "map_start_route_preview");
            }
        } else if (cancelView.equals(view)) {
            if (navigationState.showingPreview) {
                mapManager.sendRequest(null, "map_stop_navigation");
            } else if (navigationState.running) {
                mapManager.sendRequest(null, "map_stop_route_preview");
            } else if (navigationState.active) {
                mapManager.sendRequest(null, "map_stop_preview");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view exists, so handlers bound in onViewCreated can use it.
        mapManager = new GTAMapManager(getContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_gta_navigation, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each view is looked up once, its listener is attached, and it starts empty or hidden
        // until the first updateNavigationViews call fills it.
        progressView = view.findViewById(R.id.progressView);
        progressView.setVisibility(View.GONE);

        cancelView = view.findViewById(R.id.cancelView);
        cancelView.setOnClickListener(this);

        fromAddressView = view.findViewById(R.id.fromAddress);
        fromAddressView.setText(null);

        toAddressView = view.findViewById(R.id.toAddress);
        toAddressView.setText(null);

        toTextView = view.findViewById(R.id.toTextView);
        toTextView.setText(null);

        toIconView = view.findViewById(R.id.toIconView);

        drivingToggleButton = view.findViewById(R.id.transportModeDriving);
        drivingToggleButton.setListener(this);

        walkingToggleButton = view.findViewById(R.id.transportModeWalking);
        walkingToggleButton.setListener(this);

        statusView = view.findViewById(R.id.statusView);
        statusView.setText(null);

        startNavigationView = view.findViewById(R.id.startNavigationView);
        startNavigationView.setOnClickListener(this);

        startRoutePreviewView = view.findViewById(R.id.startRoutePreviewView);
        startRoutePreviewView.setOnClickListener(this);

        previewHolder = view.findViewById(R.id.previewHolder);
        previewHolder.setVisibility(View.GONE);
        // An alpha of 210 out of 255 leaves the card background about 82% opaque, so the map shows
        // faintly through it.
        previewHolder.getBackground().setAlpha(210);

        activeHolder = view.findViewById(R.id.activeHolder);
        activeHolder.setVisibility(View.GONE);
        activeHolder.getBackground().setAlpha(210);

        statusHolder = view.findViewById(R.id.statusHolder);
        statusHolder.getBackground().setAlpha(210);
        // Hidden until updateNavigationViews finds an active, previewing or running state.
        statusHolder.setVisibility(View.GONE);

        turnByTurnInstructionsView = view.findViewById(R.id.turnByTurnInstructions);
        turnByTurnInstructionsView.setText(null);

        turnByTurnManeuverView = view.findViewById(R.id.turnByTurnManeuver);
        turnByTurnManeuverView.setText(null);

        turnByTurnNextManeuverView = view.findViewById(R.id.turnByTurnNextManeuver);
        turnByTurnNextManeuverView.setText(null);

        turnByTurnNextManeuverTextView = view.findViewById(R.id.turnByTurnNextManeuverText);
        turnByTurnNextManeuverTextView.setText(null);
    }

}
