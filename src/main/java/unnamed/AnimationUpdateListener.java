/*
 * Drives several unrelated animations from one update listener. The kind picks a branch in
 * onAnimationUpdate, and the target is cast to the type that branch expects. The branches set
 * interpolated progress, fade a drawer scrim, set a view's alpha, set a background color, or
 * invalidate a view's parent.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final int kind;
	public final Object target;

	/**
	 * The view is ignored and kind is fixed at 4, which has no case of its own and so reaches the
	 * default branch.
	 */
	public AnimationUpdateListener(final CallbackDispatcher2 callback, final View view)
	{
		this.kind = 4;
		this.target = callback;
	}
	
	@Override
	public final void onAnimationUpdate(final ValueAnimator animator)
	{
		final Object target = this.target;
		switch (this.kind)
		{
		case 0:
		{
			final ProgressAnimator progressAnimator = (ProgressAnimator)target;
			// The interpolated fraction, not the raw one, is stored as the shared state's
			// progress.
			progressAnimator.state.progress = progressAnimator.interpolator.getInterpolation(progressAnimator.animator.getAnimatedFraction());
			break;
		}
		case 1:
		{
			((DrawerLayout)target).setScrimColor(ColorHelper.setAlphaComponent(0x99000000, AnimationHelper.lerp(DrawerScrim.DEFAULT_ALPHA, animator.getAnimatedFraction(), 0)));
			break;
		}
		case 2:
		{
			final FadeTarget fadeTarget = (FadeTarget)target;
			final float floatValue = (float)animator.getAnimatedValue();
			fadeTarget.view.setAlpha(floatValue);
			break;
		}
		case 3:
		{
			final ColorFadeHolder holder = (ColorFadeHolder)target;
			// Updates that arrive while the animator does not report itself started are ignored.
			if (animator.isStarted())
				holder.backgroundView.setBackgroundColor((int)animator.getAnimatedValue());
			break;
		}
		default:
		{
			((View)((AnimatedViewHolder)((CallbackDispatcher2)target).target).view.getParent()).invalidate();
			break;
		}
		}
	}

	public AnimationUpdateListener(final Object target, final int kind)
	{
		this.kind = kind;
		this.target = target;
	}
}
