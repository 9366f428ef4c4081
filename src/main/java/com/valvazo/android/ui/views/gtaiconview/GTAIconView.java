/*
 * Draws icons as text glyphs. setIconName sets the text to the code IconCodes2 gives for the name,
 * setIconSize maps a size keyword to a pixel dimension, and setIconStyle picks one of three static
 * typefaces. The XML constructor applies name, size and style attributes in the order the
 * TypedArray lists them; without attributes it applies regular style, medium size and the
 * "achievement" icon. Static helpers map a task's status or type code to an icon name or a colour
 * resource. The typeface fields are never assigned in this class, so setIconStyle passes whatever
 * they hold when it is called.
 */
package com.valvazo.android.ui.views.gtaiconview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrderTask;

import androidx.appcompat.widget.AppCompatTextView;
import unnamed.IconCodes2;
import unnamed.StringUtils;
import unnamed.WorkOrderTaskUtils;

/**
 * GTAIconView
 * <p/>
 * Displays both colored and symbol icons
 */
@Deprecated
public class GTAIconView extends AppCompatTextView {

    // <editor-fold desc="Properties">

    public static Typeface fontIconRegular;
    /**
     * Static, so one value is shared by every instance.
     */
    public static Typeface fontIconBold;
    public static Typeface fontIconInverted;

    /**
     * Each field holds the last value passed to its setter, and getDescription reads them.
     */
    public String iconName;
    public String iconStyle;
    public String iconSize;

    // </editor-fold>

    // <editor-fold desc="Lifecycle">

    public GTAIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Font padding is turned off so the glyph fits tightly in the view's bounds.
        setIncludeFontPadding(false);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GTAIconView);
            // getIndexCount covers only the attributes actually set, so missing ones keep the
            // defaults.
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attribute = typedArray.getIndex(i);

                // Attribute indexes follow the order of R.styleable.GTAIconView: 0 is name, 1 is
                // size, 2 is style. Attributes not set in XML are skipped.
                switch (attribute) {
                    case 0: {
                        setIconName(typedArray.getString(attribute));
                        break;
                    }

                    case 1: {
                        setIconSize(typedArray.getString(attribute));
                        break;
                    }

                    case 2: {
                        setIconStyle(typedArray.getString(attribute));
                        break;
                    }
                }
            }
            // The TypedArray goes back to the system pool here and must not be read afterwards.
            typedArray.recycle();

        } else {
            // Style and size are applied before the name, so the glyph text is set last.
            setIconStyle("regular");
            setIconSize("medium");
            setIconName("achievement");
        }
    }

    // </editor-fold>

    // <editor-fold desc="Properties Setter / Getter">

    public static Typeface getFontIconBold() {
        return fontIconBold;
    }

    public static Typeface getFontIconInverted() {
        return fontIconInverted;
    }

    public static Typeface getFontIconRegular() {
        return fontIconRegular;
    }

    /**
     * Builds the result from name, style and size in that order, passing each to appendAndBuild
     * with a newline separator.
     */
    public String getDescription() {
        String result = "";
        result = StringUtils.appendAndBuild(new StringBuilder(result), iconName, "\n");
        result = StringUtils.appendAndBuild(new StringBuilder(result), iconStyle, "\n");
        result = StringUtils.appendAndBuild(new StringBuilder(result), iconSize, "\n");

        return result;
    }

    /**
     * The checks run in order and the first match wins. Required-unresolved gives yellow,
     * optional-unresolved gives green, "Resolved" gives green, "Cancelled" gives red, and anything
     * else gives yellow. The status match is case-sensitive, and a null status falls through to
     * yellow.
     */
    public static int getStatusColorRes(WorkOrderTask task) {
        if (WorkOrderTaskUtils.isRequiredUnresolved(task)) {
            return R.color.state_yellow;
        } else if (WorkOrderTaskUtils.isOptionalUnresolved(task)) {
            return R.color.state_green;
        } else if ("Resolved".equals(task.getStatus())) {
            return R.color.state_green;
        } else if ("Cancelled".equals(task.getStatus())) {
            return R.color.state_red;
        }
        return R.color.state_yellow;
    }

    public void setColorFromTaskStatus(WorkOrderTask task) {
        setBackgroundColor(getResources().getColor(getStatusColorRes(task)));
    }

    /**
     * Uses the same check order as getStatusColorRes, so a task's icon and colour come from the
     * same branch.
     */
    public void setIconFromTaskStatus(WorkOrderTask task) {
        String icon;

        if (WorkOrderTaskUtils.isRequiredUnresolved(task)) {
            icon = "state_cancel";
        } else if (WorkOrderTaskUtils.isOptionalUnresolved(task)) {
            icon = "star";
        } else if ("Resolved".equals(task.getStatus())) {
            icon = "state_finished";
        } else if ("Cancelled".equals(task.getStatus())) {
            icon = "cancel";
        } else {
            icon = "state_cancel";
        }
        setIconName(icon);
    }

    /**
     * Matching ignores case, so "barcode" and "BARCODE" both give "task_nfc_rfid". A null or
     * unknown code keeps the default "task", as "CHECKPOINT" does.
     */
    public void setIconFromTaskType(String taskCode) {
        String icon = "task";
        if ("BARCODE".equalsIgnoreCase(taskCode)) {
            icon = "task_nfc_rfid";
        } else if ("CHECKPOINT".equalsIgnoreCase(taskCode)) {
            icon = "task";
        } else if ("POSITION".equalsIgnoreCase(taskCode)) {
            icon = "position";
        } else if ("READING".equalsIgnoreCase(taskCode)) {
            icon = "task_meter_reading";
        } else if ("SIGNATURE".equalsIgnoreCase(taskCode)) {
            icon = "signature_alt";
        } else if ("TEXT".equalsIgnoreCase(taskCode)) {
            icon = "task_free_text";
        } else if ("YESNO".equalsIgnoreCase(taskCode)) {
            icon = "yes_no";
        } else if ("BEACON".equalsIgnoreCase(taskCode)) {
            icon = "beacon";
        }
        setIconName(icon);
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
        // The icon name is a key into IconCodes2, and the text becomes the looked-up glyph drawn
        // in an icon typeface.
        setText(IconCodes2.getIconCode(iconName));
    }

    /**
     * A null or unknown keyword falls back to the medium dimension. getDimension already returns
     * pixels, which is why the unit is COMPLEX_UNIT_PX.
     */
    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;

        float size;
        if ("small".equals(this.iconSize)) {
            size = getResources().getDimension(R.dimen.gta_icon_view_small);
        } else if ("medium".equals(this.iconSize)) {
            size = getResources().getDimension(R.dimen.gta_icon_view_medium);
        } else if ("large".equals(this.iconSize)) {
            size = getResources().getDimension(R.dimen.gta_icon_view_large);
        } else if ("xlarge".equals(this.iconSize)) {
            size = getResources().getDimension(R.dimen.gta_icon_view_xlarge);
        } else if ("dashboard".equals(this.iconSize)) {
            size = getResources().getDimension(R.dimen.gta_icon_view_dashboard);
        } else if ("list".equals(this.iconSize)) {
            size = getResources().getDimension(R.dimen.gta_icon_view_list);
        } else {
            size = getResources().getDimension(R.dimen.gta_icon_view_medium);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Any value other than "bold" or "inverted", including null, selects the regular typeface.
     */
    public void setIconStyle(String iconStyle) {
        this.iconStyle = iconStyle;

        Typeface typeFace;
        if ("bold".equals(this.iconStyle)) {
            typeFace = getFontIconBold();
        } else if ("inverted".equals(this.iconStyle)) {
            typeFace = getFontIconInverted();
        } else {
            typeFace = getFontIconRegular();
        }
        setTypeface(typeFace);
    }

    // </editor-fold>

}
