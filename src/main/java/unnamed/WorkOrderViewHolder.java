package unnamed;

import android.view.View;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.ui.views.WorkOrderListItemView;

import java.util.Objects;

/**
 * RecyclerView holder that looks up the work order list item view once at construction and keeps
 * it next to a mutable work order reference for binding.
 */
public final class WorkOrderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View itemView;
    public final WorkOrderListItemView listItemView;
    public WorkOrder workOrder;

    public WorkOrderViewHolder(final View itemView) {
        super(itemView);
        this.itemView = itemView;
        final View viewById = itemView.findViewById(R.id.work_order_list_item);
        // Fails at once with NullPointerException when the layout lacks the item id, instead of
        // failing at a later use.
        Objects.requireNonNull(viewById);
        this.listItemView = (WorkOrderListItemView)viewById;
    }
}
