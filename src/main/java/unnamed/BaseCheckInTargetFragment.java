/*
 * Base fragment for a check-in target list that wraps its context, reads depot and container ids
 * from its arguments and sets up a camera scanner toggle. Attach comes first: either onAttach
 * overload creates the wrapper and runs injection at most once, and onAttach(Context) also casts
 * the host to ActivityCallbacks. onViewCreated then finds and hides views and hands the host, the
 * preview container and the toggle to a KeyManagementCameraToggle, with this fragment as the scan
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.library.ui.generic_toggle_button.GenericToggleButtonView;
import com.valvazo.android.ui.features.keymanagement.KeyManagementCameraToggle;
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetDepotItemView;

public abstract class BaseCheckInTargetFragment extends GtaFragment implements ScanListener {
    /**
     * defaultDepotId, depotId and containerId stay null unless onAttach(Context) finds their
     * argument keys.
     */
    public String defaultDepotId;
    public GenericTextView depotTitleView;
    public ConstraintLayout toolbar;
    public CheckInTargetDepotItemView depotItemView;
    public String depotId;
    public DefaultItemAnimator settingsStore;
    public GenericToggleButtonView scannerToggle;
    public KeyManagementCameraToggle keyRingController;
    public FrameLayout cameraPreviewContainer;
    public GenericTextView selectTargetText;
    /**
     * Set in onAttach(Context), which runs before onViewCreated, so it is in place when
     * onViewCreated passes it to the camera toggle.
     */
    public ActivityCallbacks host;
    public GenericTextButton doneButton;
    public InjectingContextWrapper contextWrapper3;
    /**
     * Captured once, together with the wrapper; when true, getContext keeps returning the wrapper
     * even after the base context is gone.
     */
    public boolean contextAvailable = false;
    public String containerId;
    public boolean injected = false;
    public RecyclerView recyclerView;

    @Override
    public final void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        final InjectingContextWrapper contextWrapper = contextWrapper3;
        // Passes checkState the condition that no wrapper exists yet or that the existing wrapper
        // resolves to this same activity, since the wrapper is built once and never replaced, so a
        // re-attach to another activity would keep the old one.
        ViewModelScopes.checkState(contextWrapper == null || ComponentBuilder.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        // Both onAttach overloads can run for one attach; the guards in ensureContextWrapper3 and
        // inject turn the repeated calls into no-ops.
        ensureContextWrapper3();
        inject();
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        super.inject();
    }

    public final void ensureContextWrapper3() {
        if (contextWrapper3 == null) {
            contextWrapper3 = new InjectingContextWrapper(super.getContext(), this);
            contextAvailable = ContextChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // contextAvailable only becomes true inside ensureContextWrapper3, so when this test
        // passes with a null base context the wrapper already exists and is returned as is.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper3();
        return contextWrapper3;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone whose context wraps the original inflater and this
        // fragment, so inflated views see that wrapper.
        return layoutInflater.cloneInContext(new InjectingContextWrapper(layoutInflater, this));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_km_check_in_target_list, container, false);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper3();
        inject();
        settingsStore = new DefaultItemAnimator();
        try {
            this.host = (ActivityCallbacks) context;
        } catch (final ClassCastException e) {
            // Rethrows as ClassCastException with a message built from the context and the
            // required interface name.
            throw new ClassCastException(StringUtils.appendClassName(ActivityCallbacks.class, StringUtils.concat(context, " must implement ")));
        }

        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Each id is copied only when its key is present, so an absent key leaves its field
            // unchanged.
            if (arguments.containsKey("args_key_depot_id")) {
                depotId = arguments.getString("args_key_depot_id");
            }
            if (arguments.containsKey("args_key_container_id")) {
                containerId = arguments.getString("args_key_container_id");
            }
            if (arguments.containsKey("args_default_key_depot_id")) {
                defaultDepotId = arguments.getString("args_default_key_depot_id");
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull final View v, final Bundle savedInstanceState) {
        depotTitleView = v.findViewById(R.id.depotTitle);
        depotTitleView.setVisibility(View.GONE);
        selectTargetText = v.findViewById(R.id.select_target_text);
        depotItemView = v.findViewById(R.id.checkIn_depot_button);
        toolbar = v.findViewById(R.id.checkInTargetToolbar);
        scannerToggle = v.findViewById(R.id.toggleScannerView);

        // set view to gone initially
        toolbar.setVisibility(View.GONE);

        // setup the camera preview
        cameraPreviewContainer = v.findViewById(R.id.cameraPreview);
        cameraPreviewContainer.setVisibility(View.GONE);
        // Uses the view lifecycle owner, so the toggle follows this view's lifetime rather than
        // the fragment's.
        keyRingController = new KeyManagementCameraToggle(getViewLifecycleOwner(), this, host, cameraPreviewContainer, scannerToggle);

        doneButton = v.findViewById(R.id.keyring_list_done_button);
        doneButton.setVisibility(View.GONE);
    }

    @Override
    public void onBarcodeScanned(ScanResult scan) {

    }
}
