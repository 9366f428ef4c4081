/*
 * Demo screen that inflates the generic components layout, keeps its layered menu view, and sets
 * the title when started.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.layered_menu.LayeredMenuView;

/**
 * Library demo of the composed components: the layered menu as the layout declares it.
 */
public class ComponentsDemoFragment extends BaseDemoFragment {

    public LayeredMenuView layeredMenu;

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        // The view is not attached to the container here; the returned view becomes the fragment's
        // content.
        return inflater.inflate(R.layout.demo_fragment_generic_components_view, container, false);
    }

    @Override
    public final void bindViews(View view) {
        // findViewById returns null if the layout has no view with this id.
        layeredMenu = view.findViewById(R.id.layeredMenu);
    }

    @Override
    public final void onStart() {
        super.onStart();
        setDemoTitle("Generic Components");
    }
}
