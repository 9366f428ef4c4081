package unnamed;

import org.parceler.Parcels;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valvazo.android.model.entities.WorkOrderTask;

/**
 * WorkOrderTaskPagerAdapter is the pager adapter for DataValueConfirmDialog. It shows one
 * TaskFragment per task of the holder, which can be swiped between to go through the tasks.
 */
public final class WorkOrderTaskPagerAdapter extends FragmentStatePagerAdapter {

    public final DataValueConfirmDialog holder;

    public WorkOrderTaskPagerAdapter(DataValueConfirmDialog holder, FragmentManager fm) {
        super(fm);
        this.holder = holder;
    }
    @Override
    public final int getCount() {
        return holder.tasks.size();
    }
    @Override
    public final CharSequence getPageTitle(int position) {
        return ((WorkOrderTask) holder.tasks.get(position)).getName();
    }
    @Override
    public final Fragment getItem(int position) {
        final WorkOrderTask task = (WorkOrderTask) holder.tasks.get(position);
        final Bundle arguments = new Bundle();
        arguments.putParcelable("args_workorder_task", Parcels.wrap(task));

        final Fragment fragment = new TaskFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
