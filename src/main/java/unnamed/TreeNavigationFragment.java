/*
 * Dialog for walking a tree of items. A horizontally scrolling row shows a home icon, the path to
 * the selection and the selected item's name, and a list below shows the current level through the
 * adapter. The dialog does not change levels itself: item taps and the top-level button are
 * reported to a SelectionListener, and the selection state lives in public fields that updateList
 * and refreshMenu read. refreshMenu draws only while the fragment is resumed, and onResume calls
 * it again, so state changed while paused shows up on resume.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_list_view.GenericListView;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;

import java.util.ArrayList;
import java.util.List;

public class TreeNavigationFragment extends GenericDialogFragment implements View.OnLayoutChangeListener, View.OnClickListener {
    /**
     * When true, the top-level button reports null to the listener instead of the selected item.
     */
    public boolean showingTopLevel = false;
    public String title;
    public String titleIconName;

    /** The path from the top down to the selected item, shown as the row above the list. */
    public List items;
    public ArrayList originalItems;
    /** The items one level below the selection, and the copy of them the list shows. */
    public List otherItems;
    public ArrayList<TreeItem> treeItems = new ArrayList<>();
    public boolean loaded;

    /**
     * The item whose name ends the path row; null shows the no-selection text and leaves home
     * without a click listener.
     */
    public TreeItem selectedItem;
    /**
     * The item handed to the listener once the slide-out animation ends.
     */
    public TreeItem pendingItem;

    public GenericListView listView;
    public GenericTextButton showTopLevelButton;
    public LinearLayout topMenuView;
    public GenericTextView noItemsView;
    public HorizontalScrollView topMenuHolder;

    public SelectionListener listener;
    public final MultiTypeListAdapter adapter = new MultiTypeListAdapter(this, 6);

    @Override
    public final void onContentViewCreated(View view) {
        // title and titleIconName were read from the arguments in onCreate, which runs before the
        // view is created.
        setTitle(title);
        setIcon(titleIconName);

        // The holder listens to its own layout changes so onLayoutChange can scroll it to the end,
        // where the selected item is added last.
        topMenuHolder = view.findViewById(R.id.topMenuHolder);
        topMenuHolder.setSmoothScrollingEnabled(true);
        topMenuHolder.addOnLayoutChangeListener(this);

        topMenuView = view.findViewById(R.id.topMenuView);

        listView = view.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        noItemsView = view.findViewById(R.id.noItemsFoundView);
        noItemsView.setVisibility(View.GONE);

        showTopLevelButton = view.findViewById(R.id.showTopLevelView);
        // The fragment is the click listener; onClick acts only when the view is this button.
        showTopLevelButton.setOnClickListener(this);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_fragment_tree_navigation, container, false);
    }

    /**
     * Returns a new icon on each call, because a view can have only one parent; refreshMenu adds
     * one after every path item.
     */
    public final GenericIconView createSeparatorIcon() {
        GenericIconView iconView = new GenericIconView(getContext());
        iconView.setIconName("start");
        iconView.setIconStyle("inverted");
        iconView.setIconSize("xsmall");
        iconView.setIconColor("light_grey");
        return iconView;
    }

    public final void animateListOut(TreeItem item) {
        pendingItem = item;
        // pendingItem is stored even when not resumed, but then no animation runs and the listener
        // is not called.
        if (!isResumed()) {
            return;
        }

        // Slides the list right by its own width, from x offset 0 to getWidth(), over 250 ms,
        // speeding up as it goes.
        Animation anim = new TranslateAnimation(0, listView.getWidth(), 0, 0);
        anim.setDuration(250);

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        anim.setInterpolator(interpolator);

        anim.setFillBefore(true);
        anim.setFillEnabled(true);

        listView.startAnimation(anim);
        // Once the list has slid out, the listener gets the tapped item.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // pendingItem is read when the animation ends, so a later call that starts before
                // this one finishes changes which item is sent.
                if (listener != null) {
                    listener.onItemSelected(pendingItem);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /** Shows otherItems in the list and redraws the path row. */
    public final void updateList() {
        // The same ArrayList instance is cleared and refilled rather than replaced; a null
        // otherItems leaves it empty.
        treeItems.clear();
        if (otherItems != null) {
            treeItems.addAll(otherItems);
        }
        refreshMenu();
    }

    public final void refreshMenu() {
        // Before the fragment is resumed nothing is drawn; onResume calls this again.
        if (!isResumed()) {
            return;
        }

        adapter.notifyDataSetChanged();

        // The path row is rebuilt from scratch on every call.
        topMenuView.removeAllViews();

        GenericIconView homeView = new GenericIconView(getContext());
        homeView.setIconName("home");
        homeView.setIconStyle("inverted");
        homeView.setIconColor("light_grey");
        homeView.setIconSize("medium");
        // Home is clickable only when something is selected.
        if (selectedItem != null) {
            homeView.setOnClickListener(new NavigationClickListener(this, 0));
        }
        topMenuView.addView(homeView);
        if (items != null && !items.isEmpty()) {
            // Each path item becomes a text view tagged with its TreeItem, followed by a separator
            // icon.
            for (TreeItem item : (Iterable<TreeItem>) items) {
                GenericTextView itemView = new GenericTextView(getContext());
                itemView.setSize("medium");
                itemView.setText(item.name);
                itemView.setColor("light_grey");
                itemView.setTag(item);
                itemView.setOnClickListener(new NavigationClickListener(this, 1));
                topMenuView.addView(itemView);
                topMenuView.addView(createSeparatorIcon());
            }
        }
        // With no path a single separator still sits between home and the leaf: an empty path with
        // selection X gives home, separator, X, while a path [A, B] with selection C gives home,
        // A, separator, B, separator, C.
        if (items == null || items.isEmpty()) {
            topMenuView.addView(createSeparatorIcon());
        }

        TreeItem selected = selectedItem;
        GenericTextView leafView = new GenericTextView(getContext());
        leafView.setSize("medium");
        if (selected != null) {
            leafView.setText(selected.name);
        } else {
            leafView.setText(getString(R.string.common_no_selection));
        }
        leafView.setTypeface(null, 3);
        leafView.setColor("mint_fg");
        topMenuView.addView(leafView);

        if (items != null) {
            items.isEmpty();
        }

        // The button is shown when at the top level without a selection, or when nothing deeper is open
        if (showingTopLevel && selectedItem == null) {
            showTopLevelButton.setVisibility(View.VISIBLE);
        } else if (showingTopLevel) {
            showTopLevelButton.setVisibility(View.GONE);
        } else if (items != null && !items.isEmpty()) {
            showTopLevelButton.setVisibility(View.GONE);
        } else {
            showTopLevelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View view) {
        // At the top level the button reports null, otherwise the current selectedItem, which may
        // itself be null; with no listener the tap does nothing.
        if (showTopLevelButton.equals(view) && listener != null) {
            if (showingTopLevel) {
                listener.onItemSelected(null);
            } else {
                listener.onItemSelected(selectedItem);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments both title and icon name stay null.
        if (args != null) {
            title = args.getString("args_title");
            titleIconName = args.getString("args_title_icon_name");
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // HorizontalScrollView.scrollTo clamps x to the scrollable range, so scrolling to the
        // holder's right edge moves toward the end of the row, where the selected item sits.
        if (topMenuHolder.equals(view)) {
            topMenuHolder.scrollTo(topMenuHolder.getRight(), 0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Draws the path row and refreshes the list that were skipped while the fragment was not
        // resumed.
        refreshMenu();
    }
}
