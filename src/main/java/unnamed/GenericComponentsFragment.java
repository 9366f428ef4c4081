/*
 * Demo dialog that fills a LayeredMenuView with a randomly generated menu tree.
 * onContentViewCreated asks getRandomMenu for three levels; each call builds a menu of four icon
 * buttons with random icons and background colours and, while levels remain, gives every button
 * its own submenu by recursing. Every menu also gets one centre text button, labelled DONE at the
 * root and BACK below it, that stores the parent menu it was built for.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_button_view.GenericIconButtonView;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.layered_menu.LayeredMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

public class GenericComponentsFragment extends GenericDialogFragment {
    public LayeredMenuView layeredMenu;

    @Override
    public final void onContentViewCreated(final View view) {

        layeredMenu = view.findViewById(R.id.layeredMenu);

        // A null parent marks the root; with 3 levels the first two levels of menus give every
        // icon item a submenu and the third level has none.
        final LayeredMenu layeredMenuObject = this.getRandomMenu(null, 3);
        layeredMenu.setLayeredMenu(layeredMenuObject);
        layeredMenu.setListener(new MultiActionHandler(this, 8));
    }

    @Override
    public final View createContentView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.demo_fragment_generic_components_view, viewGroup, false);
    }

    public final LayeredMenu getRandomMenu(final LayeredMenu layeredMenu, int n) {
        Log.v("uq0", "getRandomMenu() levelsBelow: " + n);
        // n becomes the depth left for children, clamped at 0, so a request of 0 or 1 yields a
        // single menu with no submenus; a request of 3 passes 2, then 1, then 0.
        n = Math.max(0, n - 1);
        final LayeredMenu layeredMenu2 = new LayeredMenu(UUID.randomUUID().toString());

        for (int i = 0; i < 4; ++i) {
            final Context context = this.getContext();
            final GenericIconView genericIconButtonView = new GenericIconButtonView(this.getContext());
            final HashMap iconCodes = IconCodes.iconCodes;

            // The key set of icon names is copied into a list so one can be picked by a random
            // index.
            final ArrayList<String> list = new ArrayList<String>(iconCodes.keySet());
            final int size = list.size() - 1;
            final int nextInt = new Random().nextInt(size);
            genericIconButtonView.setIconName(list.get(nextInt));
            genericIconButtonView.setIconStyle("regular");
            genericIconButtonView.setIconColor("white");

            final ArrayList colors = ThemeColors.colorNames();
            // The background colour is drawn at random from ThemeColors.colorNames in the same
            // way.
            genericIconButtonView.setIconBackgroundColor((String) colors.get(new Random().nextInt(colors.size() - 1)));
            genericIconButtonView.setIconSize("medium");
            final LayeredMenuItem item = new LayeredMenuItem(context, (View) genericIconButtonView, UUID.randomUUID().toString());
            // Recursing here builds a whole subtree per item, so the tree grows fourfold per
            // level: a depth of 3 creates 1 + 4 + 16 = 21 menus and 84 icon items.
            if (n != 0) {
                item.targetMenu = this.getRandomMenu(layeredMenu2, n);
            }
            layeredMenu2.items.add(item);
        }
        final LayeredMenuItem item2;
        // Both branches pass the parent menu (null at the root) with the centre item; only the
        // label differs.
        if (layeredMenu == null) {
            final Context context2 = this.getContext();
            final GenericTextButton genericTextButton = new GenericTextButton(this.getContext());
            genericTextButton.setColorName("blue_fg");
            genericTextButton.setSizeName("medium");
            genericTextButton.setBackgroundName("transparent");
            genericTextButton.setText("DONE");
            item2 = new LayeredMenuItem(context2, UUID.randomUUID().toString(), (View)genericTextButton, layeredMenu);
        }
        else {
            final Context context3 = this.getContext();
            final GenericTextButton genericTextButton2 = new GenericTextButton(this.getContext());
            genericTextButton2.setColorName("blue_fg");
            genericTextButton2.setSizeName("medium");
            genericTextButton2.setBackgroundName("transparent");
            genericTextButton2.setText("BACK");
            item2 = new LayeredMenuItem(context3, UUID.randomUUID().toString(), (View)genericTextButton2, layeredMenu);
        }
        layeredMenu2.centerItems.add(item2);
        return layeredMenu2;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The title is set on every start, not only the first.
        this.setTitle("Components Views");
    }
}
