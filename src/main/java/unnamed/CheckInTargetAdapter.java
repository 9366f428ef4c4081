/*
 * A RecyclerView list adapter for choosing a check-in target, working in one of two modes fixed by
 * the constructor. viewType 0 shows key containers and 1 shows key depots, each with its own diff
 * callback, layout and holder. onCreateViewHolder and onBindViewHolder both switch on that field
 * rather than on the item at a position, so one adapter never mixes the two kinds. setSelectedKey
 * copies the current list with new selected flags and submits it, and the diff callback then
 * re-renders the rows that changed. Binding clears a holder before filling it, so recycled rows
 * keep no old data.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetContainerItemView;
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetDepotItemView;

import java.util.ArrayList;
import java.util.Comparator;

public final class CheckInTargetAdapter extends ListAdapter {
    /**
     * Fixed per instance: 0 for containers and any other value for depots; it is never taken from
     * the item at a position.
     */
    public final int viewType;
    public final CheckInTargetListener listener;

    /**
     * Container mode; the constructor that takes a byte argument gives depot mode.
     */
    public CheckInTargetAdapter(CheckInTargetListener targetListener) {
        super(KeyManagementDiffCallback.containerItems);
        this.viewType = 0;
        this.listener = targetListener;
    }

    // Rebuilds the list, marking the container with the given id as selected.
    public void setSelectedKey(String selectedId) {
        // A new list is built because submitList does nothing when given the list it already
        // holds, so items are copied into new KeyContainerItem objects rather than changed in
        // place.
        ArrayList arrayList = new ArrayList();
        // Only valid in container mode, where every current item is a KeyContainerItem.
        Iterable<KeyContainerItem> iterable = (Iterable) getCurrentList();
        iterable.getClass();
        for (KeyContainerItem keyContainerItem : iterable) {
            String id = keyContainerItem.id;
            KeyContainer keyContainer = keyContainerItem.keyContainer;
            String title = keyContainerItem.title;
            String description = keyContainerItem.description;
            // A null selectedId selects no item, since equals(null) is false.
            boolean equals = id.equals(selectedId);
            arrayList.add(new KeyContainerItem(keyContainer, id, title, description, equals));
        }
        ((ArrayList<KeyContainerItem>) arrayList).sort(Comparator.comparing(item -> item.title));
        submitList(arrayList);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                CheckInTargetHolder checkInTargetHolder = (CheckInTargetHolder) holder;
                checkInTargetHolder.getClass();
                KeyContainerItem checkInTargetItem = (KeyContainerItem) getCurrentList().get(i);
                // Resetting the holder and its view first clears what this recycled holder showed
                // for its previous row.
                checkInTargetHolder.keyContainer = null;
                CheckInTargetContainerItemView checkInTargetContainerItemView = checkInTargetHolder.targetView;
                checkInTargetContainerItemView.setKeyContainer(null);
                checkInTargetContainerItemView.setDescription("");
                checkInTargetContainerItemView.setContainerSelected(Boolean.FALSE);
                KeyContainer keyContainer = checkInTargetItem.keyContainer;
                checkInTargetHolder.keyContainer = keyContainer;
                checkInTargetContainerItemView.setKeyContainer(keyContainer);
                String description = checkInTargetItem.description;
                description.getClass();
                checkInTargetContainerItemView.setDescription(description);
                checkInTargetContainerItemView.setContainerSelected(checkInTargetItem.selected);
                CheckInTargetListener containerListener = this.listener;
                // The listener is attached only when the item carries a container.
                if (checkInTargetHolder.keyContainer != null) {
                    checkInTargetContainerItemView.setListener(containerListener);
                    break;
                }
                break;
            default:
                // Depot mode follows the same reset-then-fill order, using the DepotItem at this
                // position.
                CheckInTargetDepotViewHolder checkInTargetDepotViewHolder = (CheckInTargetDepotViewHolder) holder;
                checkInTargetDepotViewHolder.getClass();
                DepotItem depotItem = (DepotItem) getCurrentList().get(i);
                checkInTargetDepotViewHolder.depot = null;
                CheckInTargetDepotItemView checkInTargetDepotItemView = checkInTargetDepotViewHolder.itemView;
                checkInTargetDepotItemView.setKeyDepot(null);
                checkInTargetDepotItemView.setDepotSelected(Boolean.FALSE);
                // Stores the depot on the holder and shows it in one step, so the null check below
                // sees the new depot.
                checkInTargetDepotItemView.setKeyDepot(checkInTargetDepotViewHolder.depot = depotItem.keyDepot);
                checkInTargetDepotItemView.setDepotSelected(depotItem.selected);
                CheckInTargetListener depotListener = this.listener;
                if (checkInTargetDepotViewHolder.depot != null) {
                    checkInTargetDepotItemView.setListener(depotListener);
                    break;
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                viewGroup.getClass();
                // Inflated with attachToRoot false, because RecyclerView attaches the row view
                // itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_km_checkin_target_container_list_holder, viewGroup, false);
                inflate.getClass();
                return new CheckInTargetHolder(inflate);
            default:
                viewGroup.getClass();
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_km_checkin_target_depot_list_holder, viewGroup, false);
                inflate2.getClass();
                return new CheckInTargetDepotViewHolder(inflate2);
        }
    }

    /**
     * The byte argument only selects this overload, which sets depot mode and the depot diff
     * callback.
     */
    public CheckInTargetAdapter(CheckInTargetListener targetListener, byte b) {
        super(KeyManagementDiffCallback.depotItems);
        this.viewType = 1;
        this.listener = targetListener;
    }
}
