/*
 * The three-argument onCreateView inflates a header layout and asks the subclass for its body
 * through the two-argument overload. With a body, it returns the header layout holding the body;
 * without one, it falls back to DialogFragment's default view. onViewCreated then passes the body,
 * not the root, to the one-argument hook. The header setters and dismiss helpers are final.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;

/**
 * Base of the app's dialog fragments. A subclass that builds its body in
 * onCreateView(inflater, container) gets it below a header with an icon and a title, and sets
 * up the body in onViewCreated(view).
 */
public class BaseDialogFragment extends DialogFragment {

    public GenericIconView headerIconView;
    public GenericTextView headerTitleView;
    /** The body the subclass built, or null when it builds its whole view itself. */
    public View contentView;

    /** The dialog's body; null leaves the dialog without a header and body. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Runs once the body from onCreateView(inflater, container) is in place. */
    public void onViewCreated(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_with_header, container, false);
        // The holder is passed as the container so the subclass can inflate against it. The body
        // is added to it only below, after the null check.
        FrameLayout contentHolder = root.findViewById(R.id.contentHolder);
        contentView = onCreateView(inflater, contentHolder);
        // With no body, the inflated root is thrown away and the header views are never looked up.
        // headerIconView and headerTitleView then stay null, and the header setters would throw
        // NullPointerException.
        if (contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        headerIconView = root.findViewById(R.id.dialogIconView);
        headerTitleView = root.findViewById(R.id.dialogTitleView);
        contentHolder.addView(contentView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard skips the hook when the subclass built its whole view itself.
        if (contentView != null) {
            onViewCreated(contentView);
        }
    }

    /** Valid only from onViewCreated(view) on, once the header exists. */
    public final void setHeaderIcon(String iconName) {
        headerIconView.setIconName(iconName);
    }

    public final void setHeaderTitle(String title) {
        headerTitleView.setText(title);
    }

    /** Closes the dialog; allowStateLoss closes it even after the host saved its state. */
    public final void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // Without allowStateLoss, dismissing after the host saved its state makes the fragment
        // transaction throw IllegalStateException.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public final void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissInternal(allowStateLoss, fromOnDismiss);
    }
}
