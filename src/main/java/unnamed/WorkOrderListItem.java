/*
 * List row for a work order: setWorkOrder stores it and places the item at its client location's
 * position, and bind shows its name with an alarm icon.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.model.entities.WorkOrder;

public final class WorkOrderListItem extends LocationListItem
{
	public WorkOrder workOrder;

	public WorkOrderListItem(Context context)
	{
		super(context);
	}

	@Override
	public final void bind()
	{
		setPrimaryText(workOrder.getName());
		setSecondaryText("MISSING INFO GOES HERE");
		setIconName("alarm");
	}

	public WorkOrder getWorkOrder()
	{
		return workOrder;
	}

	/**
	 * Must be called before bind, with a work order whose client location is set.
	 */
	public void setWorkOrder(WorkOrder workOrder)
	{
		this.workOrder = workOrder;
		setPosition(this.workOrder.getClientLocation().getPosition());
	}
}
