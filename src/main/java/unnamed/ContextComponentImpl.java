/*
 * Concrete ContextComponent that passes its context and component class straight to its base.
 */
package unnamed;

import android.content.Context;

public final class ContextComponentImpl extends ContextComponent {
  public ContextComponentImpl(Context context, Class componentClass) {
    super(context, componentClass);
  }
}
