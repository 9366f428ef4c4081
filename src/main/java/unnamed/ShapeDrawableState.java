/*
 * Constant state shared by ShapeDrawable instances: shape inputs, colors, tint mode, bounds,
 * scale, alpha and shadow settings. One constructor starts from defaults around a given model, the
 * other copies an existing state field by field, and newDrawable builds a ShapeDrawable on this
 * state with its dirty flags raised.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {
    public m12 shape;
    public ShapePathHolder shapeAppearance;
    public vc0 backgroundShape;
    public float elevation;
    public ColorStateList fillColor;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public PorterDuff.Mode tintMode;
    public Rect bounds;
    public float scale;
    public float alphaFactor;
    public int alpha;
    public int shadowMode;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public Paint.Style style;

    public ShapeDrawableState(m12 model) {
        fillColor = null;
        strokeColor = null;
        rippleColor = null;
        // Defaults: SRC_IN tint, scale and alpha factor 1, alpha 255 (fully opaque), no shadow
        // offset or color, FILL_AND_STROKE style; shapeAppearance and elevation keep their Java
        // defaults of null and 0.
        tintMode = PorterDuff.Mode.SRC_IN;
        bounds = null;
        scale = 1.0F;
        alpha = 255;
        alphaFactor = 1.0F;
        shadowDx = 0.0F;
        shadowDy = 0.0F;
        shadowColor = 0;
        shadowMode = 0;
        style = Paint.Style.FILL_AND_STROKE;
        shape = model;
        backgroundShape = null;
    }

    /**
     * Fields are first reset to the same defaults, then all overwritten from source, so only
     * bounds can keep its null default, and only when source.bounds is null.
     */
    public ShapeDrawableState(ShapeDrawableState source) {
        fillColor = null;
        strokeColor = null;
        rippleColor = null;
        tintMode = PorterDuff.Mode.SRC_IN;
        bounds = null;
        scale = 1.0F;
        alpha = 255;
        alphaFactor = 1.0F;
        shadowDx = 0.0F;
        shadowDy = 0.0F;
        shadowColor = 0;
        shadowMode = 0;
        style = Paint.Style.FILL_AND_STROKE;
        // Reference fields such as the shape objects and color lists are shared with source, not
        // copied.
        shape = source.shape;
        shapeAppearance = source.shapeAppearance;
        backgroundShape = source.backgroundShape;
        elevation = source.elevation;
        fillColor = source.fillColor;
        strokeColor = source.strokeColor;
        tintMode = source.tintMode;
        rippleColor = source.rippleColor;
        alpha = source.alpha;
        scale = source.scale;
        shadowMode = source.shadowMode;
        alphaFactor = source.alphaFactor;
        shadowDx = source.shadowDx;
        shadowDy = source.shadowDy;
        shadowColor = source.shadowColor;
        style = source.style;
        if (source.bounds != null) {
            // bounds gets its own Rect, so changing one state's bounds leaves the other's
            // untouched.
            bounds = new Rect(source.bounds);
        }

    }

    @Override
    public Drawable newDrawable() {
        // Passes this state object itself to the new drawable, then raises both its dirty flags.
        ShapeDrawable drawable = new ShapeDrawable(this);
        drawable.shapeDirty = true;
        drawable.strokeDirty = true;
        return drawable;
    }

    @Override
    public final int getChangingConfigurations() {
        // Declares no configuration changes for this state.
        return 0;
    }
}
