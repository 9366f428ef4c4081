/*
 * Two static switch lookups from the size names to dimension resource ids. They differ in
 * fallback: the glyph lookup always returns a usable id, while the text lookup returns -1 for a
 * name it does not know.
 */
package unnamed;

import com.valvazo.android.R;

/**
 * Maps the size names of the generic widgets (xsmall ... xxlarge) to their dimensions.
 */
public final class IconSizeDimens {

    private IconSizeDimens() {
    }

    /** The glyph size for an icon size name; an unknown name gets the medium size. */
    public static int toDimenResId(String size) {
        if (size == null) {
            // A null name is checked first, because switch on a null String throws
            // NullPointerException.
            return R.dimen.generic_icon_size_medium;
        }
        switch (size) {
            case "xsmall": return R.dimen.generic_icon_size_xsmall;
            case "small": return R.dimen.generic_icon_size_small;
            case "large": return R.dimen.generic_icon_size_large;
            case "xlarge": return R.dimen.generic_icon_size_xlarge;
            case "xxlarge": return R.dimen.generic_icon_size_xxlarge;
            // "medium" has no case of its own and reaches this default, together with every
            // unknown name.
            default: return R.dimen.generic_icon_size_medium;
        }
    }

    /** The text size for a size name, or -1 for an unknown name. */
    public static int getTextSizeDimen(String size) {
        if (size == null) {
            // -1 is not a resource id, so callers must check for it before resolving the
            // dimension.
            return -1;
        }
        switch (size) {
            case "xsmall": return R.dimen.generic_text_size_xsmall;
            case "small": return R.dimen.generic_text_size_small;
            // Unlike the glyph lookup, medium is listed here, so an unknown name is not mistaken
            // for it.
            case "medium": return R.dimen.generic_text_size_medium;
            case "large": return R.dimen.generic_text_size_large;
            case "xlarge": return R.dimen.generic_text_size_xlarge;
            case "xxlarge": return R.dimen.generic_text_size_xxlarge;
            default: return -1;
        }
    }
}
