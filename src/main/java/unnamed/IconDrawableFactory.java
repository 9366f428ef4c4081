/*
 * Static helpers with no state. create builds a TextDrawable that paints one glyph in a single
 * colour at a size in scaled pixels. getStateColor sorts work flow state keys into five colour
 * groups.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkFlowState;

/**
 * Icon-font drawables for buttons, and the colour that marks each work flow state.
 */
public final class IconDrawableFactory {

    private IconDrawableFactory() {
    }

    /** A drawable showing one icon-font glyph in the given colour, sizeSp scaled pixels high. */
    public static Drawable create(Context context, String glyph, int color, float sizeSp) {
        TextDrawable drawable = new TextDrawable();
        drawable.text = glyph;
        drawable.textColors = ColorStateList.valueOf(color);
        // Converts the sp size to pixels with the display's scaled density: 24 sp at a scaled
        // density of 2 gives 48 px.
        drawable.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                context.getResources().getDisplayMetrics());
        drawable.updateTextState(true, true);
        return drawable;
    }

    /** Colour resource for a work flow state key. */
    public static int getStateColor(String state) {
        // Each key is compared by calling equals on the constant, so a null state matches nothing
        // and falls through to grey.
        if (WorkFlowState.Key.FINISHED.equals(state) || WorkFlowState.Key.RESPONDER_FINISHED.equals(state)) {
            return R.color.state_green;
        } else if (WorkFlowState.Key.CANCELLED.equals(state) || WorkFlowState.Key.RESPONDER_CANCELLED.equals(state)) {
            return R.color.state_red;
        } else if (WorkFlowState.Key.PAUSED.equals(state) || WorkFlowState.Key.PAUSE_STARTED.equals(state)
                || WorkFlowState.Key.PAUSE_ON_LOCATION.equals(state) || WorkFlowState.Key.PAUSE_LEFT_LOCATION.equals(state)) {
            return R.color.state_yellow;
        } else if (WorkFlowState.Key.STARTED.equals(state) || WorkFlowState.Key.ON_LOCATION.equals(state)
                || WorkFlowState.Key.LEFT_LOCATION.equals(state)) {
            return R.color.state_blue;
        }
        // Any key not listed above, including null or an unknown state, gets grey.
        return R.color.state_grey;
    }

    /**
     * The same lookup under another name.
     */
    public static int getColorResId(String key) {
        return getStateColor(key);
    }
}
