/*
 * Float property adapter whose kind field picks the target: kind 0 drives an IndicatorDrawable's
 * progress, and any other kind goes through MaterialButton's static accessors. For the drawable,
 * the property value is a level equal to the stored fraction times 10000. Setting it also decides
 * whether a 500 ms show or hide transition animator should run.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.google.android.material.button.MaterialButton;
import com.valvazo.android.R;

public final class ButtonAnimationProperty extends FloatValueProperty {

        public final int kind;

        public ButtonAnimationProperty(int kind) {
            super();
            this.kind = kind;
        }

        @Override
        public final float getFraction(Object target) {
            switch(kind) {
                case 0: {
                    // Scales the stored fraction back up, so a fraction of 0.25 reads as 2500.
                    return ((IndicatorDrawable) target).state.fraction * 10000.0F;
                }
                default: {
                    return MaterialButton.a((MaterialButton) target);
                }
            }
        }

        @Override
        public final void setFraction(Object target, float value) {
            switch(kind) {
                case 0: {
                    var drawable = ((IndicatorDrawable) target);
                    // Stored as a fraction, so 5000 becomes 0.5; invalidateSelf redraws with the
                    // new value.
                    drawable.state.fraction = value / 10000.0F;
                    drawable.invalidateSelf();
                    // The cast truncates, so 999.9 becomes level 999 and falls outside the visible
                    // band tested below.
                    int level = (int) value;
                    // With the animator settings disabled, only the fraction changes and the
                    // transition value is left as it is.
                    if (drawable.animatorSettings.isEnabled(true)) {
                        Context context = drawable.context;
                        // The interpolators and the animator are created on the first enabled
                        // update and reused afterwards, with linear passed as the fallback curve.
                        if (drawable.transitionAnimator == null) {
                            LinearInterpolator linear = Interpolators.LINEAR;
                            drawable.showInterpolator = ThemeMotion.resolveInterpolator(context, R.attr.motionEasingStandardInterpolator, linear);
                            drawable.hideInterpolator = ThemeMotion.resolveInterpolator(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, linear);
                            drawable.transitionAnimator = new ValueAnimator();
                            drawable.transitionAnimator.setDuration(500L);
                            drawable.transitionAnimator.setFloatValues(0.0F, 1.0F);
                            // A null interpolator makes the animator itself run linearly from 0 to
                            // 1; the eased curve is kept in activeInterpolator instead.
                            drawable.transitionAnimator.setInterpolator(null);
                            drawable.transitionAnimator.addUpdateListener(new AnimationUpdateListener(drawable, 0));
                        }

                        float targetValue;
                        // Levels 1000 through 9000 show the transition: 5000 gives 1, while 500 or
                        // 9500 give 0.
                        if ((float) level >= 1000.0F && (float) level <= 9000.0F) {
                            targetValue = 1.0F;
                        } else {
                            targetValue = 0.0F;
                        }

                        // Only a change of target restarts the animation. A running one is
                        // cancelled first, then start plays 0 to 1 with the show curve, and
                        // reverse plays 1 to 0 with the hide curve.
                        if (targetValue != drawable.targetTransition) {
                            if (drawable.transitionAnimator.isRunning()) {
                                drawable.transitionAnimator.cancel();
                            }

                            drawable.targetTransition = targetValue;
                            if (targetValue == 1.0F) {
                                drawable.activeInterpolator = drawable.showInterpolator;
                                drawable.transitionAnimator.start();
                            } else {
                                drawable.activeInterpolator = drawable.hideInterpolator;
                                drawable.transitionAnimator.reverse();
                            }
                        } else if (!drawable.transitionAnimator.isRunning()) {
                            drawable.state.transition = targetValue;
                            drawable.invalidateSelf();
                        }
                    }

                    return;
                }
                default: {
                    MaterialButton.b((MaterialButton) target, value);
                    return;
                }
            }
        }
    }
