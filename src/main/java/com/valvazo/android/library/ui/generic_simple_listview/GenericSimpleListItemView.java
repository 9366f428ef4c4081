/*
 * Builds a list row by inflating generic_simple_list_item_view into itself. The row holds an icon
 * or short text badge, primary and secondary text, a counter, a hidden progress bar and two
 * optional action buttons. Colors are kept as ThemeColors names and resolved on each use, so the
 * pressed look set in onTouchEvent can be undone from the stored names. Icon and text setters
 * store their value and then redraw through updateIconViews or updateTextViews. Clicks on the row
 * and on both action buttons all reach onClick, which forwards them to the PrimaryActionListener
 * when one is set.
 */
package com.valvazo.android.library.ui.generic_simple_listview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_button_view.GenericIconButtonView;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_progress_bar.GenericProgressBar;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;

import unnamed.PrimaryActionListener;
import unnamed.StringUtils;
import unnamed.ThemeColors;

public class GenericSimpleListItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Caller-owned payload carried with the row; only setObject and getObject touch it.
     */
    public Object object;
    public String primaryText;
    public String secondaryText;
    public String pressedBackgroundColor;
    public String genericBackgroundColor;
    public String primaryTextColor;
    public String secondaryTextColor;
    public String iconName;
    /**
     * setIconText and setIconName each clear the other field, so only one of iconText and iconName
     * is set after either call.
     */
    public String iconText;
    public PrimaryActionListener listener;
    public String iconStyle;
    public String iconSize;
    public String iconBackgroundColor;
    public String iconColor;
    /**
     * When true, ACTION_DOWN draws the icon with its foreground and background colors swapped.
     */
    public boolean swapIconColorOnPress;
    public TextView secondaryHolderItem;
    public TextView informationView;
    public GenericTextView primaryTextView;
    public GenericTextView secondaryTextView;
    public RelativeLayout primaryHolder;
    public GenericIconView iconView;
    public GenericTextView textView;
    public RelativeLayout secondaryHolder;
    public GenericProgressBar progressBar;
    public GenericIconButtonView primaryActionView;
    public GenericIconButtonView secondaryActionView;
    public GenericTextView counterView;
    public int count;

    /**
     * Set to true by setLightTheme at the start of initView, and read there to pick the counter
     * and action button colors.
     */
    public boolean isThemeLight;

    /**
     * These defaults must be assigned before initView, which resolves primaryTextColor and
     * secondaryTextColor; the two-argument constructor repeats them.
     */
    public GenericSimpleListItemView(Context context) {
        super(context);
        this.genericBackgroundColor = "transparent";
        this.pressedBackgroundColor = "mint_bg";
        this.primaryTextColor = "mint_fg";
        this.secondaryTextColor = "dark_grey";
        this.swapIconColorOnPress = true;
        initView();
    }

    public GenericSimpleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.genericBackgroundColor = "transparent";
        this.pressedBackgroundColor = "mint_bg";
        this.primaryTextColor = "mint_fg";
        this.secondaryTextColor = "dark_grey";
        this.swapIconColorOnPress = true;
        initView();
    }

    /**
     * Unlike the other two constructors, this one sets no color defaults and does not call
     * initView, so it leaves the child view fields unassigned.
     */
    public GenericSimpleListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides both action buttons by passing null to their setters.
     */
    public final void clearActions() {
        setPrimaryAction(null);
        setSecondaryAction(null);
    }

    /**
     * Assigns every child view field from the inflated layout, so it must run before any setter
     * that touches those views.
     */
    public final void initView() {
        setLightTheme();
        // With this as root and attach set to true, the layout's children go directly inside this
        // RelativeLayout, and the returned view is this row.
        View rootView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.generic_simple_list_item_view, this, true);
        setBackgroundColor(ThemeColors.resolveColor(getContext(), "transparent"));
        primaryTextView = (GenericTextView) rootView.findViewById(R.id.listViewPrimaryView);
        primaryTextView.setTextColor(ThemeColors.resolveColor(getContext(), primaryTextColor));
        secondaryTextView = (GenericTextView) rootView.findViewById(R.id.listViewSecondaryView);
        secondaryTextView.setTextColor(ThemeColors.resolveColor(getContext(), secondaryTextColor));
        primaryHolder = (RelativeLayout) rootView.findViewById(R.id.primaryHolder);
        iconView = (GenericIconView) rootView.findViewById(R.id.listViewIconView);
        textView = (GenericTextView) rootView.findViewById(R.id.listViewTextView);
        secondaryHolder = (RelativeLayout) rootView.findViewById(R.id.secondaryHolder);
        secondaryHolderItem = (TextView) rootView.findViewById(R.id.secondaryHolderItem);
        counterView = (GenericTextView) rootView.findViewById(R.id.counterView);
        counterView.setVisibility(View.GONE);
        progressBar = (GenericProgressBar) rootView.findViewById(R.id.listViewProgressBar);
        // The row's icon colors start as whatever the inflated icon view already holds from its
        // XML attributes or its init defaults.
        iconBackgroundColor = iconView.getIconBackgroundColor();
        iconColor = iconView.getIconColor();
        primaryActionView = (GenericIconButtonView) rootView.findViewById(R.id.primaryAction);
        // The row and both action buttons share this listener, and onClick tells them apart by
        // identity.
        primaryActionView.setOnClickListener(this);
        secondaryActionView = (GenericIconButtonView) rootView.findViewById(R.id.secondaryAction);
        secondaryActionView.setOnClickListener(this);
        progressBar.setVisibility(View.GONE);
        setOnClickListener(this);
        if (isThemeLight) {
            setBackgroundColor(ThemeColors.resolveColor(getContext(), "transparent"));
            counterView.setBackgroundResource(R.drawable.counter_background_light);
            primaryActionView.setIconBackgroundColor("medium_grey");
            primaryActionView.setIconColor("white");
            secondaryActionView.setIconBackgroundColor("medium_grey");
            secondaryActionView.setIconColor("white");
        } else {
            setBackgroundColor(ThemeColors.resolveColor(getContext(), "transparent"));
            counterView.setBackgroundResource(R.drawable.counter_background_dark);
            primaryActionView.setIconBackgroundColor("dark_grey");
            primaryActionView.setIconColor("light_grey");
            secondaryActionView.setIconBackgroundColor("dark_grey");
            secondaryActionView.setIconColor("light_grey");
        }
        informationView = (TextView) rootView.findViewById(R.id.Information);
    }

    public void setLightTheme() {
        setIsThemeLight(true);
    }

    public Object getObject() {
        return this.object;
    }

    public void resetBackgroundColor() {
        setBackgroundColor(ThemeColors.resolveColor(getContext(), genericBackgroundColor));
    }

    /**
     * Hides both icon views, then shows the text badge if iconText is set and the icon if iconName
     * is set, applying the stored colors to whichever is shown. A null style falls back to
     * "regular", while a null size leaves the icon's previous size in place.
     */
    public final void updateIconViews() {
        iconView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        if (iconText != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(iconText);
            textView.setGenericTextColor(iconColor);
            textView.setTextBackgroundColor(iconBackgroundColor);
        }
        if (iconName != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setIconName(iconName);
            iconView.setIconColor(iconColor);
            iconView.setIconBackgroundColor(iconBackgroundColor);
        }
        if (iconStyle != null) {
            iconView.setIconStyle(iconStyle);
        } else {
            iconView.setIconStyle("regular");
        }
        if (iconSize != null) {
            iconView.setIconSize(iconSize);
        }
    }

    /**
     * The primary text is reset to medium on each call, so a row whose secondary text comes back
     * drops from the large size used while the secondary line is hidden. For example, null or ""
     * hides the secondary line and makes the primary large, while "x" shows it and leaves the
     * primary medium.
     */
    public final void updateTextViews() {
        primaryTextView.setText(primaryText);
        primaryTextView.setGenericTextSize("medium");
        if (secondaryText == null || secondaryText.isEmpty()) {
            secondaryTextView.setVisibility(View.GONE);
            primaryTextView.setGenericTextSize("large");
            return;
        }
        secondaryTextView.setVisibility(View.VISIBLE);
        secondaryTextView.setText(secondaryText);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set; otherwise they are routed to the row, then
        // to each action button, by identity.
        if (listener != null) {
            if (v.equals(this)) {
                listener.onItemClick(this);
            } else if (primaryActionView.equals(v)) {
                listener.onPrimaryActionClick(this);
            } else if (secondaryActionView.equals(v)) {
                listener.onSecondaryActionClick(this);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the View's own press and click handling still fire, and that
        // handling is what later calls onClick.
        super.onTouchEvent(event);
        int action = event.getActionMasked();
        Log.v("GenericSimpleListItemView", "onTouchEvent() action: " + action);
        // DOWN, UP and CANCEL are consumed whether or not the row is enabled; every other action,
        // such as a move, returns false after super has seen it.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isEnabled()) {
                    if (listener != null) {
                        listener.onItemPressed(this);
                    }
                    // Press feedback: scale up by 2%, use the pressed background and show white
                    // text.
                    setScaleX(1.02f);
                    setScaleY(1.02f);
                    setBackgroundColor(ThemeColors.resolveColor(getContext(), pressedBackgroundColor));
                    primaryTextView.setTextColor(ThemeColors.resolveColor(getContext(), "white"));
                    secondaryTextView.setTextColor(ThemeColors.resolveColor(getContext(), "white"));
                    if (swapIconColorOnPress) {
                        // The stored names are passed crosswise to swap the colors, and the fields
                        // themselves stay unchanged so release can restore them.
                        iconView.setIconColor(iconBackgroundColor);
                        iconView.setIconBackgroundColor(iconColor);
                    }
                    return true;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isEnabled()) {
                    if (listener != null) {
                        listener.onItemReleased(this);
                    }
                    setScaleX(1.0f);
                    setScaleY(1.0f);
                    // Release restores everything from the stored names: genericBackgroundColor,
                    // both text colors and the unswapped icon colors, even when
                    // swapIconColorOnPress is false.
                    resetBackgroundColor();
                    primaryTextView.setTextColor(ThemeColors.resolveColor(getContext(), primaryTextColor));
                    secondaryTextView.setTextColor(ThemeColors.resolveColor(getContext(), secondaryTextColor));
                    iconView.setIconColor(iconColor);
                    iconView.setIconBackgroundColor(iconBackgroundColor);
                    return true;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Zero or a negative count hides the counter. Other values show as at least two digits: 150
     * shows "99", 42 shows "42", and 5 is joined with a leading "0" through StringUtils.concat to
     * give "05".
     */
    public void setCount(int count) {
        String counterText;
        this.count = count;
        if (this.count <= 0) {
            counterView.setVisibility(View.GONE);
            return;
        }
        if (this.count > 99) {
            counterText = Integer.toString(99);
        } else {
            counterText = Integer.toString(this.count);
            if (this.count < 10) {
                counterText = StringUtils.concat("0", counterText);
            }
        }
        counterView.setVisibility(View.VISIBLE);
        counterView.setText(counterText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled rows show italic text and swapped icon colors, the same swap used on press;
        // enabling restores normal text and the stored icon colors.
        if (enabled) {
            primaryTextView.setTypeface(null, Typeface.NORMAL);
            secondaryTextView.setTypeface(null, Typeface.NORMAL);
            iconView.setIconColor(iconColor);
            iconView.setIconBackgroundColor(iconBackgroundColor);
            return;
        }
        primaryTextView.setTypeface(null, Typeface.ITALIC);
        secondaryTextView.setTypeface(null, Typeface.ITALIC);
        iconView.setIconColor(iconBackgroundColor);
        iconView.setIconBackgroundColor(iconColor);
    }

    /**
     * This is also the color that resetBackgroundColor restores after a press.
     */
    public void setGenericBackgroundColor(String backgroundColor) {
        this.genericBackgroundColor = backgroundColor;
        setBackgroundColor(ThemeColors.resolveColor(getContext(), genericBackgroundColor));
    }

    /**
     * Each icon setter stores one value and then redraws the whole icon state through
     * updateIconViews.
     */
    public void setIconBackgroundColor(String iconBackgroundColor) {
        this.iconBackgroundColor = iconBackgroundColor;
        updateIconViews();
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
        updateIconViews();
    }

    /**
     * Clears iconText so updateIconViews shows the icon and hides the text badge.
     */
    public void setIconName(String iconName) {
        this.iconName = iconName;
        this.iconText = null;
        updateIconViews();
    }

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
        updateIconViews();
    }

    public void setIconStyle(String iconStyle) {
        this.iconStyle = iconStyle;
        updateIconViews();
    }

    /**
     * Clears iconName so that only the text badge is shown.
     */
    public void setIconText(String iconText) {
        this.iconText = iconText;
        this.iconName = null;
        updateIconViews();
    }

    public void setInformation(String news) {
        informationView.setText(news);
    }

    public void setInformationVisibility(int visibility) {
        informationView.setVisibility(visibility);
    }

    public void setIsThemeLight(boolean isThemeLight) {
        this.isThemeLight = isThemeLight;
    }

    /**
     * Without a listener, the press visuals still run, but click and press notifications go
     * nowhere.
     */
    public void setListener(PrimaryActionListener listener) {
        this.listener = listener;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Stored only; it takes effect on the next ACTION_DOWN.
     */
    public void setPressedBackgroundColor(String pressedBackgroundColor) {
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    /**
     * A null icon name hides the button; otherwise the button is shown with that icon.
     */
    public void setPrimaryAction(String iconName) {
        if (iconName != null) {
            primaryActionView.setVisibility(View.VISIBLE);
            primaryActionView.setIconName(iconName);
            return;
        }
        primaryActionView.setVisibility(View.GONE);
    }

    public void setPrimaryActionBackgroundColor(String backgroundColor) {
        primaryActionView.setIconBackgroundColor(backgroundColor);
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        updateTextViews();
    }

    /**
     * Applied now, and also used to restore the text after a press; setSecondaryTextColor works
     * the same way.
     */
    public void setPrimaryTextColor(String textColor) {
        this.primaryTextColor = textColor;
        primaryTextView.setTextColor(ThemeColors.resolveColor(getContext(), primaryTextColor));
    }

    public void setPrimaryTextMaxLines(int maxLines) {
        primaryTextView.setMaxLines(maxLines);
    }

    public void setSecondaryAction(String iconName) {
        if (iconName != null) {
            secondaryActionView.setVisibility(View.VISIBLE);
            secondaryActionView.setIconName(iconName);
            return;
        }
        secondaryActionView.setVisibility(View.GONE);
    }

    public void setSecondaryActionBackgroundColor(String backgroundColor) {
        secondaryActionView.setIconBackgroundColor(backgroundColor);
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        updateTextViews();
    }

    public void setSecondaryTextColor(String textColor) {
        this.secondaryTextColor = textColor;
        secondaryTextView.setTextColor(ThemeColors.resolveColor(getContext(), secondaryTextColor));
    }

    public void setSecondaryTextMaxLines(int maxLines) {
        secondaryTextView.setMaxLines(maxLines);
    }
}
