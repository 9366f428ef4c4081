/*
 * Base fragment for a key-ring list screen. On attach it wraps the context for injection, injects
 * once, keeps the host activity callbacks and reads depot and container ids from the arguments. On
 * view creation it binds every widget of the shared layout, wires the RecyclerView to an adapter,
 * layout manager and animator, and hides most controls so subclasses choose what to show.
 * getContext and onGetLayoutInflater both route through InjectingContextWrapper. The lazily built
 * contextWrapper2 is shared by both onAttach overloads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.library.ui.generic_toggle_button.GenericToggleButtonView;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.ui.features.keymanagement.KeyManagementCameraToggle;
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetContainerItemView;
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetDepotItemView;

import java.util.List;

public abstract class AbstractKeyRingListFragment
        extends GtaFragment
        implements ScanListener {

    /**
     * View fields stay null until onViewCreated binds them, so methods that touch them must run
     * after that.
     */
    public GenericTextButton doneButton;
    public FrameLayout cameraPreviewContainer;

    public RecyclerView recyclerView;
    public LinearLayout statusContainer;
    public GenericTextView noKeysView;
    public SwitchCompat showAllSwitch;

    /**
     * Set in onAttach(Context) by casting the attaching context.
     */
    public ActivityCallbacks host;
    public KeyRingListAdapter2 adapter;
    public DefaultItemAnimator itemAnimator;

    /**
     * Filled from the arguments only when their keys are present, otherwise null.
     */
    public String depotId;
    public String containerId;

    public GenericTextView checkInTargetText;
    public GenericTextButton chooseStorageButton;
    public CheckInTargetDepotItemView checkInTargetDepotView;
    public CheckInTargetContainerItemView checkInTargetContainerView;
    public KeyManagementCameraToggle keyRingPresenter;
    public GenericToggleButtonView scannerToggleView;

    public InjectingContextWrapper contextWrapper2;
    /**
     * Taken from ContextChecks.isGetContextFixDisabled; while false and the fragment is detached,
     * getContext returns null.
     */
    public boolean contextReady = false;
    /**
     * Both onAttach overloads call inject(), so this flag lets super.inject run only once per
     * instance.
     */
    public boolean injected = false;

    @Override
    public void onBarcodeScanned(ScanResult scan) {
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            super.inject();
        }
    }

    public final void ensureContextWrapper2() {
        // Built only once; later attaches reuse it, which is why onAttach(Activity) checks that it
        // still belongs to the same activity.
        if (contextWrapper2 == null) {
            // Calls super.getContext rather than the overridden getContext, which itself calls
            // this method and would recurse while the wrapper is still null.
            Context context = super.getContext();
            contextWrapper2 = new InjectingContextWrapper(context, this);
            contextReady = ContextChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The host is cast to MainActivity here, so a host that is another ActivityCallbacks type
     * fails with ClassCastException.
     */
    public void openKeyRing(KeyRing keyRing) {
        ((MainActivity)this.host).showKeyRing(keyRing.getId());
    }

    // ----------------------------------------------------------------------------------------
    // Setup
    // ----------------------------------------------------------------------------------------

    public void onKeyRingsChanged() {
    }

    public final void showStatusItems(List<KeyObjectStatus> keyObjectStatuses) {
        // Clearing first makes repeated calls replace the badges instead of appending; an empty
        // list leaves the container empty. Visibility is not changed here.
        statusContainer.removeAllViews();

        for (KeyObjectStatus status : keyObjectStatuses) {
            // getContext() here returns the injecting wrapper.
            TextWithIconView statusItem = new TextWithIconView(getContext());
            // With attachToRoot true, inflate returns the root, statusItem itself, so the lookups
            // below search inside it.
            View itemView = ((LayoutInflater) statusItem.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.generic_text_with_icon_view, statusItem, true);
            statusItem.textView = (GenericTextView) itemView.findViewById(R.id.textView);
            statusItem.iconView = (GenericIconView) itemView.findViewById(R.id.iconView);
            // pick the icon for the storage type
            String type = status.getType();
            // Matching is exact and case-sensitive: "Vehicle" gives "keycar", while any other
            // unlisted type, such as "vehicle", falls back to "key_ring".
            statusItem.setIconName(type.equals("Case") ? "keybag"
                    : type.equals("Vehicle") ? "keycar" : type.equals("Cabinet") ? "keycabinet" : "key_ring");
            // The amount is shown as a bare number with no label.
            statusItem.setText(String.valueOf(status.getAmount()));
            statusContainer.addView(statusItem);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Fragment lifecycle
    // ----------------------------------------------------------------------------------------

    // region Fragment lifecycle --------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is made before inject() so injection sees the wrapped context.
        ensureContextWrapper2();
        inject();

        // Created before any view exists and attached to the RecyclerView in onViewCreated.
        itemAnimator = new DefaultItemAnimator();

        try {
            this.host = (ActivityCallbacks) context;
        } catch (ClassCastException e) {
            // On a failed cast the message is built from the context, " must implement " and the
            // interface name, and the return skips reading the arguments.
            FcmTokenHandler.throwClassCast(StringConcat.appendClassName(ActivityCallbacks.class, StringConcat.start(context, " must implement ")));
            return;
        }

        // read the target storage ids passed in the arguments
        Bundle args = getArguments();
        if (args != null) {
            // containsKey leaves an earlier value in place when a key is absent.
            if (args.containsKey("args_depot_id")) {
                depotId = args.getString("args_depot_id");
            }

            if (args.containsKey("args_container_id")) {
                containerId = args.getString("args_container_id");
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_key_ring_list, container, false);
    }

    @Override
    public void onViewCreated(View inflatedView, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflatedView.findViewById(R.id.listView);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter gets a MultiActionHandler built from this fragment and 14, plus the host
        // callbacks.
        adapter = new KeyRingListAdapter2(new MultiActionHandler(this, 14), host);
        // requireContext throws if the fragment is not attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(itemAnimator);

        scannerToggleView = inflatedView.findViewById(R.id.toggleScannerView);
        scannerToggleView.setVisibility(View.GONE);

        cameraPreviewContainer = (FrameLayout) inflatedView.findViewById(R.id.cameraPreview);
        cameraPreviewContainer.setVisibility(View.GONE);

        // Needs the camera container and scanner toggle found above, and is tied to the view
        // lifecycle rather than the fragment's.
        keyRingPresenter = new KeyManagementCameraToggle(getViewLifecycleOwner(), this, this.host, cameraPreviewContainer, scannerToggleView);

        statusContainer = (LinearLayout) inflatedView.findViewById(R.id.statusContainer);
        statusContainer.setVisibility(View.GONE);

        noKeysView = (GenericTextView) inflatedView.findViewById(R.id.noKeysView);
        noKeysView.setVisibility(View.GONE);

        doneButton = (GenericTextButton) inflatedView.findViewById(R.id.keyring_list_done_button);
        doneButton.setVisibility(View.GONE);
        showAllSwitch = (SwitchCompat) inflatedView.findViewById(R.id.keyring_list_show_all);
        showAllSwitch.setVisibility(View.GONE);

        recyclerView
                .addItemDecoration(new KeyRingItemDecoration(1));

        checkInTargetText = (GenericTextView) inflatedView.findViewById(R.id.checkIn_target_text);
        checkInTargetText.setVisibility(View.GONE);
        checkInTargetContainerView = (CheckInTargetContainerItemView) inflatedView.findViewById(R.id.checkIn_target_container_button);
        checkInTargetContainerView.setVisibility(View.GONE);

        // set item listener
        checkInTargetContainerView.setListener(new CheckInTargetClickListener(this));

        checkInTargetDepotView = (CheckInTargetDepotItemView) inflatedView.findViewById(R.id.checkIn_target_depot_button);
        checkInTargetDepotView.setVisibility(View.GONE);
        // set item listener
        checkInTargetDepotView.setListener(new CheckInTargetClickListener(this));

        // Unlike the other controls, this button keeps its layout visibility.
        chooseStorageButton = (GenericTextButton) inflatedView.findViewById(R.id.chooseStorageButton);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        InjectingContextWrapper contextWrapper2 = this.contextWrapper2;
        // Fails if an existing wrapper was made for a different activity, so a retained fragment
        // cannot carry a stale context into a new activity.
        ViewModelScopes.checkState(contextWrapper2 == null || ComponentBuilder.findActivity(contextWrapper2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper2();

        inject();
    }

    @Override
    public Context getContext() {
        // Null only when detached and contextReady is false; otherwise the wrapper is returned and
        // built on demand.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContextWrapper2();
            return contextWrapper2;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the cloned inflater in a new InjectingContextWrapper instead of reusing
        // contextWrapper2.
        return localInflater.cloneInContext(new InjectingContextWrapper(localInflater, this));
    }
}
