/*
 * Full-screen dialog shell that subclasses fill with their own body. onCreateView inflates a
 * shared layout, colors its container from a named theme color, wires the icon, title and close
 * button, and hides the progress bar. It then asks createContentView for the body and places it in
 * contentHolder. onStart stretches the dialog window to fill the screen and applies the dialog's
 * animation style. setIcon and setTitle work only after onCreateView has bound their views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_button_view.CancelButtonView;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;

public class GenericDialogFragment extends BaseDialogFragment {
    public KeyRingLocationsState dialogHelper;
    public ProgressBar progressBar;
    public GenericIconView iconView;
    public GenericTextView titleView;
    public View rootView;
    public FrameLayout contentHolder;

    /**
     * Hook that runs right after the body from createContentView has been added to contentHolder.
     * The default does nothing.
     */
    public void onContentViewCreated(View contentView) {
    }

    /**
     * Subclasses must override this. The default null makes onCreateView call Checks.fail and
     * return no view. The returned view must not already have a parent, because onCreateView adds
     * it to contentHolder itself.
     */
    public View createContentView(
            LayoutInflater inflater,
            ViewGroup container) {
        return null;
    }

    /**
     * iconView is assigned in onCreateView, so calling this earlier dereferences a null field; the
     * same holds for setTitle.
     */
    public final void setIcon(String iconName) {
        this.iconView.setIconName(iconName);
    }

    public final void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Name passed to ThemeColors in onCreateView to pick the dialog container's background color.
     */
    public final String backgroundColorName = "blue_bg";

    public GenericDialogFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root view itself.
        this.rootView = inflater.inflate(R.layout.generic_dialog_fragment, container, false);
        this.contentHolder = this.rootView.findViewById(R.id.contentHolder);
        RelativeLayout dialogContainer = this.rootView.findViewById(R.id.dialogContainer);
        dialogContainer.setBackgroundColor(ThemeColors.resolveColor(this.getContext(), this.backgroundColorName));
        this.iconView = this.rootView.findViewById(R.id.dialogIconView);
        this.titleView = this.rootView.findViewById(R.id.dialogTitleView);
        CancelButtonView closeIcon = this.rootView.findViewById(R.id.cancelTitleView);
        // The cancel button closes the dialog.
        closeIcon.setOnClickListener(view -> this.dismiss());
        this.progressBar = this.rootView.findViewById(R.id.dialogProgressBar);
        // The progress bar always starts hidden, and subclasses can show it later through the
        // public field.
        this.progressBar.setVisibility(View.GONE);
        View contentView = this.createContentView(inflater, this.contentHolder);
        // The body goes into the holder before onContentViewCreated runs, so the hook sees a view
        // that already has a parent.
        if(contentView != null) {
            this.contentHolder.addView(contentView);
            this.onContentViewCreated(contentView);
            return this.rootView;
        } else {
            Checks.fail("Content layout is null");
            return null;
        }
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both width and height.
        params.width = -1;
        params.height = -1;
        this.getDialog().getWindow().setAttributes(params);
        this.getDialog().getWindow().setWindowAnimations(R.style.generic_dialog_window_animation);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. Passing it as both the value and the
        // mask sets only that flag and leaves the others as they are.
        this.getDialog().getWindow().setFlags(1024, 1024);
    }
}
