/*
 * Shows one work order as a list row: setupDefaults styles it as a red alarm row with line limits,
 * and setWorkOrder stores the order and overwrites the icon, background and both texts from it.
 */
package com.valvazo.android.ui.features.supervisor.alarm_queue;

import android.content.Context;
import android.util.AttributeSet;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.WorkOrder;

public class AlarmQueueListItemView extends GenericSimpleListItemView {
    public WorkOrder workOrder;

    public AlarmQueueListItemView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.setupDefaults();
    }

    /**
     * Only the two-argument constructor calls setupDefaults, so this one leaves the icon, colors
     * and line limits unset by this class.
     */
    public AlarmQueueListItemView(Context context) {
        super(context);
    }

    public final void setupDefaults(){
        setIconText(null);
        setIconName("alarm");
        setIconColor("white");
        setIconBackgroundColor("red_bg");
        setPressedBackgroundColor("light_grey");

        setPrimaryTextMaxLines(1);
        setSecondaryTextMaxLines(3);
    }

    public void setWorkOrder(WorkOrder workOrder){
        this.workOrder = workOrder;
        // A null order is still stored, but the row keeps showing the previous icon and texts.
        if(workOrder != null){
            if(workOrder.isAlarm()){
                setIconBackgroundColor("red_bg");
            } else {
                setIconBackgroundColor("blue_bg");
            }

            setIconName(this.workOrder.getIconName());
            setPrimaryText(this.workOrder.getName());
            setSecondaryText(this.workOrder.getDescription());
        }
    }

    public WorkOrder getWorkOrder(){
        return this.workOrder;
    }
}
