/*
 * Bridges a row's click to WorkOrderCallback, passing on the holder's workOrder field.
 */
package unnamed;

import android.view.View;

/**
 * Click listener of a work order row: hands the order the holder shows to the callback.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final WorkOrderViewHolder holder;
    public final WorkOrderCallback callback;

    public ViewClickDispatcher(final int kind, final WorkOrderViewHolder holder, final WorkOrderCallback callback) {
        this.kind = kind;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        // The order is read from the holder at click time, so a recycled holder passes on the
        // order it shows now, not the one it showed when the listener was made.
        callback.onWorkOrder(holder.workOrder);
    }
}
