/*
 * RecyclerView view holder for a check-in target row. It finds the CheckInTargetContainerItemView
 * once, and keeps a KeyContainer for the row that callers set and read.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetContainerItemView;

public final class CheckInTargetHolder
        extends RecyclerView.ViewHolder {
    public final CheckInTargetContainerItemView targetView;
    public KeyContainer keyContainer;
    public CheckInTargetHolder(View itemView) {
        super(itemView);
        this.targetView = ((CheckInTargetContainerItemView) itemView.findViewById(R.id.checkIn_target_container_list_item));
    }
}
