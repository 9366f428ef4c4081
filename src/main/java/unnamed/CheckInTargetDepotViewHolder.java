/*
 * Holds one RecyclerView row for a key depot offered as a check-in target; the constructor finds
 * the row's CheckInTargetDepotItemView, while depot starts null and is set from outside.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.keymanagement.KeyDepot;
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetDepotItemView;

public final class CheckInTargetDepotViewHolder extends RecyclerView.ViewHolder {

    public final CheckInTargetDepotItemView itemView;
    public KeyDepot depot;

    public CheckInTargetDepotViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView.findViewById(R.id.checkIn_target_depot_list_item);
    }
}
