/*
 * A relative layout that holds a key depot route, a summary holder view and an icon view, and
 * listens to its own clicks. A click is acted on only when it is on the icon and both the route
 * and the summary are set.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.valvazo.android.services.gta.components.GTAMapComponent.KeyDepotRoute;
import com.valvazo.android.ui.fragments.map.keyfetcher.KeyFetcherSummaryHolderView;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

public final class KeyDepotSummaryView extends RelativeLayout implements View.OnClickListener {
    public KeyDepotRoute keyDepotRoute;
    public KeyFetcherSummaryHolderView summaryView;

    public GTAIconView iconView;

    @Override
    public final void onClick(View v) {
        if(iconView.equals(v) && summaryView != null && keyDepotRoute != null) {
            throw null;
        }
    }

    protected KeyDepotSummaryView() {
        super(null);
    }
}
