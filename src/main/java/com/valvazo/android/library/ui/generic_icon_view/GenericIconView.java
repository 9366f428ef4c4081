/*
 * Displays a single icon as text. A name is looked up in IconCodes.iconCodes, and the result is
 * drawn in one of three symbol typefaces chosen by style, sized from a dimension resource and
 * colored through ThemeColors. The typefaces are loaded from assets once and kept in static fields
 * that every instance shares. Construction goes through init, which applies either the XML
 * attributes or a fixed set of defaults. Each setter stores the string value and applies it to the
 * view at once, so the getters report the last requested names rather than resolved colors or
 * sizes.
 */
package com.valvazo.android.library.ui.generic_icon_view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.valvazo.android.R;

import unnamed.AttrIdTable;
import androidx.appcompat.widget.AppCompatTextView;
import unnamed.IconCodes;
import unnamed.IconSizeDimens;
import unnamed.StringUtils;
import unnamed.ThemeColors;

public class GenericIconView extends AppCompatTextView {

    /**
     * Static, so the asset fonts are created once per process; only init writes them, and only
     * while fontsLoaded is false.
     */
    public static Typeface fontIconBold;
    public static Typeface fontIconRegular;
    public static Typeface fontIconInverted;
    public static boolean fontsLoaded = false;

    public static Typeface getFontIconBold() {
        return fontIconBold;
    }

    public static Typeface getFontIconInverted() {
        return fontIconInverted;
    }

    public static Typeface getFontIconRegular() {
        return fontIconRegular;
    }

    public String iconBackgroundColor;
    public String iconColor;
    public String iconName;
    public String iconSize;
    public String iconStyle;

    public GenericIconView(Context context) {
        super(context, null);
        init(null);
    }

    public GenericIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    /**
     * Converts dp to whole pixels by adding 0.5 before truncating, and never returns less than 1.
     * For example, 8 dp at density 1.5 gives (int)(12.5) = 12, and 0 dp gives 0, which is raised
     * to 1.
     */
    public final int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + 0.5);
        return (px >= 1) ? px : 1;
    }

    /**
     * Builds the text from the icon name, then style, then size, in that order. Each one passes
     * through StringUtils.append with a newline argument, on a fresh builder holding the text so
     * far.
     */
    public String getDescription() {
        String description = "";
        description = StringUtils.append(new StringBuilder(description), this.iconName, "\n");
        description = StringUtils.append(new StringBuilder(description), this.iconStyle, "\n");
        description = StringUtils.append(new StringBuilder(description), this.iconSize, "\n");
        return description;
    }

    public String getIconBackgroundColor() {
        return iconBackgroundColor;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getIconSize() {
        return iconSize;
    }

    public void init(AttributeSet attrs) {
        AssetManager assets = getContext().getAssets();
        // The flag is set only after all three fonts exist, so later instances reuse the static
        // typefaces instead of reading the assets again.
        if (!fontsLoaded) {
            fontIconRegular = Typeface.createFromAsset(assets, "ValvaZo-Symbol-Regular.ttf");
            fontIconBold = Typeface.createFromAsset(assets, "ValvaZo-Symbol-Bold.ttf");
            fontIconInverted = Typeface.createFromAsset(assets, "ValvaZo-Symbol-Inverted.ttf");
            fontsLoaded = true;
        }
        setGravity(17);
        // Pads 8 dp on every side, converted through dpToPx.
        setPadding(dpToPx(8.0f), dpToPx(8.0f), dpToPx(8.0f), dpToPx(8.0f));
        setIncludeFontPadding(true);
        if (attrs != null) {
            TypedArray customAttributes = getContext().obtainStyledAttributes(attrs, AttrIdTable.attrIds);
            for (int i = 0; i < customAttributes.getIndexCount(); i++) {
                int customAttribute = customAttributes.getIndex(i);
                // Each index the TypedArray reports is matched against fixed positions in
                // AttrIdTable.attrIds: 7 name, 8 size, 9 style, 6 color and 4 background color. An
                // attribute absent from the XML is never reported, so its setter is not called.
                if (7 == customAttribute) {
                    setIconName(customAttributes.getString(customAttribute));
                }
                if (8 == customAttribute) {
                    setIconSize(customAttributes.getString(customAttribute));
                }
                if (9 == customAttribute) {
                    setIconStyle(customAttributes.getString(customAttribute));
                }
                if (6 == customAttribute) {
                    setIconColor(customAttributes.getString(customAttribute));
                }
                if (4 == customAttribute) {
                    setIconBackgroundColor(customAttributes.getString(customAttribute));
                }
            }
            // The TypedArray is recycled and the method returns, so the defaults below apply only
            // to views built without an attribute set.
            customAttributes.recycle();
            return;
        }
        // Defaults for views built in code; no icon color is set on this path, so iconColor stays
        // null.
        setIconStyle("regular");
        setIconSize("medium");
        setIconName("achievement");
        setIconBackgroundColor("transparent");
    }

    /**
     * Resolves the name through ThemeColors; on the unresolved marker it calls itself with
     * "transparent", which also stores that name. A resolved color swaps in the round background
     * drawable and tints it, and mutate() gives this view its own drawable state so the tint does
     * not spread to other views using the same resource.
     */
    public final void setIconBackgroundColor(String iconBackgroundColor) {
        this.iconBackgroundColor = iconBackgroundColor;
        int color = ThemeColors.resolveColor(getContext(), this.iconBackgroundColor);
        // -1000000000 marks a color name that could not be resolved
        if (-1000000000 == color) {
            setIconBackgroundColor("transparent");
            return;
        }
        setBackgroundResource(R.drawable.generic_icon_round_background);
        ((GradientDrawable) getBackground().mutate()).setColor(color);
    }

    public final void setIconColor(String iconColor) {
        this.iconColor = iconColor;
        int color = ThemeColors.resolveColor(getContext(), this.iconColor);
        // An unresolved name falls back by calling itself with "black", which also stores "black"
        // in iconColor.
        if (-1000000000 == color) {
            setIconColor("black");
        } else {
            setTextColor(color);
        }
    }

    public final void setIconName(String iconName) {
        this.iconName = iconName;
        // The text shown is whatever IconCodes.iconCodes maps the name to, drawn in the typeface
        // set by setIconStyle.
        setText((String) IconCodes.iconCodes.get(iconName));
    }

    public final void setIconSize(String iconSize) {
        this.iconSize = iconSize;
        // The dimension resource comes from IconSizeDimens.toDimenResId, and getDimension returns
        // its value in pixels.
        setTextSize(0, getResources().getDimension(IconSizeDimens.toDimenResId(iconSize)));
    }

    public final void setIconStyle(String iconStyle) {
        this.iconStyle = iconStyle;
        // Any style other than "bold" or "inverted", including null, keeps the regular typeface.
        Typeface typeface = getFontIconRegular();
        if ("bold".equals(this.iconStyle)) {
            typeface = getFontIconBold();
        } else if ("inverted".equals(this.iconStyle)) {
            typeface = getFontIconInverted();
        }
        setTypeface(typeface);
    }
}
