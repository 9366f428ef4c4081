/*
 * Adapter for the message list fragment. setItems rebuilds the item list by filtering and sorting
 * the messages it gets, and getView builds or reuses one MessageDetailView per row. Each row view
 * is wired once, when it is created. After that, each getView call only sets the message and the
 * alarm flag, and bindMessage redraws the row. Every change to the data or the alarm flag ends in
 * notifyDataSetChanged.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.ui.fragments.MessageListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list's rows: one MessageDetailView per message. Without "show all" only messages
 * not yet handled are listed; the list is sorted by the fragment's sort method.
 */
public final class MessageListAdapter extends BaseAdapter {
    public final MessageListFragment fragment;
    public final List<Message> items = new ArrayList<>();
    public boolean timerAlarmActive;

    public MessageListAdapter(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    public final void setItems(List<Message> messages, boolean showAll, Message.SortMethod sortMethod) {
        // Rebuilt from scratch on each call, so no message from an earlier call stays behind; a
        // null list leaves the adapter empty.
        items.clear();
        if (messages != null) {
            for (Message message : messages) {
                if (showAll || !message.hasBeenHandled()) {
                    items.add(message);
                }
            }
            // Sorting comes after filtering, so only the kept messages are ordered; a null sort
            // method keeps the incoming order.
            if (sortMethod != null) {
                Message.sort(items, sortMethod);
            }
        }
        notifyDataSetChanged();
    }

    /** Timer alarm messages offer their "show" button only while a timer alarm is active. */
    public final void alarmActive(boolean active) {
        timerAlarmActive = active;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a message's id changes whenever filtering or sorting moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageDetailView view;
        // Reuses a recycled row only if it is a MessageDetailView; anything else, including null,
        // gets a new one.
        if (convertView instanceof MessageDetailView) {
            view = (MessageDetailView) convertView;
        } else {
            view = new MessageDetailView(parent.getContext());
            // Inflates the layout into the row itself (attach true), so the findViewById calls
            // below search the row's own children.
            LayoutInflater.from(parent.getContext()).inflate(R.layout.view_message_list_item, view, true);
            view.headerLayout = view.findViewById(R.id.messageHeaderView);
            view.titleView = view.findViewById(R.id.messageTitleView);
            view.createdView = view.findViewById(R.id.messageCreatedView);
            view.iconView = view.findViewById(R.id.messageIconView);
            view.messageText = view.findViewById(R.id.messageTextView);
            view.expandIcon = view.findViewById(R.id.messageExpandButton);
            view.resultIconView = view.findViewById(R.id.resultView);
            view.denyButton = view.findViewById(R.id.messageDenyButton);
            view.responderButton = view.findViewById(R.id.messageResponderButton);
            view.chiefButton = view.findViewById(R.id.messageChiefButton);
            view.navigationButton = view.findViewById(R.id.messageNavigationButton);
            // The row itself handles the button clicks and the text's layout changes, so one
            // object serves all of them.
            view.denyButton.setOnClickListener(view);
            view.responderButton.setOnClickListener(view);
            view.chiefButton.setOnClickListener(view);
            view.navigationButton.setOnClickListener(view);
            view.messageText.addOnLayoutChangeListener(view);
            // A header that asks for attention blinks until the message no longer wants it.
            final View header = view.headerLayout;
            // Alpha goes from 1 to 0.4 over 600 ms and back, repeating forever; this method only
            // creates the animator and never starts it.
            view.headerAnimator = ValueAnimator.ofFloat(1f, 0.4f);
            view.headerAnimator.setDuration(600);
            view.headerAnimator.setRepeatMode(ValueAnimator.REVERSE);
            view.headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            view.headerAnimator.addUpdateListener(a -> header.setAlpha((Float) a.getAnimatedValue()));
            view.keyRingRepository = KeyRepository.getInstance();
            view.hostFragment = fragment;
        }
        // Set on every call, for new and reused rows alike, so a recycled row never keeps the
        // previous message or alarm state.
        view.message = items.get(position);
        view.timerEnabled = timerAlarmActive;
        view.bindMessage();
        return view;
    }
}
