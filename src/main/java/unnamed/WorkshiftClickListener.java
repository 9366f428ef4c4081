/*
 * Handles clicks in a workshift details screen by opening a follow-up fragment through the hosting
 * MainActivity. Action 0 shows a description dialog for the work area, any other value opens a
 * work area report screen. Both branches read the workshift or work area held by the
 * WorkshiftDetailsFragment and pass their data as Bundle arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkArea;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.ui.fragments.WorkshiftDetailsFragment;

public final class WorkshiftClickListener implements View.OnClickListener{

    // 0 shows the work area description, any other value opens the work area details
    public final int action;

    public final WorkshiftDetailsFragment fragment;

    /**
     * The fragment's listener must be a MainActivity, since onClick casts it in both branches.
     */
    public WorkshiftClickListener (WorkshiftDetailsFragment menuItems, int action){
        this.action = action;
        this.fragment = menuItems;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                String title = fragment.getString(R.string.workshiftdetails_workarea_description);
                Workshift workshift = fragment.workshift;
                // The workshift's work area description is used first; the fragment's workArea
                // applies only when no workshift is set, and with neither set no dialog is shown.
                if (workshift != null) {
                    String description = workshift.getWorkareaDescription();
                    MainActivity activity = (MainActivity) fragment.listener;
                    Fragment descriptionFragment = new DescriptionDialogFragment();
                    Bundle bundle = new Bundle();
                    // The dialog receives its text only through the argument keys title and
                    // description.
                    bundle.putString("title", title);
                    bundle.putString("description", description);
                    descriptionFragment.setArguments(bundle);
                    activity.showFragment(descriptionFragment);
                } else {
                    WorkArea workArea = fragment.workArea;
                    if (workArea != null) {
                        String description = workArea.getDescription();
                        MainActivity activity = (MainActivity) fragment.listener;
                        Fragment descriptionFragment = new DescriptionDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("description", description);
                        descriptionFragment.setArguments(bundle);
                        activity.showFragment(descriptionFragment);
                    }
                }
                return;
            }
            default: {
                Object listener = fragment.listener;
                // Unlike action 0 there is no null check here, so this branch needs
                // fragment.workshift to be set or it throws NullPointerException.
                String workAreaId = fragment.workshift.getWorkAreaId();
                String workareaName = fragment.workshift.getWorkareaName();
                FragmentActivity activity = (MainActivity) listener;
                // The work area id and name are passed as arguments under the keys workArea_id and
                // workArea_name.
                Bundle bundle = StringUtils.bundleOf("workArea_id", workAreaId, "workArea_name", workareaName);
                WorkAreaReportFragment dialog = new WorkAreaReportFragment();
                dialog.setArguments(bundle);
                // Shown like the other deviation report screens, through the activity.
                ((MainActivity) activity).showFragment(dialog);
                return;
            }
        }
    }
}
