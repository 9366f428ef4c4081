package unnamed;

import android.view.View;

import com.valvazo.android.MainActivity;

/**
 * Click listener whose action picks what the panel's host does: 0 opens the OnCall workflow, 1
 * opens the Patrol workflow, and any other value starts a sync.
 */
public final class MainActivityClickListener implements View.OnClickListener {

    public final int action;
    public final NavigationPanel activity;

    public MainActivityClickListener(NavigationPanel panel, int action) {
        this.action = action;
        this.activity = panel;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        NavigationPanel panel = this.activity;
        // The host is cast to MainActivity on every click, so a panel hosted by any other type
        // throws ClassCastException.
        switch (action) {
            case 0:
                ((MainActivity) panel.host).navigateToWorkflow("OnCall");
                return;
            case 1:
                ((MainActivity) panel.host).navigateToWorkflow("Patrol");
                return;
            default:
                ((MainActivity) panel.host).startSyncTask();
                return;
        }
    }
}
