package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.RemoteNotification;

import java.util.ArrayList;

/**
 * Lists remote notifications with their arrival time, title and content. (The multi-choice dialog
 * mode that shared this class is AppCompat's own alert adapter, which the app uses as shipped.)
 */
public final class DialogOrNotificationAdapter extends ArrayAdapter {
    public final int mode;
    public final Object data;
    public final Object context;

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
                timeView.setText(Cache.formatTime((Context) context, notification.getArrivedDate()));
                titleView.setText(notification.getTitle());
                contentsView.setText(notification.getContent());
                return view;
            }
        }
    }
}
