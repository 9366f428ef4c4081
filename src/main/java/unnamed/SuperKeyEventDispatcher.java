package unnamed;

import android.view.KeyEvent;

/** Exposes the default key event dispatch of an activity or dialog. */
public interface SuperKeyEventDispatcher {

    /**
     * Returns true when the default dispatch consumed the event.
     */
    boolean superDispatchKeyEvent(KeyEvent event);
}
