/*
 * Relative-layout row holding title, subtitle and value text views plus its list position, all
 * assigned from outside this class.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;


public final class CardRowView extends RelativeLayout {
    public TextView subtitleView;
    public TextView titleView;
    public TextView valueView;
    public int position;

    public CardRowView(Context context) {
        super(context);
    }

    public int getPosition() {
        return this.position;
    }
}
