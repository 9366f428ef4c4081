package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.RemoteNotification;

import java.util.ArrayList;

/**
 * Constructor picks the mode. The data and context fields hold different types in each mode.
 */
public final class DialogOrNotificationAdapter extends ArrayAdapter {
    public final int mode;
    public final Object data;
    public final Object context;

    public DialogOrNotificationAdapter(AlertBuilderParams alertparams,
                                       ContextThemeWrapper context,
                                       int resource,
                                       CharSequence[] objects,
                                       AlertController$RecycleListView listView) {
        // Mode 0 binds each item's text to android.R.id.text1 in the given layout.
        super(context, resource, android.R.id.text1, objects);
        this.mode = 0;
        this.data = alertparams;
        // The list view sits in the context field, which getView casts back in mode 0.
        this.context = listView;
    }

    public DialogOrNotificationAdapter(Context mContext, ArrayList data) {
        // Resource 0 is passed, because mode 1 inflates its own rows in getView.
        super(mContext, 0, data);
        this.mode = 1;
        this.context = mContext;
        this.data = data;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            // Re-applies the checked state of multi-choice items.
            case 0: {
                View view = super.getView(position, convertView, parent);
                AlertBuilderParams p = (AlertBuilderParams) data;
                // A null checkedItems array leaves every row as it is. This path only sets items
                // checked, never clears them.
                if (p.checkedItems != null && p.checkedItems[position]) {
                    ((AlertController$RecycleListView) context).setItemChecked(position, true);
                }
                return view;
            }
            /*
             *  set the data in the views
             */
            default: {
                // A new row is inflated on every call and convertView is unused. With a null
                // parent, the layout params from the row's root are not applied.
                View view = LayoutInflater.from((Context) context).inflate(R.layout.notification_list_item, null);
                TextView timeView = (TextView) view.findViewById(R.id.mNotificationTimeView);
                TextView titleView = (TextView) view.findViewById(R.id.mNotificationTitleView);
                TextView contentsView = (TextView) view.findViewById(R.id.mNotificationDescriptionView);
                // data must be a list of RemoteNotification, with position inside its bounds.
                RemoteNotification notification = (RemoteNotification) ((ArrayList) data).get(position);
                timeView.setText(ContextUtils.formatTime((Context) context, notification.getArrivedDate()));
                titleView.setText(notification.getTitle());
                contentsView.setText(notification.getContent());
                return view;
            }
        }
    }
}
