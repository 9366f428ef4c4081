/*
 * Holds a menu entry's context, view and id, fixed at construction. Only targetMenu can change, so
 * an item can be built first and linked to its next menu later.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * An entry of a layered menu: the view shown for it, the id reported when it is tapped, and the
 * menu that is shown after the tap, if any.
 */
public final class LayeredMenuItem {

    public final Context context;
    public final String id;
    public final View view;
    /**
     * Stays null when built with the three-argument constructor.
     */
    public LayeredMenu targetMenu;

    public LayeredMenuItem(Context context, View view, String id) {
        this.context = context;
        this.view = view;
        this.id = id;
    }

    /**
     * The parameter order differs from the other constructor: id comes before view here.
     */
    public LayeredMenuItem(Context context, String id, View view, LayeredMenu targetMenu) {
        this(context, view, id);
        this.targetMenu = targetMenu;
    }
}
