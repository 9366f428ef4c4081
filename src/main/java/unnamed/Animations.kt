/*
 * Both builders return an unstarted HeightAnimation; expand also prepares the view so it starts
 * visible at height 0.
 */
package unnamed

import android.view.View
import android.view.animation.Animation

/**
 * Height animations of the event report screen, built on [HeightAnimation]; the caller sets
 * duration, offset and interpolator.
 */
object Animations {
    /** Shrinks the view from its current height to 0. */
    @JvmStatic
    fun heightShrinkAnimation(view: View): Animation = HeightAnimation(view, view.measuredHeight, 1)

    /** Shows the view and grows it from 0 to the height its content measures at the parent's width. */
    @JvmStatic
    fun heightExpandAnimation(view: View): Animation {
        // Falls back to width 0 when the parent is not a View, for example when the view has no
        // parent yet.
        val width = (view.parent as? View)?.width ?: 0
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Set before the view is made visible, so it does not appear at full height before the
        // animation begins.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        return HeightAnimation(view, view.measuredHeight, 0)
    }
}
