/*
 * Serves many list screens from one adapter: the viewType fixed at construction decides which
 * concrete fragment source is cast to, which list field on it is read, and how each row view is
 * built and bound. Cases 0 to 11 each have their own branch, and a default branch treats any other
 * value, including 12, as the work shift log screen. getCount, getItem and getView read the
 * fragment's fields on every call and keep no copy of their own, so the fragment holds the data
 * and the adapter only reflects it. notifyDataSetChanged is where per-type derived state is
 * refreshed: empty-view visibility, the filtered work order list and log entry ordering. Rows
 * follow the BaseAdapter recycling pattern: a null convertView leads to construction and one-time
 * wiring, while a non-null one is cast back and only rebound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_edit_text_view.GenericEditTextView;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_progress_bar.GenericProgressBar;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.EventReportNote;
import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderEvent;
import com.valvazo.android.model.entities.WorkOrderProperty;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.model.entities.WorkShiftLogEntry;
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessageStatus;
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessageUserStatus;
import com.valvazo.android.services.gta.components.ThemeComponent.RawSound;
import com.valvazo.android.services.gta.components.ThemeComponent.Sound;
import com.valvazo.android.services.gta.components.ThemeComponent.SupportedSounds;
import com.valvazo.android.ui.features.supervisor.alarm_queue.AlarmQueueListItemView;
import com.valvazo.android.ui.views.WorkOrderListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared list adapter for several fragments; viewType selects which fragment's
 * data list and which item view are used.
 */
public final class MultiTypeListAdapter extends BaseAdapter {
    /**
     * Chooses the branch in every method; in notifyDataSetChanged 12 has its own case, while
     * elsewhere it falls into the default branch.
     */
    public final int viewType;
    /**
     * Cast to the fragment type that matches viewType in each method; a mismatched pair fails with
     * ClassCastException the first time the list asks for a count, item or view.
     */
    public final androidx.fragment.app.Fragment source;

    /**
     * Argument order is fragment, then type; nothing is checked here, so a wrong pairing only
     * shows up on first use.
     */
    public MultiTypeListAdapter(androidx.fragment.app.Fragment fragment, int i) {
        this.viewType = i;
        this.source = fragment;
    }

    /**
     * Refreshes per-type derived state around the base notification, which makes the attached list
     * re-query getCount and getView, so anything those read must be ready before the base call.
     */
    @Override
    public void notifyDataSetChanged() {
        int i = viewType;
        androidx.fragment.app.Fragment nVar = source;
        switch (i) {
            case 1:
                DelegationPageFragment delegationWorkResourceFragment = (DelegationPageFragment) nVar;
                List<WorkResource> list = delegationWorkResourceFragment.workResources;
                // A missing list and an empty list both show the empty view; the check reads the
                // list directly instead of going through getCount, so it runs before the base
                // notification.
                if (list == null || list.isEmpty()) {
                    delegationWorkResourceFragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    delegationWorkResourceFragment.emptyView.setVisibility(View.GONE);
                }
                super.notifyDataSetChanged();
                return;
            case 6:
                super.notifyDataSetChanged();
                TreeNavigationFragment treeNavigationFragment = (TreeNavigationFragment) nVar;
                // Here the base notification runs first and visibility follows getCount, which
                // returns 0 for a null tree item list, so null and empty both show the no items
                // view.
                if (getCount() == 0) {
                    treeNavigationFragment.noItemsView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    treeNavigationFragment.noItemsView.setVisibility(View.GONE);
                    return;
                }
            case 8:
                WorkOrderListFragment workOrderListFragment = (WorkOrderListFragment) nVar;
                // visibleWorkOrders has to be rebuilt before the base notification, because
                // getCount and getItem for this type read it and not allWorkOrders.
                if (workOrderListFragment.showAll) {
                    // Plain assignment makes the visible list the same object as allWorkOrders, so
                    // later edits to either list show in both.
                    workOrderListFragment.visibleWorkOrders = workOrderListFragment.allWorkOrders;
                } else {
                    // A fresh list on each call keeps filtered results from piling up over
                    // repeated notifications; if allWorkOrders is null the visible list stays
                    // empty rather than null.
                    workOrderListFragment.visibleWorkOrders = new ArrayList<>();
                    List<WorkOrder> list2 = workOrderListFragment.allWorkOrders;
                    if (list2 != null) {
                        for (WorkOrder workOrder : list2) {
                            WorkFlowScheme workFlowScheme = WorkFlowManager.getInstance().getWorkFlowScheme(workOrder.getWorkFlowSchemeId());
                            // Keeps an order when its scheme is unknown, when it is not resolved,
                            // when it has alert tasks, or when it is cancelled without a comment;
                            // the null test comes first, so no scheme method is called on null.
                            // Example: a resolved, non-cancelled order with 0 alert tasks is
                            // hidden, and the same order with 1 alert task is shown.
                            if (workFlowScheme == null || !workFlowScheme.isWorkOrderResolved(workOrder) || workOrder.getAlertTaskCount() > 0 || (workFlowScheme.isWorkOrderCancelled(workOrder) && !workOrder.hasComment())) {
                                workOrderListFragment.visibleWorkOrders.add(workOrder);
                            }
                        }
                    }
                }
                super.notifyDataSetChanged();
                return;
            case 12:
                // Runs before the base notification, so rows are bound in whatever order the entry
                // list has after this call.
                WorkShiftLogEntry.sort(((WorkShiftLogFragment) nVar).entries);
                super.notifyDataSetChanged();
                return;
            // Other types have no derived state and only notify.
            default:
                super.notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final int getCount() {
        int i = viewType;
        int size;
        switch (i) {
            case 0:
                List<WorkOrder> list = ((AlarmQueueFragment) source).workOrders;
                size = list != null ? list.size() : 0;
                break;
            case 1:
                List<WorkResource> list2 = ((DelegationPageFragment) source).workResources;
                size = list2 != null ? list2.size() : 0;
                break;
            case 2:
                List<EventReport> list3 = ((WorkOrderReportsFragment) source).eventReports;
                size = list3 != null ? list3.size() : 0;
                break;
            case 3:
                com.valvazo.android.ui.features.eventreport.EventSelectNotesFragment bVar = (com.valvazo.android.ui.features.eventreport.EventSelectNotesFragment) source;
                EventReport eventReport = bVar.getEventReport();
                // Both the report and its notes must be present; if either is missing the method
                // returns 0 at once. getEventReport is called again after the check to read the
                // size.
                if (eventReport != null && eventReport.getNotes() != null) {
                    size = bVar.getEventReport().getNotes().size();
                    break;
                } else {
                    return 0;
                }
            case 4:
                com.valvazo.android.ui.features.instantmessages.InstantMessagesFragment aVar = (com.valvazo.android.ui.features.instantmessages.InstantMessagesFragment) source;
                ArrayList<InstantMessage> arrayList = aVar.instantMessages;
                // Messages count only while a work resource is set; a message list without a
                // resource gives zero rows, which keeps getView from being asked to bind in that
                // state.
                size = (arrayList != null && aVar.workResource != null) ? arrayList.size() : 0;
                break;
            case 5:
                ArrayList<String> arrayList2 = ((SoundDemoFragment) source).soundNames;
                size = arrayList2 != null ? arrayList2.size() : 0;
                break;
            case 6:
                ArrayList<TreeItem> arrayList3 = ((TreeNavigationFragment) source).treeItems;
                size = arrayList3 != null ? arrayList3.size() : 0;
                break;
            case 7:
                List<WorkOrderEvent> list4 = ((WorkOrderEventFragment) source).workOrderEvents;
                size = list4 != null ? list4.size() : 0;
                break;
            case 8:
                // Counts the filtered list built in notifyDataSetChanged; while it is still null
                // the count is 0.
                List<WorkOrder> list5 = ((WorkOrderListFragment) source).visibleWorkOrders;
                size = list5 != null ? list5.size() : 0;
                break;
            case 9:
                ArrayList<FilterOptions> arrayList4 = ((com.valvazo.android.ui.features.workorder.WorkOrderMoreFragment) source).filterOptions;
                size = arrayList4 != null ? arrayList4.size() : 0;
                break;
            case 10:
                List<WorkOrderProperty> list6 = ((WorkOrderPropertyFragment) source).properties;
                size = list6 != null ? list6.size() : 0;
                break;
            case 11:
                List<WorkResource> list7 = ((com.valvazo.android.ui.features.instantmessages.WorkResourceListFragment) source).workResources;
                size = list7 != null ? list7.size() : 0;
                break;
            default:
                // Reached by 12 and by any type not listed above.
                List<WorkShiftLogEntry> list8 = ((WorkShiftLogFragment) source).entries;
                size = list8 != null ? list8.size() : 0;
                break;
        }
        return size;
    }

    @Override
    public final Object getItem(int i) {
        int i2 = viewType;
        androidx.fragment.app.Fragment nVar = source;
        switch (i2) {
            case 0:
                return ((AlarmQueueFragment) nVar).workOrders.get(i);
            case 1:
                return ((DelegationPageFragment) nVar).workResources.get(i);
            case 2:
                return ((WorkOrderReportsFragment) nVar).eventReports.get(i);
            case 3:
                return ((com.valvazo.android.ui.features.eventreport.EventSelectNotesFragment) nVar).getEventReport().getNotes().get(i);
            case 4:
                return ((com.valvazo.android.ui.features.instantmessages.InstantMessagesFragment) nVar).instantMessages.get(i);
            case 5:
                return ((SoundDemoFragment) nVar).soundNames.get(i);
            case 6:
                return ((TreeNavigationFragment) nVar).treeItems.get(i);
            case 7:
                return ((WorkOrderEventFragment) nVar).workOrderEvents.get(i);
            case 8:
                // Positions refer to the filtered visible rows, not to allWorkOrders.
                return ((WorkOrderListFragment) nVar).visibleWorkOrders.get(i);
            case 9:
                return ((com.valvazo.android.ui.features.workorder.WorkOrderMoreFragment) nVar).filterOptions.get(i);
            case 10:
                return ((WorkOrderPropertyFragment) nVar).properties.get(i);
            case 11:
                return ((com.valvazo.android.ui.features.instantmessages.WorkResourceListFragment) nVar).workResources.get(i);
            default:
                return ((WorkShiftLogFragment) nVar).entries.get(i);
        }
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        AlarmQueueListItemView alarmQueueListItemView;
        WorkResourceListItemView2 delegationAddedView;
        EventReportListItemView eventReportListItemView;
        EventReportNote eventReportNote;
        EventReportNoteView eventReportNoteView;
        InstantMessageListItemView instantMessageListItemView;
        TreeNavigationItemView treeNavigationItemView;
        SoundItemView soundItemView;
        WorkOrderEventView workOrderEventView;
        WorkOrderListItemView workOrderListItemView;
        FilterOptionsListItemView filterOptionsListItemView;
        WorkResourceListItemView workResourceListItemView;
        InstantMessageUserStatus instantMessageUserStatus;
        WorkShiftLogEntryView workShiftLogEntryView;
        WorkOrderPropertyView workOrderPropertyView;
        int i = viewType;
        androidx.fragment.app.Fragment nVar = source;
        // Stays null unless the sound branch finds a raw resource name.
        String str = null;
        switch (i) {
            case 0:
                AlarmQueueFragment alarmQueueFragment = (AlarmQueueFragment) nVar;
                if (view == null) {
                    // Defaults and the listener are set once per new view; recycled views keep
                    // them and only receive the new work order.
                    alarmQueueListItemView = new AlarmQueueListItemView(alarmQueueFragment.getContext());
                    alarmQueueListItemView.setupDefaults();
                    alarmQueueListItemView.setListener(alarmQueueFragment);
                } else {
                    alarmQueueListItemView = (AlarmQueueListItemView) view;
                }
                // Reads the fragment list directly instead of calling getItem; for this type both
                // return the same element.
                alarmQueueListItemView.setWorkOrder((WorkOrder) alarmQueueFragment.workOrders.get(position));
                return alarmQueueListItemView;
            case 1:
                DelegationPageFragment delegationWorkResourceFragment = (DelegationPageFragment) nVar;
                if (view == null) {
                    delegationAddedView = new WorkResourceListItemView2(delegationWorkResourceFragment.getContext());
                    delegationAddedView.setListener(delegationWorkResourceFragment);
                } else {
                    delegationAddedView = (WorkResourceListItemView2) view;
                }
                WorkResource workResource = (WorkResource) delegationWorkResourceFragment.workResources.get(position);
                // The delegation flag is recomputed on every bind, because a recycled row may last
                // have shown a different resource.
                delegationAddedView.bind(workResource, delegationWorkResourceFragment.delegationManager.isAddedForDelegation(workResource));
                return delegationAddedView;
            case 2:
                WorkOrderReportsFragment workOrderReportsFragment = (WorkOrderReportsFragment) nVar;
                if (view == null) {
                    eventReportListItemView = new EventReportListItemView(workOrderReportsFragment.getContext());
                    // Icon setup happens only at creation, so recycled rows keep it without
                    // repeating it.
                    eventReportListItemView.setIconText(null);
                    eventReportListItemView.setIconName("report");
                    eventReportListItemView.setIconColor("white");
                    eventReportListItemView.setIconBackgroundColor("green_bg");
                    eventReportListItemView.setListener(workOrderReportsFragment);
                } else {
                    eventReportListItemView = (EventReportListItemView) view;
                }
                eventReportListItemView.setEventReport((EventReport) getItem(position));
                return eventReportListItemView;
            case 3:
                com.valvazo.android.ui.features.eventreport.EventSelectNotesFragment bVar = (com.valvazo.android.ui.features.eventreport.EventSelectNotesFragment) nVar;
                // The note is fetched before the view is prepared, so the same reference is used
                // for all binding below.
                eventReportNote = bVar.getEventReport().getNotes().get(position);
                if (view == null) {
                    eventReportNoteView = new EventReportNoteView(bVar.getContext());
                    // Inflating with attach true puts the layout inside the row and returns the
                    // row itself, so the lookups below find the children on it.
                    View noteLayout = ((LayoutInflater) eventReportNoteView.getContext().getSystemService("layout_inflater"))
                            .inflate(R.layout.view_note, eventReportNoteView, true);
                    eventReportNoteView.textView = (TextView) noteLayout.findViewById(R.id.textView);
                    (eventReportNoteView.checkBox = (CheckBox) noteLayout.findViewById(R.id.selectView)).setOnCheckedChangeListener(eventReportNoteView);
                    // Click and long-click handling go to the fragment, not to the row.
                    eventReportNoteView.setOnClickListener(bVar);
                    eventReportNoteView.setOnLongClickListener(bVar);
                } else {
                    eventReportNoteView = (EventReportNoteView) view;
                }
                // Note, mode and listener are stored on the row at every bind, since a recycled
                // row may have belonged to another note or mode.
                boolean z = bVar.getDeleteMode();
                eventReportNoteView.note = eventReportNote;
                eventReportNoteView.deleteMode = z;
                eventReportNoteView.listener = bVar;
                eventReportNoteView.textView.setText(eventReportNote.getText());
                if (eventReportNoteView.deleteMode) {
                    // Detaching the change listener while the box is reset to unchecked keeps the
                    // reset from firing a callback for the newly bound note; reattaching it
                    // afterwards lets user taps report again.
                    eventReportNoteView.checkBox.setOnCheckedChangeListener(null);
                    eventReportNoteView.checkBox.setVisibility(View.VISIBLE);
                    eventReportNoteView.checkBox.setChecked(false);
                    eventReportNoteView.checkBox.setOnCheckedChangeListener(eventReportNoteView);
                } else {
                    // Outside delete mode the box is only hidden; its checked state is left as it
                    // was.
                    eventReportNoteView.checkBox.setVisibility(View.GONE);
                }
                return eventReportNoteView;
            case 4:
                com.valvazo.android.ui.features.instantmessages.InstantMessagesFragment aVar = (com.valvazo.android.ui.features.instantmessages.InstantMessagesFragment) nVar;
                if (view == null) {
                    instantMessageListItemView = new InstantMessageListItemView(aVar.getContext());
                    // Inflates once and caches every view of both bubble sides; the progress
                    // indicator starts hidden.
                    View messageLayout = ((LayoutInflater) instantMessageListItemView.getContext().getSystemService("layout_inflater"))
                            .inflate(R.layout.view_instant_message_list, instantMessageListItemView, true);
                    instantMessageListItemView.userBubbleView = (RelativeLayout) messageLayout.findViewById(R.id.userBubbleView);
                    instantMessageListItemView.userShortNameView = (GenericTextView) messageLayout.findViewById(R.id.userShortNameView);
                    (instantMessageListItemView.userProgressView = (GenericProgressBar) messageLayout.findViewById(R.id.userProgressView)).setVisibility(View.GONE);
                    instantMessageListItemView.newestReadMessageView = (GenericTextView) messageLayout.findViewById(R.id.newestReadMessageView);
                    instantMessageListItemView.userView = (RelativeLayout) messageLayout.findViewById(R.id.userView);
                    instantMessageListItemView.userNameView = (GenericTextView) messageLayout.findViewById(R.id.userNameView);
                    instantMessageListItemView.userMessageView = (GenericTextView) messageLayout.findViewById(R.id.userMessageView);
                    instantMessageListItemView.userDateView = (GenericTextView) messageLayout.findViewById(R.id.userDateView);
                    instantMessageListItemView.toUserBubbleView = (RelativeLayout) messageLayout.findViewById(R.id.toUserBubbleView);
                    instantMessageListItemView.toUserShortNameView = (GenericTextView) messageLayout.findViewById(R.id.toUserShortNameView);
                    instantMessageListItemView.toUserView = (RelativeLayout) messageLayout.findViewById(R.id.toUserView);
                    instantMessageListItemView.toUserNameView = (GenericTextView) messageLayout.findViewById(R.id.toUserNameView);
                    instantMessageListItemView.toUserMessageView = (GenericTextView) messageLayout.findViewById(R.id.toUserMessageView);
                    instantMessageListItemView.toUserDateView = (GenericTextView) messageLayout.findViewById(R.id.toUserDateView);
                } else {
                    instantMessageListItemView = (InstantMessageListItemView) view;
                }
                WorkResource workResource2 = aVar.workResource;
                // Without a work resource nothing is rebound and the row is returned as is;
                // getCount returns 0 in that state.
                if (workResource2 != null) {
                    String str2 = aVar.currentUserId;
                    InstantMessage instantMessage = (InstantMessage) getItem(position);
                    instantMessageListItemView.fromUserId = str2;
                    instantMessageListItemView.workResource = workResource2;
                    instantMessageListItemView.instantMessage = instantMessage;
                    // A null message or null current user id hides the whole row instead of
                    // binding partial data.
                    if (instantMessage != null && str2 != null) {
                        instantMessageListItemView.setVisibility(View.VISIBLE);
                        // A message whose sender id equals the current user id is drawn on the
                        // user side with the left drawables; any other sender is drawn on the
                        // other side with the right drawables.
                        if (instantMessageListItemView.fromUserId.equals(instantMessageListItemView.instantMessage.getFromUserId())) {
                            // Both sides' visibility is set on every bind, so a recycled row that
                            // showed the other side switches correctly.
                            instantMessageListItemView.userView.setVisibility(View.VISIBLE);
                            instantMessageListItemView.toUserView.setVisibility(View.GONE);
                            instantMessageListItemView.userShortNameView.setText("ME");
                            instantMessageListItemView.userNameView.setText(AppSettings.getInstance().getLoggedInEmployeeDisplayName());
                            String message = instantMessageListItemView.instantMessage.getMessage();
                            // Boolean.TRUE.equals treats a null flag as false.
                            if (Boolean.TRUE.equals(instantMessageListItemView.instantMessage.isNewestReadMessage())) {
                                instantMessageListItemView.newestReadMessageView.setVisibility(View.VISIBLE);
                                // On the message flagged as newest read, the marker shows the work
                                // resource's short name.
                                instantMessageListItemView.newestReadMessageView.setText(instantMessageListItemView.workResource.getShortNameForWorkResource());
                            } else {
                                instantMessageListItemView.newestReadMessageView.setVisibility(View.GONE);
                            }
                            instantMessageListItemView.userMessageView.setText(message);
                            // Without a created date the progress indicator takes the place of the
                            // time; both views are set either way, so recycled rows do not keep
                            // the previous state.
                            if (instantMessageListItemView.instantMessage.getCreatedDate() != null) {
                                instantMessageListItemView.userDateView.setVisibility(View.VISIBLE);
                                instantMessageListItemView.userProgressView.setVisibility(View.GONE);
                                instantMessageListItemView.userDateView.setText(Clock.format(instantMessageListItemView.instantMessage.getCreatedDate()));
                            } else {
                                instantMessageListItemView.userDateView.setVisibility(View.GONE);
                                instantMessageListItemView.userProgressView.setVisibility(View.VISIBLE);
                            }
                            instantMessageListItemView.userMessageView.setTextColorName("text");
                            // The drawable is chosen by theme on every bind, so recycled rows pick
                            // up the current theme.
                            if (ThemeColors.isLightTheme()) {
                                InstantMessageListItemView.setBubbleBackground(instantMessageListItemView.userBubbleView, instantMessageListItemView.getResources().getDrawable(R.drawable.speechbubble_light_left));
                            } else {
                                InstantMessageListItemView.setBubbleBackground(instantMessageListItemView.userBubbleView, instantMessageListItemView.getResources().getDrawable(R.drawable.speechbubble_dark_left));
                            }
                        } else {
                            instantMessageListItemView.userView.setVisibility(View.GONE);
                            // Mirrors the user side, with the work resource's names in place of
                            // the current user's.
                            instantMessageListItemView.toUserView.setVisibility(View.VISIBLE);
                            instantMessageListItemView.toUserNameView.setText(instantMessageListItemView.workResource.getDisplayName());
                            instantMessageListItemView.toUserShortNameView.setText(instantMessageListItemView.workResource.getShortNameForWorkResource());
                            instantMessageListItemView.toUserMessageView.setText(instantMessageListItemView.instantMessage.getMessage());
                            instantMessageListItemView.toUserDateView.setText(Clock.format(instantMessageListItemView.instantMessage.getCreatedDate()));
                            instantMessageListItemView.toUserMessageView.setTextColorName("text");
                            instantMessageListItemView.toUserShortNameView.setTextBackgroundColor("orange_bg");
                            instantMessageListItemView.toUserDateView.setTextColorName("text");
                            if (ThemeColors.isLightTheme()) {
                                InstantMessageListItemView.setBubbleBackground(instantMessageListItemView.toUserBubbleView, instantMessageListItemView.getResources().getDrawable(R.drawable.speechbubble_light_right));
                            } else {
                                InstantMessageListItemView.setBubbleBackground(instantMessageListItemView.toUserBubbleView, instantMessageListItemView.getResources().getDrawable(R.drawable.speechbubble_dark_right));
                            }
                        }
                    } else {
                        instantMessageListItemView.setVisibility(View.GONE);
                    }
                }
                return instantMessageListItemView;
            case 5:
                SoundDemoFragment soundDemoFragment = (SoundDemoFragment) nVar;
                if (view == null) {
                    soundItemView = new SoundItemView(soundDemoFragment.getContext());
                    soundItemView.setIconName("sound");
                    soundItemView.setIconColor("white");
                    soundItemView.setIconBackgroundColor("green_bg");
                    soundItemView.setListener(soundDemoFragment);
                } else {
                    soundItemView = (SoundItemView) view;
                }
                // The item for this type is a sound name string.
                String str3 = (String) getItem(position);
                SupportedSounds supportedSounds = soundDemoFragment.selectedSounds;
                // A raw resource name is found only when the fragment has a selected sound set and
                // that set maps this name to a RawSound; any other sound type, or no mapping,
                // leaves the secondary text null.
                if (supportedSounds != null) {
                    Sound sound = supportedSounds.getEventSoundMapping().get(str3);
                    if (sound != null && (sound instanceof RawSound)) {
                        str = ((RawSound) sound).getRawResourceName();
                    }
                }
                // Name and resource name are stored on the row as well as shown.
                soundItemView.soundName = str3;
                soundItemView.rawResourceName = str;
                soundItemView.setPrimaryText(str3);
                soundItemView.setSecondaryText(soundItemView.rawResourceName);
                return soundItemView;
            case 6:
                if (view == null) {
                    // This row view receives the fragment itself as well as its context.
                    treeNavigationItemView = new TreeNavigationItemView((TreeNavigationFragment) nVar, ((TreeNavigationFragment) nVar).getContext());
                } else {
                    treeNavigationItemView = (TreeNavigationItemView) view;
                }
                treeNavigationItemView.setTreeItem((TreeItem) getItem(position));
                return treeNavigationItemView;
            case 7:
                if (view == null) {
                    // Inflates into the row and caches its three text views, so later binds need
                    // no lookups.
                    workOrderEventView = new WorkOrderEventView(((WorkOrderEventFragment) nVar).getContext());
                    ((LayoutInflater) workOrderEventView.getContext().getSystemService("layout_inflater"))
                            .inflate(R.layout.view_workorder_event_list, workOrderEventView, true);
                    workOrderEventView.timeView = (GenericTextView) workOrderEventView.findViewById(R.id.timeStampView);
                    workOrderEventView.typeView = (GenericTextView) workOrderEventView.findViewById(R.id.typeView);
                    workOrderEventView.textView = (GenericTextView) workOrderEventView.findViewById(R.id.textView);
                } else {
                    workOrderEventView = (WorkOrderEventView) view;
                }
                workOrderEventView.setWorkOrderEvent((WorkOrderEvent) getItem(position));
                return workOrderEventView;
            case 8:
                if (view == null) {
                    // The fragment's context is cast to InjectingContextWrapper, so this type
                    // needs a fragment whose context is of that class.
                    workOrderListItemView = new WorkOrderListItemView((InjectingContextWrapper) ((WorkOrderListFragment) nVar).getContext());
                } else {
                    workOrderListItemView = (WorkOrderListItemView) view;
                }
                workOrderListItemView.setWorkOrder((WorkOrder) getItem(position));
                return workOrderListItemView;
            case 9:
                com.valvazo.android.ui.features.workorder.WorkOrderMoreFragment hVar = (com.valvazo.android.ui.features.workorder.WorkOrderMoreFragment) nVar;
                // The recycle and create arms are in the reverse order of the other branches; the
                // create arm applies the defaults and the listener once.
                if (view != null) {
                    filterOptionsListItemView = (FilterOptionsListItemView) view;
                } else {
                    filterOptionsListItemView = new FilterOptionsListItemView(hVar.getContext());
                    filterOptionsListItemView.setIconText(null);
                    filterOptionsListItemView.setIconName("work_resource");
                    filterOptionsListItemView.setIconColor("white");
                    filterOptionsListItemView.setIconBackgroundColor("blue_bg");
                    filterOptionsListItemView.setPressedBackgroundColor("medium_grey");
                    filterOptionsListItemView.setPrimaryTextMaxLines(1);
                    filterOptionsListItemView.setSecondaryTextMaxLines(3);
                    filterOptionsListItemView.setListener(hVar);
                }
                FilterOptions filterOptions = (FilterOptions) getItem(position);
                filterOptionsListItemView.filterOptions = filterOptions;
                // A null option blanks both texts and the icon name.
                if (filterOptions != null) {
                    filterOptionsListItemView.setPrimaryText(filterOptions.label);
                    filterOptionsListItemView.setSecondaryText(filterOptionsListItemView.filterOptions.value);
                    // Icon colour follows enabled (white or medium grey), and background is blue
                    // when value is null, otherwise green if visible and red if not; for example
                    // enabled, value set and not visible gives a white icon on red.
                    if (filterOptionsListItemView.filterOptions.enabled) {
                        filterOptionsListItemView.setIconColor("white");
                    } else {
                        filterOptionsListItemView.setIconColor("medium_grey");
                    }
                    FilterOptions filterOptions2 = filterOptionsListItemView.filterOptions;
                    if (filterOptions2.value != null) {
                        if (filterOptions2.visible) {
                            filterOptionsListItemView.setIconBackgroundColor("green_bg");
                        } else {
                            filterOptionsListItemView.setIconBackgroundColor("red_bg");
                        }
                    } else {
                        filterOptionsListItemView.setIconBackgroundColor("blue_bg");
                    }
                    // The icon name set at creation is replaced on every bind by the option's
                    // description.
                    filterOptionsListItemView.setIconName(filterOptionsListItemView.filterOptions.description);
                    filterOptionsListItemView.setEnabled(filterOptionsListItemView.filterOptions.enabled);
                    // The selection mark is set both ways, so a recycled row does not keep another
                    // option's mark.
                    if (filterOptionsListItemView.filterOptions.selected) {
                        filterOptionsListItemView.selectedIconView.setVisibility(View.VISIBLE);
                    } else {
                        filterOptionsListItemView.selectedIconView.setVisibility(View.GONE);
                    }
                } else {
                    filterOptionsListItemView.setPrimaryText(null);
                    filterOptionsListItemView.setSecondaryText(null);
                    filterOptionsListItemView.setIconName(null);
                }
                return filterOptionsListItemView;
            case 10:
                WorkOrderPropertyFragment workOrderPropertyFragment = (WorkOrderPropertyFragment) nVar;
                if (view == null) {
                    workOrderPropertyView = new WorkOrderPropertyView(workOrderPropertyFragment.getContext());
                    workOrderPropertyView.isRevealed = false;
                    ((LayoutInflater) workOrderPropertyView.getContext().getSystemService("layout_inflater"))
                            .inflate(R.layout.view_workorder_property_list, workOrderPropertyView, true);
                    // Controls are looked up once; only the yes/no toggle gets a click listener
                    // here, with the row as handler.
                    workOrderPropertyView.iconView = (GenericIconView) workOrderPropertyView.findViewById(R.id.iconView);
                    workOrderPropertyView.keyView = (GenericTextView) workOrderPropertyView.findViewById(R.id.keyView);
                    workOrderPropertyView.revealButton = (GenericTextButton) workOrderPropertyView.findViewById(R.id.revealView);
                    (workOrderPropertyView.toggleButton = (GenericTextButton) workOrderPropertyView.findViewById(R.id.yesNoView)).setOnClickListener(workOrderPropertyView);
                    workOrderPropertyView.valueEditText = (GenericEditTextView) workOrderPropertyView.findViewById(R.id.editView);
                    workOrderPropertyView.isRevealed = false;
                    // Property events go to the fragment.
                    workOrderPropertyView.setListener(workOrderPropertyFragment);
                } else {
                    workOrderPropertyView = (WorkOrderPropertyView) view;
                }
                workOrderPropertyView.setWorkOrderProperty((WorkOrderProperty) getItem(position));
                return workOrderPropertyView;
            case 11:
                com.valvazo.android.ui.features.instantmessages.WorkResourceListFragment dVar = (com.valvazo.android.ui.features.instantmessages.WorkResourceListFragment) nVar;
                // The item is fetched before the view so its user id can be matched against the
                // fragment's status.
                WorkResource workResource3 = (WorkResource) getItem(position);
                if (view == null) {
                    workResourceListItemView = new WorkResourceListItemView(dVar.getContext());
                    workResourceListItemView.setIconText(null);
                    workResourceListItemView.setIconColor("white");
                    workResourceListItemView.setIconBackgroundColor("orange_bg");
                    workResourceListItemView.setPrimaryAction("work_resource");
                    workResourceListItemView.setListener(dVar);
                } else {
                    workResourceListItemView = (WorkResourceListItemView) view;
                }
                workResourceListItemView.setWorkResource(workResource3);
                String userId = workResource3.getUserId();
                InstantMessageStatus instantMessageStatus = dVar.status;
                // Reset on each call; it stays null when there is no status, no user status list
                // or no entry with the same user id.
                instantMessageUserStatus = null;
                if (instantMessageStatus != null && instantMessageStatus.getUserStatus() != null) {
                    // Linear search where the first match wins; with statuses for users A then B,
                    // binding B's row checks A and stops at B.
                    for (InstantMessageUserStatus instantMessageUserStatus2 : dVar.status.getUserStatus()) {
                        if (instantMessageUserStatus2.getUserId().equals(userId)) {
                            instantMessageUserStatus = instantMessageUserStatus2;
                            break;
                        }
                    }
                }
                // Rows with no matching status are reset to zero unread and no date, so a recycled
                // row does not keep another user's counts.
                if (instantMessageUserStatus != null) {
                    workResourceListItemView.setUnreadCount(instantMessageUserStatus.getUnreadCount());
                    InstantMessage latestReceivedInstantMessage = instantMessageUserStatus.getLatestReceivedInstantMessage();
                    if (latestReceivedInstantMessage != null) {
                        workResourceListItemView.setLatestReceivedDate(latestReceivedInstantMessage.getCreatedDate());
                    } else {
                        workResourceListItemView.setLatestReceivedDate(null);
                    }
                } else {
                    workResourceListItemView.setUnreadCount(0);
                    workResourceListItemView.setLatestReceivedDate(null);
                }
                return workResourceListItemView;
            default:
                // Also handles 12 and any type not listed above.
                if (view != null) {
                    workShiftLogEntryView = (WorkShiftLogEntryView) view;
                } else {
                    workShiftLogEntryView = new WorkShiftLogEntryView(((WorkShiftLogFragment) nVar).getContext());
                    ((LayoutInflater) workShiftLogEntryView.getContext().getSystemService("layout_inflater"))
                            .inflate(R.layout.view_message_list, workShiftLogEntryView, true);
                    workShiftLogEntryView.header = (RelativeLayout) workShiftLogEntryView.findViewById(R.id.messageHeaderView);
                    workShiftLogEntryView.titleView = (GenericTextView) workShiftLogEntryView.findViewById(R.id.messageTitleView);
                    workShiftLogEntryView.timeView = (GenericTextView) workShiftLogEntryView.findViewById(R.id.messageCreatedView);
                    workShiftLogEntryView.iconView = (GenericIconView) workShiftLogEntryView.findViewById(R.id.messageIconView);
                    (workShiftLogEntryView.expandIcon = (GenericIconView) workShiftLogEntryView.findViewById(R.id.messageExpandButton))
                            .setOnClickListener(new ViewClickAnimator(workShiftLogEntryView, 0));
                    // Theme colours are resolved only when the row is created, so a recycled row
                    // keeps the colours it was created with.
                    workShiftLogEntryView.findViewById(R.id.mainHolderView)
                            .setBackgroundColor(ThemeColors.getColor(workShiftLogEntryView.getContext(), "muidefaults_background_paper_elevation_1"));
                    (workShiftLogEntryView.descriptionView = (ExpandableTextView) workShiftLogEntryView.findViewById(R.id.messageTextView))
                            .setTextColor(ThemeColors.getColor(workShiftLogEntryView.getContext(), "text"));
                    // The row itself listens for layout changes of the description text.
                    workShiftLogEntryView.descriptionView.addOnLayoutChangeListener(workShiftLogEntryView);
                    ExpandableTextView messageTextView = workShiftLogEntryView.descriptionView;
                    ExpandStateListener expandStateListener = new ExpandStateListener(workShiftLogEntryView, 1);
                    // The expand icon follows the text's expanded state.
                    messageTextView.addOnExpandListener(expandStateListener);
                    workShiftLogEntryView.statusIcon = (GenericIconView) workShiftLogEntryView.findViewById(R.id.resultView);
                }
                // Every bind, new or recycled, sets the entry at this position.
                workShiftLogEntryView.setWorkshiftLogEntry((WorkShiftLogEntry) getItem(position));
                return workShiftLogEntryView;
        }
    }
}
