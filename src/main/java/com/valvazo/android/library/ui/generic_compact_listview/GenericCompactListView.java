/*
 * List row that inflates a layout holding an icon, a primary text and a primary action button, and
 * sends clicks on the row and on the button through onClick. The icon name and colors are stored
 * in fields and pushed to the icon by refreshIcon whenever one changes. onTouchEvent gives press
 * feedback by scaling the row, filling it with the pressed color and swapping the icon's colors,
 * then restores the idle look on release or cancel. Clicks do nothing until setListener is called.
 */
package com.valvazo.android.library.ui.generic_compact_listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_button_view.GenericIconButtonView;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager;
import com.valvazo.android.ui.features.supervisor.delegation.DelegationWidget;

import unnamed.CompactListListener;
import unnamed.ThemeColors;
import unnamed.WorkResourceListView;

@SuppressWarnings("unused")
public class GenericCompactListView extends RelativeLayout implements View.OnClickListener {
    /**
     * iconColor and iconBackgroundColor are the idle colors. The touch handler swaps them on press
     * and reapplies them on release, so they must match what refreshIcon last applied.
     */
    public String iconBackgroundColor;
    public String iconColor;
    public String iconName;
    public Object object;
    public CompactListListener listener;
    public GenericIconView iconView;
    public GenericTextView primaryTextView;
    public GenericIconButtonView primaryActionView;
    public String pressedBackgroundColor;

    public GenericCompactListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        pressedBackgroundColor = "mint_bg";
        initViews();
    }

    public final void initViews() {
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(inflater);

        View v = li.inflate(R.layout.generic_compact_list_view, this, true);

        setBackgroundColor(ThemeColors.getColor(getContext(), "transparent"));

        primaryTextView = v.findViewById(R.id.listViewPrimaryView);
        primaryTextView.setTextColor(ThemeColors.getColor(getContext(), "mint_bg"));

        iconView = v.findViewById(R.id.listViewIconView);
        // The icon's own colors after its initialization become the idle colors, so setIconColor
        // and setIconBackgroundColor are needed only to override them.
        iconBackgroundColor = iconView.getIconBackgroundColor();
        iconColor = iconView.getIconColor();

        primaryActionView = v.findViewById(R.id.primaryAction);
        primaryActionView.setOnClickListener(this);

        // The row listens to its own clicks as well as the button's, and onClick tells them apart
        // by comparing the clicked view.
        this.setOnClickListener(this);

        if (ThemeColors.isDarkMode()) {
            this.setBackgroundColor(ThemeColors.getColor(getContext(), "transparent"));
            primaryActionView.setIconBackgroundColor("medium_grey");
            primaryActionView.setIconColor("white");
        } else {
            this.setBackgroundColor(ThemeColors.getColor(getContext(), "transparent"));
            primaryActionView.setIconBackgroundColor("dark_grey");
            primaryActionView.setIconColor("light_grey");
        }
    }

    public final void refreshIcon() {
        // The icon is hidden first, so a null iconName leaves it gone, including when a name set
        // earlier is later cleared.
        iconView.setVisibility(View.GONE);

        if (null != iconName) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setIconName(iconName);
            iconView.setIconColor(iconColor);
            iconView.setIconBackgroundColor(iconBackgroundColor);
        }
    }

    public Object getObject() {
        return object;
    }

    @Override
    public final void onClick(View view) {
        if (null != listener) {
            // A row click opens the work resource through the MainActivity held by the
            // DelegationWidget listener. A row that is not a WorkResourceListView, or that has no
            // work resource, does nothing.
            if (view.equals(this)) {
                DelegationWidget widget = (DelegationWidget) listener;

                if (this instanceof WorkResourceListView) {
                    WorkResource workResource = ((WorkResourceListView) this).getWorkResource();

                    if (null != workResource) {
                        ((MainActivity) widget.listener).showWorkResource(workResource);
                        return;
                    }
                }
            } else if (primaryActionView.equals(view)) {
                // A WorkResourceListView with a resource toggles that resource through a new
                // SupervisorManager built from the widget's context. Any other row clears the
                // delegation work order by passing null. A WorkResourceListView whose resource is
                // null does neither.
                DelegationWidget widget = (DelegationWidget) listener;

                if (this instanceof WorkResourceListView) {
                    WorkResource workResource = ((WorkResourceListView) this).getWorkResource();

                    if (null != workResource) {
                        new SupervisorManager(widget.getContext()).toggleWorkResource(workResource);
                        return;
                    }
                } else {
                    new SupervisorManager(widget.getContext()).setDelegationWorkOrder(null);
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The superclass still receives every event, so its click detection, which calls onClick
        // on release, keeps working. Returning true on ACTION_DOWN keeps the later events of the
        // gesture coming here.
        super.onTouchEvent(motionEvent);

        int action = motionEvent.getActionMasked();

        Log.v("GenericCompactListView", "onTouchEvent() action: " + action);

        if (MotionEvent.ACTION_DOWN == action) {
            setScaleX(1.02f);
            setScaleY(1.02f);

            setBackgroundColor(ThemeColors.getColor(getContext(), pressedBackgroundColor));
            primaryTextView.setTextColor(ThemeColors.getColor(getContext(), "white"));

            // The icon's two colors are swapped while pressed: an icon of color A on background B
            // shows as B on A until ACTION_UP or ACTION_CANCEL swaps them back.
            iconView.setIconColor(iconBackgroundColor);
            iconView.setIconBackgroundColor(iconColor);

            return true;
        } else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
            setScaleX(1);
            setScaleY(1);

            setBackgroundColor(ThemeColors.getColor(getContext(), "transparent"));
            primaryTextView.setTextColor(ThemeColors.getColor(getContext(), "mint_bg"));

            iconView.setIconColor(iconColor);
            iconView.setIconBackgroundColor(iconBackgroundColor);

            return true;
        }

        // Move and other actions are reported as unhandled, although the superclass has already
        // processed them.
        return false;
    }

    public void setIconBackgroundColor(String backgroundColor) {
        iconBackgroundColor = backgroundColor;
        refreshIcon();
    }

    public void setIconColor(String color) {
        iconColor = color;
        refreshIcon();
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
        refreshIcon();
    }

    public void setListener(CompactListListener listener) {
        this.listener = listener;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setPressedBackgroundColor(String color) {
        pressedBackgroundColor = color;
    }

    public void setPrimaryAction(String iconName) {
        View view = primaryActionView;

        if (null != iconName) {
            view.setVisibility(View.VISIBLE);
            primaryActionView.setIconName(iconName);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setPrimaryActionBackgroundColor(String color) {
        primaryActionView.setIconBackgroundColor(color);
    }

    public void setPrimaryText(String text) {
        primaryTextView.setText(text);
    }

    public GenericCompactListView(Context context) {
        this(context, null);
    }
}
