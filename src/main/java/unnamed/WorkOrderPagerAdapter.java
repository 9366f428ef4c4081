/*
 * Turns an ordered list of integer tab codes into work-order pages, each a fragment hosted in a
 * ViewPager. loadTabs fills that list from the host fragment's work order, flow type and app
 * settings, then notifies the pager. The pager then drives instantiateItem, destroyItem,
 * setPrimaryItem and finishUpdate. Those calls share one lazily begun fragment transaction, which
 * finishUpdate commits. Pages are tagged by container id and tab code so that a detached page can
 * be reattached later. instantiateItem also hands each page the host's work-order data and stores
 * the page in a matching field on the host.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.ui.features.workorder.WorkOrderAlarmResponseFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderClientLocationFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderColleaguesFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderMoreFragment;

import java.util.ArrayList;

public final class WorkOrderPagerAdapter extends PagerAdapter {

    public final WorkOrderFragment hostFragment;
    /**
     * Ordered tab codes, one per page. The same codes are used by getItemPosition, getPageTitle
     * and instantiateItem. The list stays empty until loadTabs runs.
     */
    public final ArrayList<Integer> itemTypes;
    public final FragmentManager fragmentManager;

    /**
     * Shared by instantiateItem and destroyItem during one pager update. It is created on first
     * use and committed and cleared by finishUpdate.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * The page currently shown, the only one whose menu and user-visible hint are turned on.
     */
    public Fragment currentPrimary = null;
    /**
     * Set only while finishUpdate is committing, so a nested finishUpdate call does not commit the
     * same transaction a second time.
     */
    public boolean committing;

    public WorkOrderPagerAdapter(final WorkOrderFragment hostFragment, final FragmentManager fragmentManager) {
        this.hostFragment = hostFragment;
        this.fragmentManager = fragmentManager;

        this.itemTypes = new ArrayList<>();
    }

    @Override
    public final void destroyItem(final ViewGroup view, final int position, final Object item) {
        // Pages are detached, not removed, so the fragment stays in the manager under its tag and
        // instantiateItem can reattach it instead of building a new one.
        final Fragment fragment = ((Fragment) item);

        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        this.currentTransaction.detach(fragment);
        // Forgetting a detached primary page stops the next setPrimaryItem from switching flags on
        // a fragment that is no longer attached.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override
    public final void finishUpdate(final ViewGroup container) {
        if (this.currentTransaction != null) {
            if (!this.committing) {
                try {
                    this.committing = true;
                    // The commit runs right away, so fragments and their views exist before the
                    // pager measures them. It is also allowed after the host's state has been
                    // saved.
                    this.currentTransaction.commitNowAllowingStateLoss();
                } finally {
                    // Reset in finally so that a failed commit does not leave later updates unable
                    // to commit.
                    this.committing = false;
                }
            }
            // Cleared even when the commit was skipped, so the next update starts a fresh
            // transaction.
            this.currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return this.itemTypes.size();
    }

    @Override
    public final int getItemPosition(final Object item) {
        // Maps the fragment's class back to the tab code that instantiateItem uses for it. An
        // unrecognised class keeps -1, which matches no code.
        int itemClass = -1;
        if (item instanceof WorkOrderDetailsFragment) {
            itemClass = 0;
        } else if (item instanceof WorkOrderTasksFragment) {
            itemClass = 1;
        } else if (item instanceof WorkOrderAlarmResponseFragment) {
            itemClass = 2;
        } else if (item instanceof WorkOrderScreen) {
            itemClass = 3;
        } else if (item instanceof WorkOrderMoreFragment) {
            itemClass = 6;
        } else if (item instanceof WorkOrderClientLocationFragment) {
            itemClass = 4;
        } else if (item instanceof WorkOrderNotesFragment) {
            itemClass = 5;
        } else if (item instanceof WorkOrderColleaguesFragment) {
            itemClass = 7;
        } else if (item instanceof WorkOrderReportsFragment) {
            itemClass = 8;
        } else if (item instanceof WorkOrderEventFragment) {
            itemClass = 9;
        } else if (item instanceof WorkOrderPropertyFragment) {
            itemClass = 10;
        }

        // The position is the first index holding that code. For example, with tabs [0, 2, 9, 4,
        // 6], a client-location fragment (code 4) is at position 3.
        for (int i = 0; i < this.itemTypes.size(); i++) {
            if (this.itemTypes.get(i) == itemClass) {
                return i;
            }
        }

        // The item is no longer part of the adapter
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        final Fragment hostFragment = this.hostFragment;

        // Throws if position is outside itemTypes. A code without a case falls through to an empty
        // title.
        switch (this.itemTypes.get(position)) {
            case 0: return hostFragment.getString(R.string.GTAPP_DETAILS);
            case 1: return hostFragment.getString(R.string.GTDOMAIN_TASKS);
            case 2: return hostFragment.getString(R.string.GTDOMAIN_ALARM_RESPONSE);
            case 5: return hostFragment.getString(R.string.GTDOMAIN_COMMUNICATION);
            case 3: return hostFragment.getString(R.string.GTAPP_SUMMARY);
            case 4: return hostFragment.getString(R.string.GTDOMAIN_CLIENT_LOCATION_SHORT);
            case 7: return hostFragment.getString(R.string.GTDOMAIN_COLLEAGUES);
            case 9: return hostFragment.getString(R.string.title_fragment_workorder_event);
            case 10: return hostFragment.getString(R.string.title_fragment_workorder_property);
            case 6: return hostFragment.getString(R.string.GTAPP_MORE);
            case 8: return hostFragment.getString(R.string.GTDOMAIN_EVENT_REPORTS);
        }

        return "";
    }

    @Override
    public final Object instantiateItem(final ViewGroup view, final int position) {

        // Begun lazily, so all pages added or reattached in one pager update share a single
        // transaction.
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        // Do we already have this fragment? Tagged by its tab type, so a rebuilt tab list finds
        // each tab's own page.
        final String name = "android:switcher:" + view.getId() + ":" + itemTypes.get(position);
        // For a container with a given id showing tab code 4, the tag ends in ":4". It is
        // unchanged by where that tab sits in the list, so a page that was only detached is found
        // again.
        Fragment fragment = this.fragmentManager.findFragmentByTag(name);

        final WorkOrderFragment hostFragment = this.hostFragment;
        if (fragment != null) {
            this.currentTransaction.attach(fragment);
        } else {
            // If we don't have this fragment, create it.
            switch (itemTypes.get(position)) {
                case 0: {
                    // The details page is always given this key with a null value.
                    final Bundle arguments = BundleUtils.bundleOf("arg_selected_keyring_id", null);
                    fragment = new WorkOrderDetailsFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 1: {
                    fragment = new WorkOrderTasksFragment();
                    break;
                }
                case 2: {
                    final Bundle arguments = BundleUtils.bundleOf("args_workorder_id", hostFragment.workOrder.getId());
                    fragment = new WorkOrderAlarmResponseFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 3: {
                    fragment = new WorkOrderScreen();
                    break;
                }
                case 4: {
                    final String clientLocationId = hostFragment.workOrder.getClientLocationId();
                    final String workOrderId = hostFragment.workOrder.getId();
                    final Bundle arguments = BundleUtils.bundleOf("args_clientlocation_id", clientLocationId);
                    // The work-order id argument is added only when present. The client-location
                    // id is put in whether or not it is null.
                    if (workOrderId != null) {
                        arguments.putString("args_workorder_id", workOrderId);
                    }
                    fragment = new WorkOrderClientLocationFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 5: {
                    fragment = new WorkOrderNotesFragment();
                    break;
                }
                case 6: {
                    fragment = new WorkOrderMoreFragment();
                    break;
                }
                case 7: {
                    fragment = new WorkOrderColleaguesFragment();
                    break;
                }
                case 8: {
                    fragment = new WorkOrderReportsFragment();
                    break;
                }
                case 9: {
                    final Bundle arguments = BundleUtils.bundleOf("args_workorder_id", hostFragment.workOrder.getId());
                    fragment = new WorkOrderEventFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 10: {
                    final Bundle arguments = BundleUtils.bundleOf("args_workorder_id", hostFragment.workOrder.getId());
                    fragment = new WorkOrderPropertyFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                default: {
                    fragment = null;
                    break;
                }
            }

            // The tag used here is the one findFragmentByTag looks up, which links creation and
            // reattachment.
            this.currentTransaction.add(view.getId(), fragment, name);
        }

        // Every page starts hidden from the menu and from the user. setPrimaryItem later turns
        // these on for the page being shown.
        if (fragment != this.currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        // This branch runs for both new and reattached pages, so a reused page still gets the
        // host's current work order and the host's field points at the live instance.
        if (fragment instanceof WorkOrderDetailsFragment) {
            hostFragment.detailFragment = (WorkOrderDetailsFragment)fragment;
            hostFragment.detailFragment.setWorkOrder(hostFragment.workOrder, hostFragment.clientLocation, hostFragment.isReadOnly, hostFragment.isPrimary);
        }
        else if (fragment instanceof WorkOrderTasksFragment) {
            hostFragment.eventsFragment = (WorkOrderTasksFragment)fragment;
            hostFragment.eventsFragment.workOrderId = hostFragment.workOrder.getId();
            hostFragment.eventsFragment.workSpecId = hostFragment.workOrder.getWorkSpecId();
            hostFragment.eventsFragment.clientLocationId = hostFragment.workOrder.getClientLocationId();
            // Only a page that is already resumed is refreshed here. A page that is not yet
            // resumed is only given the ids.
            if (hostFragment.eventsFragment.isResumed()) {
                hostFragment.eventsFragment.refresh();
            }
        }
        else if (fragment instanceof WorkOrderAlarmResponseFragment) {
            hostFragment.alarmResponseFragment = (WorkOrderAlarmResponseFragment)fragment;
            hostFragment.alarmResponseFragment.setWorkOrder(hostFragment.workOrder, hostFragment.isReadOnly);
        }
        else if (fragment instanceof WorkOrderScreen) {
            hostFragment.taskFragment = (WorkOrderScreen)fragment;
            hostFragment.taskFragment.workOrder = hostFragment.workOrder;
            if (hostFragment.taskFragment.isResumed()) {
                hostFragment.taskFragment.updateViews();
            }
        }
        else if (fragment instanceof WorkOrderNotesFragment) {
            hostFragment.summaryFragment = (WorkOrderNotesFragment)fragment;
            // Chat needs the user to be a responder on the work order and the host to be either
            // primary or read-only.
            final boolean canChat = hostFragment.workOrder.getUserIsResponder() && (hostFragment.isPrimary || hostFragment.isReadOnly);
            hostFragment.summaryFragment.setData(hostFragment.workOrder.getId(), canChat);
        }
        else if (fragment instanceof WorkOrderColleaguesFragment) {
            hostFragment.mapFragment = (WorkOrderColleaguesFragment)fragment;
            hostFragment.mapFragment.setWorkOrder(hostFragment.workOrder);
        }
        else if (fragment instanceof WorkOrderClientLocationFragment) {
            hostFragment.infoFragment = (WorkOrderClientLocationFragment)fragment;
            final ClientLocation clientLocation = hostFragment.clientLocation;
            hostFragment.infoFragment.workOrder = hostFragment.workOrder;
            hostFragment.infoFragment.clientLocation = clientLocation;
            // The id is copied only when a client location is loaded. Otherwise the page keeps its
            // previous id.
            if (clientLocation != null) {
                hostFragment.infoFragment.clientLocationId = clientLocation.getId();
            }
            if (hostFragment.infoFragment.isResumed()) {
                hostFragment.infoFragment.updateMapVisibility();
            }
        }
        else if (fragment instanceof WorkOrderMoreFragment) {
            hostFragment.locationFragment = (WorkOrderMoreFragment)fragment;
            hostFragment.locationFragment.setWorkOrder(hostFragment.workOrder, hostFragment.clientLocation);
            // Action items are refreshed once the page is added, not once it is resumed as with
            // the other pages.
            if (hostFragment.locationFragment.isAdded()) {
                hostFragment.locationFragment.refreshActionItems();
            }
        }
        else if (fragment instanceof WorkOrderReportsFragment) {
            hostFragment.tabFragment = (WorkOrderReportsFragment)fragment;
            hostFragment.tabFragment.workOrder = hostFragment.workOrder;
            hostFragment.tabFragment.tasks = hostFragment.tasks;
            if (hostFragment.tabFragment.isResumed()) {
                hostFragment.tabFragment.refresh();
            }
        }

        return fragment;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object item) {
        // Pages are fragments, so a view belongs to a page only when it is that fragment's own
        // root view.
        return ((Fragment)item).getView() == view;
    }

    @Override
    public final void restoreState(final Parcelable state, final ClassLoader loader) {}

    @Override
    public final Parcelable saveState() {
        // Nothing is saved, so after recreation itemTypes is empty until loadTabs runs again.
        return null;
    }

    @Override
    public final void setPrimaryItem(final ViewGroup container, final int position, final Object item) {
        final Fragment fragment = (Fragment)item;

        // Only a change of page swaps the flags: the old primary is hidden and the new one is
        // shown and remembered.
        if (fragment != this.currentPrimary) {
            if (this.currentPrimary != null) {
                this.currentPrimary.setMenuVisibility(false);
                this.currentPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimary = fragment;
        }
    }

    @Override
    public final void startUpdate(final ViewGroup pager) {
        // A container id is required because page tags and the transaction's add call both use it.
        if (pager.getId() != View.NO_ID) {
            return;
        }
        throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }

    /**
     * Rebuilds the tab list from the host's work order. With no work order the list stays empty,
     * and the pager is not notified.
     */
    public final void loadTabs() {
        // Cleared first, so a rebuild never keeps tabs from an earlier work order.
        this.itemTypes.clear();

        final WorkOrderFragment hostFragment = this.hostFragment;
        if (hostFragment.workOrder == null) {
            return;
        }

        // The details tab is always shown
        this.itemTypes.add(0);

        final String workFlowSchemeId = hostFragment.workOrder.getWorkFlowSchemeId();
        // Task and report flows get tasks then reports. Alarm and event flows get alarm response
        // plus optional event and property tabs. Any other flow gets neither group.
        if (WorkFlowManager.getInstance().isTaskFlow(workFlowSchemeId) ||
                WorkFlowManager.getInstance().isReportFlow(workFlowSchemeId)) {
            this.itemTypes.add(1);
            this.itemTypes.add(8);
        }
        else if (WorkFlowManager.getInstance().isAlarmFlow(workFlowSchemeId) ||
                WorkFlowManager.getInstance().isEventFlow(workFlowSchemeId)) {

            this.itemTypes.add(2);

            boolean eventEnabled = false;
            // Boolean.TRUE.equals treats a null setting the same as false.
            if (Boolean.TRUE.equals(AppSettings.getInstance().getBoolean("EnableWorkorderEvents"))) {
                eventEnabled = true;
            }
            // The event tab appears when the setting is on or when the service protocol version
            // equals 301.
            if (eventEnabled || AppSettings.getInstance().getServiceProtocolVersion() == 301) {
                this.itemTypes.add(9);
            }

            boolean propertyEnabled = false;
            if (Boolean.TRUE.equals(AppSettings.getInstance().getBoolean("EnablePropertyMap"))) {
                propertyEnabled = true;
            }
            if (propertyEnabled) {
                this.itemTypes.add(10);
            }
        }

        // Notes are only shown for alarms, and only when enabled
        if (hostFragment.workOrder.isAlarm()) {
            boolean notesEnabled = false;
            if (Boolean.TRUE.equals(AppSettings.getInstance().getBoolean("EnableWorkorderNotes"))) {
                notesEnabled = true;
            }
            if (notesEnabled) {
                this.itemTypes.add(5);
            }
        }

        // The client-location tab is added for every work order.
        this.itemTypes.add(4);

        // Colleagues appear only for an alarm with at least one responder. For example, an alarm
        // flow with events enabled, property and notes disabled, and two responders gives [0, 2,
        // 9, 4, 7, 6].
        if (hostFragment.workOrder.isAlarm() && hostFragment.workOrder.getResponders() != null && hostFragment.workOrder.getResponders().size() > 0) {
            this.itemTypes.add(7);
        }
        // The more tab is always last.
        this.itemTypes.add(6);

        // The pager re-queries getCount and getItemPosition, so pages whose code is gone get -2
        // and are destroyed.
        this.notifyDataSetChanged();
    }

    /**
     * Moves the host's pager to the first tab with the given code. If no tab has that code, the
     * current page is left unchanged.
     */
    public final void selectPageByType(final int type) {
        int index = 0;
        for (final int itemType : this.itemTypes) {
            if (itemType == type) {
                this.hostFragment.viewPager.setCurrentItem(index);
                break;
            }
            index++;
        }
    }
}
