/*
 * Image view that passes its own animation start and end callbacks to an optional listener field.
 * On a background color change it recolors the paint of a ShapeDrawable background instead of
 * replacing the background.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class AnimatedImageView extends ImageView {
   public Animation.AnimationListener animationListener;

   public AnimatedImageView(Context context) {
      super(context);
   }

   @Override
   public final void onAnimationEnd() {
      super.onAnimationEnd();
      Animation.AnimationListener listener = this.animationListener;
      // With no listener set, only the superclass handling runs.
      if (listener != null) {
         listener.onAnimationEnd(this.getAnimation());
      }
   }

   @Override
   public final void onAnimationStart() {
      super.onAnimationStart();
      Animation.AnimationListener listener = this.animationListener;
      if (listener != null) {
         listener.onAnimationStart(this.getAnimation());
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public final void setBackgroundColor(int color) {
      // Any other kind of background is left untouched: the color is ignored and the superclass
      // setter is never called.
      if (this.getBackground() instanceof ShapeDrawable) {
         ((ShapeDrawable) this.getBackground()).getPaint().setColor(color);
      }
   }
}
