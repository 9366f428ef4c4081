package unnamed;

import android.view.View;

/**
 * Base of the library demo dialogs: the subclass binds its views once the content is in place and
 * names the demo in the dialog title.
 */
public abstract class BaseDemoFragment extends GenericDialogFragment {

    /** Looks up the demo's views in its content view. */
    public abstract void bindViews(View view);

    @Override
    public void onContentViewCreated(View contentView) {
        bindViews(contentView);
    }

    public final void setDemoTitle(String title) {
        setTitle(title);
    }
}
