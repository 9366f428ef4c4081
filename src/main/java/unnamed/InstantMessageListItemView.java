/*
 * A FrameLayout with public fields that the list adapter fills in. One group of views serves the
 * user's own messages and the toUser group serves the partner's, along with the message, its work
 * resource and the sender id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valvazo.android.library.ui.generic_progress_bar.GenericProgressBar;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.model.entities.WorkResource;

/**
 * One message of a conversation: the user's own messages on the left, the partner's on the
 * right. MultiTypeListAdapter inflates view_instant_message_list into it and binds the message.
 */
public final class InstantMessageListItemView extends FrameLayout {
    public String fromUserId;
    public WorkResource workResource;
    public InstantMessage instantMessage;

    public RelativeLayout userView;
    public RelativeLayout userBubbleView;
    public GenericTextView userShortNameView;
    public GenericProgressBar userProgressView;
    public GenericTextView newestReadMessageView;
    public GenericTextView userNameView;
    public GenericTextView userMessageView;
    public GenericTextView userDateView;

    public RelativeLayout toUserView;
    public RelativeLayout toUserBubbleView;
    public GenericTextView toUserShortNameView;
    public GenericTextView toUserNameView;
    public GenericTextView toUserMessageView;
    public GenericTextView toUserDateView;

    public InstantMessageListItemView(Context context) {
        // Only calls super, so the view fields stay null until the adapter assigns them.
        super(context);
    }

    /**
     * Static, so it can set any bubble view, whichever side it belongs to.
     */
    public static void setBubbleBackground(View bubble, Drawable background) {
        bubble.setBackground(background);
    }
}
