/*
 * Shows the properties of one work order in a list and reacts to load and update results from a
 * WorkOrderPropertyManager. The manager is created on attach, and the work order id comes from the
 * fragment arguments. Each resume registers this fragment as listener and requests the properties,
 * and each pause unregisters it. Lists are kept sorted by key, ignoring case, and refreshView
 * syncs the adapter with the empty-state view.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvazo.android.App;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_list_view.GenericListView;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.WorkOrderProperty;
import com.valvazo.android.services.gta.components.WorkOrderProperty.WorkOrderPropertyManager;
import com.valvazo.android.services.support.GsonHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WorkOrderPropertyFragment extends GtaFragment implements WorkOrderPropertyManager.IWorkOrderProperty, WorkOrderPropertyListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Null when the arguments lack args_workorder_id; in that case no load result can match it.
     */
    public String workOrderId;

    public WorkOrderPropertyManager manager;

    /**
     * Null until the first non-null load result; refreshView treats null like an empty list.
     */
    public List<WorkOrderProperty> properties;

    public GenericTextView emptyView;

    public final MultiTypeListAdapter adapter = new MultiTypeListAdapter(this, 10);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.manager = new WorkOrderPropertyManager(getContext());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();

        if (extras != null && extras.containsKey("args_workorder_id")) {
            this.workOrderId = extras.getString("args_workorder_id");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workorder_property, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.manager.clearListener();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The request is sent again on every resume, so returning to the screen reloads the
        // properties.
        this.manager.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("extra_workorder_id", this.workOrderId);
        this.manager.sendRequest(bundle, "wopm_workorder_property");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.emptyView = (GenericTextView) view.findViewById(R.id.noPropertiesView);

        GenericListView listView = (GenericListView) view.findViewById(R.id.listView);
        listView.setAdapter(this.adapter);
    }

    @Override
    public final void onPropertiesLoaded(String workOrderId, List<WorkOrderProperty> properties) {
        GsonHelper.toJson(properties);
        // Results with a null id or another work order's id are dropped.
        if (workOrderId == null || !workOrderId.equals(this.workOrderId)) {
            return;
        }

        // A null list keeps the previous properties but still refreshes the view. Example: keys
        // beta, Alpha, alpha2 sort as Alpha, alpha2, beta.
        if (properties != null) {
            Collections.sort(properties, Comparator.comparing(WorkOrderProperty::getKey, String.CASE_INSENSITIVE_ORDER));
            this.properties = properties;
        }

        refreshView();
    }


    @Override
    public final void onPropertyUpdated(WorkOrderProperty property, String message) {
        GsonHelper.toJson(property);
        // Updates that arrive before the first load are ignored, with no snackbar.
        if (this.properties == null) {
            return;
        }

        synchronized (this.properties) {
            int index = DEFAULT_VALUE;
            boolean updated = false;

            // index counts the items before the first one whose id equals message, so a match at
            // the third item gives 2. If nothing matches, the list is left unchanged.
            for (WorkOrderProperty p : this.properties) {
                if (p.get_id().equals(message)) {
                    updated = true;
                    break;
                }

                index++;
            }

            if (updated) {
                this.properties.set(index, property);
                Collections.sort(this.properties, Comparator.comparing(WorkOrderProperty::getKey, String.CASE_INSENSITIVE_ORDER));
                refreshView();
            }

            // The snackbar appears whether or not a match was found and names the received
            // property's key. setDuration replaces the length given to make with 3000 ms.
            String propertyUpdatedMessage = getString(R.string.workorder_property_updated, new Object[]{property.getKey()});
            Snackbar snackbar = Snackbar.make(getView(), propertyUpdatedMessage, -2);
            snackbar.setDuration(3000);
            snackbar.show();
        }
    }


    /**
     * Sends the edited value through the manager as an update request, along with the property's
     * work order id and property id.
     */
    public final void saveProperty(WorkOrderProperty property, String innerText) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_workorder_id", property.getWorkOrderId());
        bundle.putString("extra_property_id", property.get_id());
        bundle.putString("extra_value", innerText);
        this.manager.sendRequest(bundle, "wopm_workorder_property_update");
    }

    /**
     * Needs emptyView from onViewCreated. The empty message is visible when properties is null or
     * empty, and hidden otherwise.
     */
    public final void refreshView() {
        this.adapter.notifyDataSetChanged();

        if (this.properties == null || this.properties.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

}
