/*
 * Shows work orders in a list dialog and passes the one tapped to a callback. newInstance packs
 * the Parceler-wrapped list and the title into the arguments, and onCreate unpacks them.
 * onCreateView builds the adapter, and onResume sorts the data and hands it to the adapter. The
 * listener field must be set before any row is tapped.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import org.parceler.Parcels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;

import java.util.Collections;
import java.util.List;

public class WorkOrderPickerDialog extends BaseDialogFragment implements View.OnClickListener {

    public List data;
    public WorkOrderCallback listener;
    public String dialogTitle;
    public ViewTypeAdapter adapter;
    public TextView tvHeader;

    public WorkOrderPickerDialog() {
    }
    public static WorkOrderPickerDialog newInstance(androidx.fragment.app.FragmentActivity fragment, String dialogTitle, List data) {
        Bundle dialogArgs = new Bundle();
        // Passing List.class makes Parceler pick the wrapper for the List type rather than for
        // data's runtime class.
        dialogArgs.putParcelable("args_workorders", Parcels.wrap(List.class, data));
        dialogArgs.putString("args_title", dialogTitle);
        WorkOrderPickerDialog dialogInstance = new WorkOrderPickerDialog();
        dialogInstance.setArguments(dialogArgs);
        dialogInstance.setStyle(DialogFragment.STYLE_NORMAL, PreferencesHelper.getThemeStyle(fragment));
        return dialogInstance;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onClick(View v) {
        if (v instanceof WorkOrderView) {
            WorkOrder selectedWorkOrder = ((WorkOrderView) v).getWorkOrder();
            LocationValueManager manager = LocationValueManager.getInstance();
            // The shared location state changes only when a client location is set, a recorded
            // work order id differs from the chosen one, and the chosen order has a client
            // location. In that case, the location, timestamp and id are updated together.
            if (manager.clientLocationId != null) {
                String workOrderId = manager.workOrderId;
                if (workOrderId != null && !workOrderId.equals(selectedWorkOrder.get_id()) && selectedWorkOrder.getClientLocationId() != null) {
                    manager.clientLocationId = selectedWorkOrder.getClientLocationId();
                    manager.updatedAt = new java.util.Date(TimeSource.now());
                    manager.workOrderId = selectedWorkOrder.get_id();
                }
            }
            // The callback fires for every tapped WorkOrderView, whether or not the location
            // changed, and then the dialog is dismissed. Taps on other views are ignored.
            listener.onWorkOrder(selectedWorkOrder);
            dismissDialog(false, false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Missing arguments or keys leave data and dialogTitle null. onResume sorts data with no
        // null check, so args_workorders must be supplied.
        if (arguments != null) {
            if (arguments.containsKey("args_workorders")) {
                data = (List) Parcels.unwrap(arguments.getParcelable("args_workorders"));
            }
            if (arguments.containsKey("args_title")) {
                dialogTitle = arguments.getString("args_title");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_fragment_pick_workorder, group, false);
        tvHeader = (TextView) view.findViewById(R.id.pickWorkorderHeader);
        ((ListView) view.findViewById(R.id.listView)).setAdapter(adapter = new ViewTypeAdapter(this, 9));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String title = dialogTitle;
        if (title != null) {
            tvHeader.setText(title);
        }
        ViewTypeAdapter listAdapter = adapter;
        List list = data;
        // The unwrapped list is sorted in place on every resume, and that same list object becomes
        // the adapter's data before the adapter is told to redraw.
        Collections.sort(list, new SortComparator(16));
        listAdapter.data = list;
        listAdapter.notifyDataSetChanged();
    }
}
