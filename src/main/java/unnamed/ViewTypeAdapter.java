/*
 * One ListView adapter serves many list screens, choosing row model, row view and click wiring
 * from an integer view type fixed at construction. The source field holds the host screen, or for
 * the default type the item list, and is cast back inside each branch. The data field holds that
 * type's items as a list, except for type 12, where rows come from the host fragment's responders
 * and data is a user-id-to-key-ring map. getCount, getItem and getView switch on the same view
 * type and must agree on what source and data hold. Rows are recycled: getView casts a passed-in
 * view back to its row class and rebinds it, and builds and inflates a new row only when none is
 * given.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_picker_dialog_fragment.GenericPickerItem;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.model.entities.Material;
import com.valvazo.android.model.entities.MaterialUsage;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkSpec;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.ui.features.workorder.WorkOrderColleaguesFragment;
import com.valvazo.android.ui.fragments.dialogs.ItemPickerDialog;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ViewTypeAdapter extends BaseAdapter {
    /**
     * Selects the branch in every switch. Values 0 to 14 have their own branches; any other value,
     * including the 15 set by the no-arg constructor, falls to the default branch.
     */
    public final int viewType;
    /**
     * The host object, cast per type: a fragment, dialog or host that supplies the Context and
     * receives row clicks. For the default type it is the ArrayList of task types.
     */
    public Object source;
    /**
     * Items for the current type. Except for type 12 it is assigned after construction. For list
     * types, getCount treats null as an empty list.
     */
    public Object data;

    /**
     * Type 12 starts with an empty key-ring map, so getView can call size and containsKey on it
     * before any key rings are supplied.
     */
    public ViewTypeAdapter(WorkOrderColleaguesFragment workOrderColleaguesFragment) {
        this.viewType = 12;
        this.source = workOrderColleaguesFragment;
        this.data = new HashMap<>();
    }

    /**
     * Constructor for types without a dedicated one. The viewType must match the class of the
     * fragment passed, because each getView branch casts source to its own host class and throws
     * ClassCastException otherwise.
     */
    public ViewTypeAdapter(androidx.fragment.app.Fragment fragment, int viewType) {
        this.viewType = viewType;
        this.source = fragment;
    }

    /**
     * Type 14 keeps the task host as source. Rows read tasks from data and register the host as
     * each new row's listener.
     */
    public ViewTypeAdapter(WorkOrderTaskHost workOrderTaskHost) {
        this.viewType = 14;
        this.source = workOrderTaskHost;
    }

    public ViewTypeAdapter(WorkOrderNotesFragment workOrderNotesFragment) {
        this.viewType = 13;
        this.source = workOrderNotesFragment;
    }

    /**
     * Default-type constructor that leaves both source and data null. Before rows are requested,
     * source must become the task-type ArrayList and data a FragmentActivity, or getCount throws
     * NullPointerException.
     */
    public ViewTypeAdapter() {
        this.viewType = 15;
    }

    public ViewTypeAdapter(EventReportMaterialsFragment eventReportMaterialsFragment) {
        this.viewType = 4;
        this.source = eventReportMaterialsFragment;
    }

    public ViewTypeAdapter(UnknownDataValueOptionsDialog unknownDataValueOptionsDialog) {
        this.viewType = 11;
        this.source = unknownDataValueOptionsDialog;
    }

    @Override
    public final int getCount() {
        // List-backed types report zero while data is still null, so the list shows nothing until
        // items are assigned.
        switch (this.viewType) {
            case 0:
                List<Beacon> list = (List) this.data;
                if (list == null) {
                    return 0;
                }
                return list.size();
            case 1:
                ArrayList<BluetoothDevice> arrayList = (ArrayList) this.data;
                if (arrayList == null) {
                    return 0;
                }
                return arrayList.size();
            case 2:
                List<ChangesSync> list2 = (List) this.data;
                if (list2 == null) {
                    return 0;
                }
                return list2.size();
            case 3:
                ArrayList<DeviceItem> arrayList2 = (ArrayList) this.data;
                if (arrayList2 == null) {
                    return 0;
                }
                return arrayList2.size();
            case 4:
                List<Material> list3 = (List) this.data;
                if (list3 == null) {
                    return 0;
                }
                return list3.size();
            case 5:
                List<Attachment> list4 = (List) this.data;
                if (list4 == null) {
                    return 0;
                }
                return list4.size();
            case 6:
                List<Object> list5 = (List) this.data;
                if (list5 == null) {
                    return 0;
                }
                return list5.size();
            case 7:
                List<GenericPickerItem> list6 = (List) this.data;
                if (list6 == null) {
                    return 0;
                }
                return list6.size();
            case 8:
                ArrayList<DeviceItem> arrayList3 = (ArrayList) this.data;
                if (arrayList3 == null) {
                    return 0;
                }
                return arrayList3.size();
            case 9:
                List<WorkOrder> list7 = (List) this.data;
                if (list7 == null) {
                    return 0;
                }
                return list7.size();
            case 10:
                List<WorkSpec> list8 = (List) this.data;
                if (list8 == null) {
                    return 0;
                }
                return list8.size();
            case 11:
                ArrayList<DeviceItem> arrayList4 = (ArrayList) this.data;
                // Type 11 guards null the same way as the other device-item types 3 and 8.
                return arrayList4 == null ? 0 : arrayList4.size();
            case 12:
                // Type 12 counts the host fragment's responders, not data, because data holds the
                // key-ring map for this type.
                List<Responder> list9 = (List) ((WorkOrderColleaguesFragment) this.source).responders;
                if (list9 == null) {
                    return 0;
                }
                return list9.size();
            case 13:
                List<WorkOrderNote> list10 = (List) this.data;
                if (list10 == null) {
                    return 0;
                }
                return list10.size();
            case 14:
                List<WorkOrderTask> list11 = (List) this.data;
                if (list11 == null) {
                    return 0;
                }
                return list11.size();
            default:
                // The default type reads the task-type list from source, with no null guard.
                return ((ArrayList) this.source).size();
        }
    }

    @Override
    public final Object getItem(int i) {
        // getItem has no null guards, so callers must stay below getCount, which is zero while
        // data is null.
        switch (this.viewType) {
            case 0:
                return ((List) this.data).get(i);
            case 1:
                return ((ArrayList) this.data).get(i);
            case 2:
                return ((List) this.data).get(i);
            case 3:
                // Device-item types 3, 8 and 11 return the boxed position, not the DeviceItem, so
                // callers receive an Integer index for these types.
                return i;
            case 4:
                return ((List) this.data).get(i);
            case 5:
                return ((List) this.data).get(i);
            case 6:
                return ((List) this.data).get(i);
            case 7:
                return ((List) this.data).get(i);
            case 8:
                return i;
            case 9:
                return ((List) this.data).get(i);
            case 10:
                return ((List) this.data).get(i);
            case 11:
                return i;
            case 12:
                // Type 12 rows come from the fragment's responder list, which notifyDataSetChanged
                // sorts; getView reads responders through this method.
                return ((WorkOrderColleaguesFragment) this.source).responders.get(i);
            case 13:
                return ((List) this.data).get(i);
            case 14:
                return ((List) this.data).get(i);
            default:
                return ((ArrayList) this.source).get(i);
        }
    }

    @Override
    public final long getItemId(int i) {
        // Every type, default included, uses the position as the id. Ids therefore move with rows,
        // for example after the responder sort in notifyDataSetChanged.
        switch (this.viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            default:
                return i;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Each branch casts a non-null recycled view to its own row class. That works because one
        // adapter instance only ever produces one row class.
        switch (this.viewType) {
            case 0: {
                BeaconItemView beaconItemView;
                if (view == null) {
                    // Beacon rows need only the host context to be built, and are rebound with the
                    // beacon at this position on every call.
                    beaconItemView = new BeaconItemView(((BeaconHost) this.source).getContext());
                } else {
                    beaconItemView = (BeaconItemView) view;
                }
                beaconItemView.setBeacon((Beacon) ((List) this.data).get(i));
                return beaconItemView;
            }
            case 1: {
                BluetoothHost bluetoothHost = (BluetoothHost) this.source;
                BluetoothItemView bluetoothItemView;
                if (view == null) {
                    bluetoothItemView = new BluetoothItemView(bluetoothHost.getContext());
                    // Icon styling and both setListener calls run only when the row is created.
                    // Recycled rows keep them and get only a new device.
                    bluetoothItemView.setIconName("alarm");
                    bluetoothItemView.setIconColor("white");
                    bluetoothItemView.setIconBackgroundColor("green_bg");
                    bluetoothItemView.setListener(bluetoothItemView);
                    bluetoothItemView.setListener(bluetoothHost);
                } else {
                    bluetoothItemView = (BluetoothItemView) view;
                }
                bluetoothItemView.setBluetoothDevice((BluetoothDevice) ((ArrayList) this.data).get(i));
                return bluetoothItemView;
            }
            case 2: {
                ChangesSyncView changesSyncView;
                if (view == null) {
                    changesSyncView = new ChangesSyncView(((ChangesFragment) this.source).getContext());
                    // Inflating with attachToRoot true makes the row the layout's parent. The
                    // child lookups below then search inside the row, and their references are
                    // cached on the view for later rebinds.
                    View inflate = ((LayoutInflater) changesSyncView.getContext().getSystemService("layout_inflater")).inflate(R.layout.view_changes_sync_list, changesSyncView, true);
                    changesSyncView.statusBackground = (RelativeLayout) inflate.findViewById(R.id.containerView);
                    changesSyncView.typeView = (TextView) inflate.findViewById(R.id.changeTypeView);
                    changesSyncView.addedDateView = (TextView) inflate.findViewById(R.id.addedDateView);
                    changesSyncView.syncDateView = (TextView) inflate.findViewById(R.id.syncDateView);
                    changesSyncView.commentView = (TextView) inflate.findViewById(R.id.commentView);
                } else {
                    changesSyncView = (ChangesSyncView) view;
                }
                changesSyncView.setData((ChangesSync) ((List) this.data).get(i));
                return changesSyncView;
            }
            case 3: {
                DashboardFragment dashboardFragment = (DashboardFragment) this.source;
                DeviceItemView deviceItemView;
                if (view == null) {
                    deviceItemView = new DeviceItemView(dashboardFragment.getContext());
                } else {
                    deviceItemView = (DeviceItemView) view;
                }
                DeviceItem deviceItem = (DeviceItem) ((ArrayList) this.data).get(i);
                deviceItemView.setData(deviceItem);
                // Non-clickable items get a null listener, so a recycled row that was clickable
                // stops sending clicks to the dashboard.
                if (deviceItem.clickable) {
                    deviceItemView.setOnClickListener(dashboardFragment);
                } else {
                    deviceItemView.setOnClickListener(null);
                }
                return deviceItemView;
            }
            case 4: {
                EventReportMaterialsFragment eventReportMaterialsFragment = (EventReportMaterialsFragment) this.source;
                // The material comes from data by position, while its used quantity is computed
                // below from the host's event report.
                Material material = (Material) ((List) this.data).get(i);
                MaterialUsageView materialUsageView;
                if (view == null) {
                    Context context;
                    MaterialUsageView newView = new MaterialUsageView(context = eventReportMaterialsFragment.getContext());
                    // walks the context wrappers up to the hosting FragmentActivity
                    while (true) {
                        // Running out of ContextWrappers means no FragmentActivity was found. The
                        // problem is reported and getView returns null for this row.
                        if (!(context instanceof ContextWrapper)) {
                            ErrorReporter.report("Please ensure that the provided Context is a valid FragmentActivity");
                            return null;
                        }
                        if (context instanceof FragmentActivity) {
                            // Once the activity is found, the row takes its fragment manager,
                            // inflates its layout, wires its own click listeners and gets the
                            // fragment as listener; break leaves the unwrapping loop.
                            newView.fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                            View inflate = ((LayoutInflater) newView.getContext().getSystemService("layout_inflater")).inflate(R.layout.view_material, newView, true);
                            newView.nameView = (TextView) inflate.findViewById(R.id.nameView);
                            newView.containerView = (LinearLayout) inflate.findViewById(R.id.containerView);
                            newView.removedHolderView = (LinearLayout) inflate.findViewById(R.id.removedHolderView);
                            newView.countView = (TextView) inflate.findViewById(R.id.countView);
                            newView.containerView.setOnClickListener(newView);
                            newView.countView.setOnClickListener(newView);
                            newView.removedHolderView.setOnClickListener(newView);
                            newView.setListener(eventReportMaterialsFragment);
                            materialUsageView = newView;
                            break;
                        }
                        // Step one wrapper inward and test again.
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                } else {
                    materialUsageView = (MaterialUsageView) view;
                }
                // The shown quantity is the sum of every usage in the event report whose material
                // id equals this row's material id. For example, usages of 1.5 and 2.0 for the
                // same material give f = 3.5.
                List<MaterialUsage> materials = eventReportMaterialsFragment.getEventReport().getMaterials();
                float f = 0.0f;
                if (materials != null) {
                    for (MaterialUsage materialUsage : eventReportMaterialsFragment.getEventReport().getMaterials()) {
                        if (material.getId().equals(materialUsage.getMaterialId())) {
                            f = materialUsage.getQuantity() + f;
                        }
                    }
                }
                String.format(Locale.US, "setData(%s, %f)", material.getName(), Float.valueOf(f));
                materialUsageView.material = material;
                // The summed quantity becomes the nearest step number. refresh redraws from
                // material and stepNumber, so both are set before it runs.
                materialUsageView.stepNumber = material.getNearestStepNumber(f);
                materialUsageView.refresh();
                return materialUsageView;
            }
            case 5: {
                AttachmentHost attachmentHost = (AttachmentHost) this.source;
                AttachmentItemView attachmentItemView;
                if (view != null) {
                    attachmentItemView = (AttachmentItemView) view;
                } else {
                    attachmentItemView = new AttachmentItemView(attachmentHost.getContext());
                    // A new attachment row starts with resized false, capped image size, and the
                    // host as its click and long-click listener.
                    attachmentItemView.resized = false;
                    View inflate = ((LayoutInflater) attachmentItemView.getContext().getSystemService("layout_inflater")).inflate(R.layout.view_media, attachmentItemView, true);
                    attachmentItemView.imageView = (ImageView) inflate.findViewById(R.id.imageView);
                    attachmentItemView.notFoundView = (TextView) inflate.findViewById(R.id.notFoundView);
                    attachmentItemView.setOnClickListener(attachmentHost);
                    attachmentItemView.setOnLongClickListener(attachmentHost);
                    attachmentItemView.setCapImageSize(true);
                }
                Attachment attachment = (Attachment) ((List) this.data).get(i);
                // A file URI is pushed to the row only when the attachment has one.
                if (attachment.getFileUri() != null) {
                    Uri fileUri = attachment.getFileUri();
                    attachmentHost.getContext().getContentResolver().getType(fileUri);
                    attachmentItemView.setUserFileUri(fileUri);
                }
                return attachmentItemView;
            }
            case 6: {
                ItemPickerDialog itemPickerDialog = (ItemPickerDialog) this.source;
                Object item = ((List) this.data).get(i);
                GenericItemView genericItemView;
                if (view != null) {
                    genericItemView = (GenericItemView) view;
                    // Both branches register the dialog as click listener. setObject then binds
                    // the item at this position, whatever its class.
                    genericItemView.setOnClickListener(itemPickerDialog);
                } else {
                    genericItemView = new GenericItemView(itemPickerDialog.getActivity());
                    genericItemView.nameView = (TextView) ((LayoutInflater) genericItemView.getContext().getSystemService("layout_inflater")).inflate(R.layout.view_generic_listitem, genericItemView, true).findViewById(R.id.nameView);
                    genericItemView.setOnClickListener(itemPickerDialog);
                }
                genericItemView.setObject(item);
                return genericItemView;
            }
            case 7: {
                GenericPickerHost host = (GenericPickerHost) this.source;
                GenericSimpleListItemView genericSimpleListItemView;
                if (view == null) {
                    genericSimpleListItemView = new GenericSimpleListItemView(host.getContext());
                    genericSimpleListItemView.setListener(host);
                } else {
                    genericSimpleListItemView = (GenericSimpleListItemView) view;
                }
                // Picker rows take primary text, secondary text and icon name from the item. Icon
                // colours are fixed, and the item itself is attached with setObject.
                GenericPickerItem genericPickerItem = (GenericPickerItem) ((List) this.data).get(i);
                genericSimpleListItemView.setPrimaryText(genericPickerItem.getPrimaryText());
                genericSimpleListItemView.setSecondaryText(genericPickerItem.getSecondaryText());
                genericSimpleListItemView.setIconName(genericPickerItem.getIconName());
                genericSimpleListItemView.setIconBackgroundColor("white");
                genericSimpleListItemView.setIconColor("black");
                genericSimpleListItemView.setObject(genericPickerItem);
                return genericSimpleListItemView;
            }
            case 8: {
                DeviceListFragment deviceListFragment = (DeviceListFragment) this.source;
                DeviceItemView deviceItemView;
                if (view == null) {
                    deviceItemView = new DeviceItemView(deviceListFragment.getContext());
                } else {
                    deviceItemView = (DeviceItemView) view;
                }
                DeviceItem deviceItem = (DeviceItem) ((ArrayList) this.data).get(i);
                deviceItemView.setData(deviceItem);
                if (deviceItem.clickable) {
                    deviceItemView.setOnClickListener(deviceListFragment);
                } else {
                    deviceItemView.setOnClickListener(null);
                }
                return deviceItemView;
            }
            case 9: {
                WorkOrderPickerDialog workOrderPickerDialog = (WorkOrderPickerDialog) this.source;
                // The work order is read before the view is chosen, and is bound after either
                // branch has set the dialog as click listener.
                WorkOrder workOrder = (WorkOrder) ((List) this.data).get(i);
                WorkOrderView workOrderView;
                if (view != null) {
                    workOrderView = (WorkOrderView) view;
                    workOrderView.setOnClickListener(workOrderPickerDialog);
                } else {
                    workOrderView = new WorkOrderView(workOrderPickerDialog.getActivity());
                    View inflate = ((LayoutInflater) workOrderView.getContext().getSystemService("layout_inflater")).inflate(R.layout.view_workspec_list, workOrderView, true);
                    workOrderView.nameView = (TextView) inflate.findViewById(R.id.nameView);
                    ((TextView) inflate.findViewById(R.id.iconView)).setTypeface(IconFont.typeface);
                    workOrderView.setOnClickListener(workOrderPickerDialog);
                }
                workOrderView.setWorkOrder(workOrder);
                return workOrderView;
            }
            case 10: {
                WorkSpecListFragment workSpecHost = (WorkSpecListFragment) this.source;
                // Rows bind the WorkSpec at this position and send clicks to the list fragment.
                WorkSpec workSpec = (WorkSpec) ((List) this.data).get(i);
                WorkSpecView workSpecView;
                if (view != null) {
                    workSpecView = (WorkSpecView) view;
                    workSpecView.setOnClickListener(workSpecHost);
                } else {
                    workSpecView = new WorkSpecView(workSpecHost.getActivity());
                    workSpecView.setOnClickListener(workSpecHost);
                }
                // The background colour is resolved from the theme on every bind, so recycled rows
                // are repainted as well as new ones.
                workSpecView.setBackgroundColor(ThemeColors.resolveColor(workSpecHost.requireContext(), "muidefaults_background_default"));
                workSpecView.setWorkSpec(workSpec);
                return workSpecView;
            }
            case 11: {
                // Same device-row handling as types 3 and 8, with the options dialog as click
                // target.
                UnknownDataValueOptionsDialog unknownDataValueOptionsDialog = (UnknownDataValueOptionsDialog) this.source;
                DeviceItem deviceItem = (DeviceItem) ((ArrayList) this.data).get(i);
                DeviceItemView deviceItemView;
                if (view == null) {
                    deviceItemView = new DeviceItemView(unknownDataValueOptionsDialog.getContext());
                } else {
                    deviceItemView = (DeviceItemView) view;
                }
                deviceItemView.setData(deviceItem);
                if (deviceItem.clickable) {
                    deviceItemView.setOnClickListener(unknownDataValueOptionsDialog);
                } else {
                    deviceItemView.setOnClickListener(null);
                }
                return deviceItemView;
            }
            case 12: {
                WorkOrderColleaguesFragment workOrderColleaguesFragment = (WorkOrderColleaguesFragment) this.source;
                ResponderItemView responderItemView;
                if (view != null) {
                    responderItemView = (ResponderItemView) view;
                } else {
                    responderItemView = new ResponderItemView(workOrderColleaguesFragment.getContext());
                    // The injected flag makes the key-ring set assignment happen once per view.
                    // Views in layout-editor edit mode skip it.
                    if (!responderItemView.isInEditMode() && !responderItemView.injected) {
                        responderItemView.injected = true;
                        AppComponent appComponent = ((FragmentComponentImpl) responderItemView.generatedComponent()).appComponent;
                        responderItemView.keyRingSet = KeyRingSet.INSTANCE;
                    }
                    // Each new row starts with its own empty key-ring map, which every bind below
                    // replaces.
                    responderItemView.responderIdsWithKeyRings = new HashMap<>();
                    responderItemView.setIconText(null);
                    responderItemView.setIconName("work_resource");
                    responderItemView.setIconColor("white");
                    responderItemView.setIconBackgroundColor("blue_bg");
                    responderItemView.setPressedBackgroundColor("light_grey");
                    responderItemView.setPrimaryTextMaxLines(1);
                    responderItemView.setSecondaryTextMaxLines(1);
                    responderItemView.setListener(workOrderColleaguesFragment);
                }
                // The responder comes from the host fragment's list through getItem.
                responderItemView.setResponder((Responder) getItem(i));
                HashMap<String, KeyRing> hashMap = new HashMap<>();
                // The shared key-ring map is passed only when it is non-empty and holds this
                // responder's user id. Otherwise the row gets a fresh empty map, so the key-ring
                // check below finds nothing.
                if (((HashMap) this.data).size() == 0) {
                    responderItemView.setResponderIdsWithKeyRings(hashMap);
                } else {
                    String userId = ((Responder) getItem(i)).getUserId();
                    if (!((HashMap) this.data).containsKey(userId)) {
                        responderItemView.setResponderIdsWithKeyRings(hashMap);
                    } else {
                        responderItemView.setResponderIdsWithKeyRings((HashMap) this.data);
                    }
                }
                Responder responder = responderItemView.responder;
                if (responder != null) {
                    responderItemView.setPrimaryText(responder.getDisplayName());
                    String roleString = responderItemView.responder.getRoleString(responderItemView.getContext());
                    Context context = responderItemView.getContext();
                    // The secondary text reads "role / workflow label", with the label derived
                    // from the responder's workflow state key.
                    responderItemView.setSecondaryText(roleString + " / " + WorkflowStatusText.workflowStatusLabel(responderItemView.responder.getWorkFlowStateKey(), true, context));
                    responderItemView.setIconName(responderItemView.responder.getRoleIcon());
                } else {
                    responderItemView.setPrimaryText(null);
                    responderItemView.setSecondaryText(null);
                    responderItemView.setIconName(null);
                }
                String userId2 = responderItemView.responder.getUserId();
                // A key-ring action appears only when the row's map holds this user id. Other rows
                // have their actions cleared, so a recycled row loses an earlier key-ring button.
                if (responderItemView.responderIdsWithKeyRings.containsKey(userId2)) {
                    KeyRing keyRing = (KeyRing) responderItemView.responderIdsWithKeyRings.get(userId2);
                    // These getClass calls throw NullPointerException if the key-ring set, the
                    // ring or the user id is null.
                    responderItemView.keyRingSet.getClass();
                    keyRing.getClass();
                    userId2.getClass();
                    String str = "green_bg";
                    // The ring's status picks the action colour. "In", or this user among the
                    // fetching ids, gives blue_bg. "Out" keeps green_bg. "Missing" or
                    // "OutOfService" gives red_bg, and anything else dark_grey. For example,
                    // status "Out" with this user fetching gives blue_bg, because the fetching
                    // test comes first.
                    if (!keyRing.getStatus().equals("In") && !keyRing.getFetchingUserIds().contains(userId2)) {
                        if (!keyRing.getStatus().equals("Out")) {
                            boolean missing = keyRing.getStatus().equals("Missing");
                            str = "red_bg";
                            if (!missing && !keyRing.getStatus().equals("OutOfService")) {
                                str = "dark_grey";
                            }
                        }
                    } else {
                        str = "blue_bg";
                    }
                    responderItemView.setPrimaryAction("key_ring");
                    responderItemView.setPrimaryActionBackgroundColor(str);
                } else {
                    responderItemView.clearActions();
                }
                return responderItemView;
            }
            case 13: {
                // The note is read by position before the row is chosen, then bound with setData
                // after either branch.
                WorkOrderNote workOrderNote = (WorkOrderNote) ((List) this.data).get(i);
                WorkOrderNoteItemView workOrderNoteItemView;
                if (view == null) {
                    workOrderNoteItemView = new WorkOrderNoteItemView(((WorkOrderNotesFragment) this.source).getContext());
                    ((LayoutInflater) workOrderNoteItemView.getContext().getSystemService("layout_inflater")).inflate(R.layout.view_workordernote_list, workOrderNoteItemView, true);
                    // The layout was inflated into the row, so findViewById on the row finds its
                    // children. The message colour is set once, from the theme's "text" colour.
                    workOrderNoteItemView.userView = (TextView) workOrderNoteItemView.findViewById(R.id.userView);
                    workOrderNoteItemView.messageView = (TextView) workOrderNoteItemView.findViewById(R.id.messageView);
                    workOrderNoteItemView.messageView.setTextColor(ThemeColors.resolveColor(workOrderNoteItemView.getContext(), "text"));
                    workOrderNoteItemView.dateView = (TextView) workOrderNoteItemView.findViewById(R.id.dateView);
                } else {
                    workOrderNoteItemView = (WorkOrderNoteItemView) view;
                }
                workOrderNoteItemView.setData(workOrderNote);
                return workOrderNoteItemView;
            }
            case 14: {
                WorkOrderTaskItemView workOrderTaskItemView;
                if (view == null) {
                    // Task rows take their Context from the parent ViewGroup, not from the host.
                    workOrderTaskItemView = new WorkOrderTaskItemView(viewGroup.getContext());
                    ((LayoutInflater) workOrderTaskItemView.getContext().getSystemService("layout_inflater")).inflate(R.layout.view_workorder_task_list, workOrderTaskItemView, true);
                    workOrderTaskItemView.typeView = (GTAIconView) workOrderTaskItemView.findViewById(R.id.typeView);
                    workOrderTaskItemView.indexView = (TextView) workOrderTaskItemView.findViewById(R.id.indexView);
                    workOrderTaskItemView.nameView = (TextView) workOrderTaskItemView.findViewById(R.id.nameView);
                    workOrderTaskItemView.clientLocationView = (TextView) workOrderTaskItemView.findViewById(R.id.clientLocationView);
                    workOrderTaskItemView.statusView = (GTAIconView) workOrderTaskItemView.findViewById(R.id.statusView);
                    workOrderTaskItemView.alertIconView = (GTAIconView) workOrderTaskItemView.findViewById(R.id.alertIconView);
                    // The row itself listens for clicks on its body and status icon and for long
                    // clicks. The task host is registered as the row's listener.
                    workOrderTaskItemView.setOnClickListener(workOrderTaskItemView);
                    workOrderTaskItemView.statusView.setOnClickListener(workOrderTaskItemView);
                    workOrderTaskItemView.setOnLongClickListener(workOrderTaskItemView);
                    workOrderTaskItemView.setListener((WorkOrderTaskHost) this.source);
                } else {
                    workOrderTaskItemView = (WorkOrderTaskItemView) view;
                }
                workOrderTaskItemView.setData((WorkOrderTask) ((List) this.data).get(i));
                return workOrderTaskItemView;
            }
            default: {
                // In the default type, source is the task-type list and data is the activity, used
                // only to get a LayoutInflater.
                ArrayList taskTypes = (ArrayList) this.source;
                if (view == null) {
                    // Inflating with a null parent gives a detached view that the list attaches
                    // itself. It is built only when no view is recycled.
                    view = ((LayoutInflater) ((FragmentActivity) this.data).getSystemService("layout_inflater")).inflate(R.layout.view_workordertask_type, null);
                }
                ((TextView) view.findViewById(R.id.title)).setText(((WorkOrderTaskType) taskTypes.get(i)).name);
                TextView textView = (TextView) view.findViewById(R.id.iconTextView);
                textView.setTypeface(IconFont.typeface);
                // The icon text is drawn in the icon typeface. Both title and icon come from the
                // task type at this position.
                textView.setText(((WorkOrderTaskType) taskTypes.get(i)).iconText);
                return view;
            }
        }
    }

    @Override
    public boolean isEnabled(int i) {
        // Beacon rows (type 0) are reported disabled, so the list does not let them be selected or
        // clicked. Other types use BaseAdapter's answer, which is true for every row.
        if (this.viewType == 0) {
            return false;
        }
        return super.isEnabled(i);
    }

    @Override
    public void notifyDataSetChanged() {
        // For type 12, the host fragment's responder list is sorted in place before observers are
        // notified, so rows rebind in the sorted order. A null or empty list skips the sort.
        switch (this.viewType) {
            case 12:
                WorkOrderColleaguesFragment workOrderColleaguesFragment = (WorkOrderColleaguesFragment) this.source;
                List responders = workOrderColleaguesFragment.responders;
                if (responders != null && !responders.isEmpty()) {
                    Collections.sort(workOrderColleaguesFragment.responders, new SortComparator(28));
                }
                super.notifyDataSetChanged();
                return;
            default:
                super.notifyDataSetChanged();
                return;
        }
    }
}
