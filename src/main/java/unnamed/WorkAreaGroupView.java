/*
 * A FrameLayout row that holds public references to two text views and a container. The
 * constructor only calls super, so all three stay null until something assigns them.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Group row of the work area list: the area's name and description on a coloured container.
 */
public final class WorkAreaGroupView extends FrameLayout {

    public TextView nameView;
    public TextView descriptionView;
    public RelativeLayout container;

    public WorkAreaGroupView(Context context) {
        super(context);
    }
}
