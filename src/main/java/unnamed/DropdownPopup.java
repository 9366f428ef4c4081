/*
 * Contract for a dropdown popup that a host widget drives: showing state, hint text, background,
 * horizontal and vertical offsets, size and the list adapter supplying its rows.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface DropdownPopup {
    void dismiss();

    CharSequence getHint();

    Drawable getBackground();

    boolean isShowing();

    int getHorizontalOffset();

    void setOriginalOffset(int px);

    void setHint(CharSequence hint);

    void setBackground(Drawable background);

    void setHorizontalOffset(int px);

    void setVerticalOffset(int px);

    void setSize(int length, int width);

    int getWidth();

    void setAdapter(ListAdapter adapter);
}
