/*
 * A click listener that shows one library demo dialog on the activity's support fragment manager.
 * Each dialog is tagged with its fragment's simple class name.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valvazo.android.library.ui.demo_activity.LibraryDemoActivity;

/**
 * Opens one library demo dialog chosen by index; any index above 3 opens the colors demo.
 */
public final class DemoDialogOpener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 text sizes, 1 icons, 2 buttons, 3 components; any other value,
     * negatives included, falls to the colors demo.
     */
    public final int index;
    public final LibraryDemoActivity activity;

    public DemoDialogOpener(LibraryDemoActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        FragmentActivity activity = this.activity;
        switch (i) {
            case 0:
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // Every click creates and shows a new fragment instance, so a repeated click adds
                // another dialog under the same tag.
                new TextSizesDemoFragment().show(supportFragmentManager, TextSizesDemoFragment.class.getSimpleName());
                return;
            case 1:
                FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                new IconDemoFragment().show(supportFragmentManager2, IconDemoFragment.class.getSimpleName());
                return;
            case 2:
                FragmentManager supportFragmentManager3 = activity.getSupportFragmentManager();
                new ButtonDemoFragment().show(supportFragmentManager3, ButtonDemoFragment.class.getSimpleName());
                return;
            case 3:
                FragmentManager supportFragmentManager4 = activity.getSupportFragmentManager();
                new ComponentsDemoFragment().show(supportFragmentManager4, ComponentsDemoFragment.class.getSimpleName());
                return;
            default:
                FragmentManager supportFragmentManager5 = activity.getSupportFragmentManager();
                new ColorsDemoFragment().show(supportFragmentManager5, ColorsDemoFragment.class.getSimpleName());
                return;
        }
    }
}
