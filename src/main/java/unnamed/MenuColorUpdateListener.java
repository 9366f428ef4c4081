/*
 * Animates the floating menu's background colour. On each frame it reads the animator's value as
 * alpha and combines it with the fixed red, green and blue, so an animator running from 0 to 255
 * fades the tint in. Both mode branches do the same work.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;

public final class MenuColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public MenuColorUpdateListener(final FloatingActionMenu floatingActionMenu,
                                final int colorRed,
                                final int colorGreen,
                                final int colorBlue,
                                final int mode
                                ) {
            this.mode = mode;
            menu = floatingActionMenu;
            red = colorRed;
            green = colorGreen;
            blue = colorBlue;
        }
        @Override
        public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
            View menuView = menu;
            int alpha;
            switch(mode)
            {
            case 0:
                // The animated value must be an Integer, as produced by ValueAnimator.ofInt. A
                // float animator makes this cast throw ClassCastException.
                alpha = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                menuView.setBackgroundColor(Color.argb(alpha, red, green, blue));
                return;
            default:
                alpha = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                menuView.setBackgroundColor(Color.argb(alpha, red, green, blue));
                return;
            }
        }
        public final FloatingActionMenu menu;
        public final int red;
        public final int green;
        public final int blue;
        public final int mode;
}
