/*
 * Fills a view outline from a ShapeOutlineDrawable. The provider creates that drawable on first
 * use from the image view's w field and caches it in the view's v field.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

/** Provides outline based on the shape. */
public final class ShapeOutlineProvider extends ViewOutlineProvider {
  public final Rect tempRect = new Rect();
  public final ShapeableImageView view;

  public ShapeOutlineProvider(ShapeableImageView view) {
    this.view = view;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    // Without w nothing is written, so the outline keeps the state it arrived with.
    if (this.view.w == null) {
      return;
    }
    if (this.view.v == null) {
      this.view.v = new ShapeOutlineDrawable(this.view.w);
    }
    this.view.p.round(tempRect);
    this.view.v.setBounds(tempRect);
    this.view.v.getOutline(outline);
  }
}
