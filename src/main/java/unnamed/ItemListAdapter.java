package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.keymanagement.KeyLock;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.model.entities.keymanagement.PhysicalKey;
import com.valvazo.android.ui.views.WorkOrderListItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One adapter serving four kinds of list. The mode set by each constructor decides which fields
 * hold which objects and how every switch below casts them.
 */
public final class ItemListAdapter extends ListAdapter {

    /**
     * Only the mode 0 constructor uses this shared callback. The other modes pass their own diff
     * callbacks.
     */
    public static final KeyManagementDiffCallback DIFF_CALLBACK = new KeyManagementDiffCallback(6);

    // In mode 1 the listener is kept in items and the key rings in callbacks.
    public final Object items;
    public Object callbacks;
    /**
     * Fixed per instance: 0 for keys, 1 for key rings, 2 for locks, 3 for work orders. Each switch
     * sends any value not matched to the work order branch.
     */
    public final int mode;

    public ItemListAdapter(final KeyCallback keyCallback) {
        mode = 0;
        super(DIFF_CALLBACK);
        items = new ArrayList<PhysicalKey>();
        callbacks = keyCallback;
    }

    public ItemListAdapter(final KeyRingItemListenerHolder modeSelectedListener) {
        mode = 1;
        super(KeyManagementDiffCallback.lockItems);
        items = modeSelectedListener;
        callbacks = new ArrayList<>();
    }

    public ItemListAdapter(final ArrayList<KeyLock> ringLocationsList, final UiUpdateLambda uiUpdateLambda) {
        mode = 2;
        super(KeyManagementDiffCallback.ringItems);
        items = ringLocationsList;
        callbacks = uiUpdateLambda;
    }

    public ItemListAdapter(final ArrayList<WorkOrder> workOrderList, final WorkOrderCallback workOrderCallback) {
        mode = 3;
        super(KeyManagementDiffCallback.orderItems);
        items = workOrderList;
        callbacks = workOrderCallback;
    }

    @Override
    public int getItemCount() {
        // Mode 1 counts the rings stored in callbacks, not items.
        switch (mode) {
            case 0:
                return ((ArrayList<PhysicalKey>) items).size();
            case 1:
                return ((List<KeyRing>) callbacks).size();
            case 2:
                return ((ArrayList<KeyLock>) items).size();
            default:
                return ((ArrayList<WorkOrder>) items).size();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (mode) {
            case 0: {
                // The holder must come from this adapter's own mode 0 creation. A holder built for
                // another mode fails the cast with ClassCastException.
                GenericListItemViewHolder keyHolder = (GenericSimpleListViewHolder) holder;
                PhysicalKey key = ((ArrayList<PhysicalKey>) items).get(position);
                KeyCallback keyCallback = (KeyCallback) callbacks;
                GenericSimpleListItemView keyView = keyHolder.listItemView;
                keyView.setIconColor("white");
                String status = key.getStatus();
                // A null status throws NullPointerException here. Only the exact string "Missing"
                // gives the red background.
                keyView.setIconBackgroundColor(!status.equals("Missing") ? "blue_bg" : "red_bg");
                keyView.setIconName(key.getIconName());
                keyView.setPrimaryText(key.getName());
                keyView.setListener(new ItemActionDispatcher(12, keyCallback, key));
                break;
            }
            case 1: {
                KeyRingViewHolder ringHolder = (KeyRingViewHolder) holder;
                // The ring is also stored on the holder, so the holder keeps the item it is
                // showing.
                KeyRing ring = ((List<KeyRing>) callbacks).get(position);
                ringHolder.setKeyRing(ring);
                ringHolder.getKeyRingItemView().setKeyRing(ring);
                ringHolder.updateVisibility();
                ringHolder.setDescription("");
                ringHolder.setListener((KeyRingItemListenerHolder) items);
                break;
            }
            case 2: {
                GenericListItemViewHolder lockHolder = (KeyLockViewHolder) holder;
                KeyLock lock = ((ArrayList<KeyLock>) items).get(position);
                UiUpdateLambda uiUpdateLambda = (UiUpdateLambda) callbacks;
                // A new callback wrapping the lambda is made on every bind.
                KeyCallback lockCallback = new KeyCallback(uiUpdateLambda, 14);
                GenericSimpleListItemView lockView = lockHolder.listItemView;
                lockView.setIconBackgroundColor("yellow_bg");
                lockView.setIconColor("white");
                lockView.setIconName("client_location");
                lockView.setPrimaryText(lock.getName());
                ClientLocation clientLocation = lock.getClientLocation();
                // A lock without a client location gets null secondary text.
                lockView.setSecondaryText(clientLocation != null ? clientLocation.getName() : null);
                lockView.setListener(new ItemSelectionDispatcher(27, lockCallback, lock, false));
                break;
            }
            default: {
                WorkOrderViewHolder orderHolder = (WorkOrderViewHolder) holder;
                // The order is kept on the holder because the click dispatcher receives the
                // holder, not the order.
                WorkOrder order = orderHolder.workOrder = ((ArrayList<WorkOrder>) items).get(position);
                WorkOrderListItemView orderView = orderHolder.workOrderView;
                orderView.setWorkOrder(order);
                WorkOrderCallback workOrderCallback = (WorkOrderCallback) callbacks;
                orderView.setOnClickListener(new ViewClickDispatcher(3, orderHolder, workOrderCallback));
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        // viewType is ignored. The layout depends only on the mode.
        switch (mode) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_simple_list_item_view_holder, parent, false);
                GenericListItemViewHolder keyHolder = new GenericSimpleListViewHolder(view);
                GenericSimpleListItemView keyView = keyHolder.listItemView;
                // Key rows have both actions removed. Mode 2 clears actions through clearActions
                // instead.
                keyView.setPrimaryAction(null);
                keyView.setSecondaryAction(null);
                return keyHolder;
            case 1:
                // Acts as a null check, so a null parent throws before inflating.
                parent.getClass();
                return new KeyRingViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_km_keyring_list_item_holder, parent, false)));
            case 2:
                parent.getClass();
                // Locks reuse the same generic layout as keys.
                KeyLockViewHolder v = new KeyLockViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_simple_list_item_view_holder, parent, false)));
                v.listItemView.clearActions();
                return v;
            default:
                parent.getClass();
                return new WorkOrderViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_workorder_list_holder, parent, false)));
        }
    }
}
