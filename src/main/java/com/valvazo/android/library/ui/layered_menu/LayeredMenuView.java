/*
 * Builds a vertical layout with two rows once in the constructor, then refills both rows from
 * whichever LayeredMenu is set, so the rows always mirror currentMenu. Item views belong to the
 * menu items and are moved between parents rather than created here. A tap flows from an item's
 * click listener into onItemClicked, which notifies the listener and may show another menu through
 * setLayeredMenu. A ScanViewCallback can take the listener's place through an adapter.
 */
package com.valvazo.android.library.ui.layered_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.LayeredMenu;
import unnamed.LayeredMenuItem;
import unnamed.ScanViewCallback;

/**
 * Shows one level of a layered menu: a row with the menu's items and, below it, its centred items.
 * A tap reports the item to the listener and then opens the item's target menu, if it has one.
 */
public class LayeredMenuView extends LinearLayout {

    /**
     * Receives menuClosed when a null menu is set, menuItemSelected for every tap, and menuChanged
     * only after a tap has switched to a different menu.
     */
    public interface MenuListener {
        void menuClosed();

        void menuChanged(String menuId);

        void menuItemSelected(String id, LayeredMenuItem item);
    }

    public final LinearLayout itemsRow;
    public final LinearLayout centerRow;
    /**
     * Compared by reference in onItemClicked, so tapping an item whose target is the menu already
     * shown changes nothing.
     */
    public LayeredMenu currentMenu;
    public MenuListener listener;

    public LayeredMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemsRow = new LinearLayout(context);
        itemsRow.setOrientation(HORIZONTAL);
        itemsRow.setGravity(Gravity.CENTER);
        centerRow = new LinearLayout(context);
        centerRow.setOrientation(HORIZONTAL);
        centerRow.setGravity(Gravity.CENTER);
        // Both rows span the full width and centre their children, and the item row sits above the
        // centre row because it is added first.
        addView(itemsRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(centerRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    /** Listens through a ScanViewCallback: onReset on close, onMessage on a menu change, onResult on a tap. */
    public void setListener(final ScanViewCallback callback) {
        setListener(new MenuListener() {
            @Override
            public void menuClosed() {
                callback.onReset();
            }

            @Override
            public void menuChanged(String menuId) {
                callback.onMessage(menuId);
            }

            @Override
            public void menuItemSelected(String id, LayeredMenuItem item) {
                callback.onResult(id, item);
            }
        });
    }

    /**
     * A null menu clears both rows and reports menuClosed. A non-null menu rebuilds the rows with
     * no callback of its own, which is why onItemClicked sends menuChanged itself after the
     * switch.
     */
    public void setLayeredMenu(LayeredMenu menu) {
        currentMenu = menu;
        itemsRow.removeAllViews();
        centerRow.removeAllViews();
        if (menu == null) {
            if (listener != null) {
                listener.menuClosed();
            }
            return;
        }
        for (LayeredMenuItem item : menu.items) {
            addItem(itemsRow, item);
        }
        for (LayeredMenuItem item : menu.centerItems) {
            addItem(centerRow, item);
        }
    }

    /**
     * A view can have only one parent, and addView throws if it already has one. Detaching it
     * first lets the same item view be shown again when its menu returns or when it appears in
     * another menu.
     */
    private void addItem(LinearLayout row, final LayeredMenuItem item) {
        if (item.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) item.view.getParent()).removeView(item.view);
        }
        row.addView(item.view);
        // Replaces any click listener set before, so a reused view triggers onItemClicked once per
        // tap.
        item.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(item);
            }
        });
    }

    public void onItemClicked(LayeredMenuItem item) {
        if (listener != null) {
            listener.menuItemSelected(item.id, item);
        }
        // Example: an item whose targetMenu is null or is the current menu fires only
        // menuItemSelected. An item whose target is a different menu rebuilds the rows and then
        // fires menuChanged with that menu's id.
        if (item.targetMenu != null && item.targetMenu != currentMenu) {
            setLayeredMenu(item.targetMenu);
            if (listener != null) {
                listener.menuChanged(item.targetMenu.id);
            }
        }
    }
}
