/*
 * Inflates a status view with a text and an icon and holds an integer state, a since timestamp and
 * a PeriodicUpdater bound to this view. Nothing in this class starts the updater or changes the
 * state, so the code that uses the view drives all three.
 */
package com.valvazo.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;

import java.util.Date;

import unnamed.PeriodicUpdater;

public class TimerAlarmStatusView extends RelativeLayout {
    public final static int DEFAULT_STATE = 0;

    /**
     * Java's default of 0 matches DEFAULT_STATE until something assigns a value.
     */
    public int state;
    public Date since = null;
    public final TextView sinceText;
    public final GenericIconView iconView;
    /**
     * Created unscheduled along with the view; unlike in CallStatusView, no method here posts or
     * cancels it.
     */
    public final PeriodicUpdater ticker = new PeriodicUpdater(this);

    public TimerAlarmStatusView (Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.view_timer_alarm_status, this, true);

        this.sinceText = (TextView) customView.findViewById(R.id.sinceView);
        this.iconView = (GenericIconView) customView.findViewById(R.id.iconView);
    }
}
