/*
 * Routes key presses for three owners through one View.OnKeyListener, with kind choosing both the
 * branch and the cast of target: 0 a workshift form, 1 a SeekBarPreference, any other value a fab
 * menu fragment. Returning true consumes the key; returning false lets the view handle it.
 */
package unnamed;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.SeekBarPreference;

import com.github.clans.fab.FloatingActionMenu;

public final class KeyPressHandler implements View.OnKeyListener {

    public final int kind;
    public final Object target;

    public KeyPressHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0: {
                // Only the press of Enter (keycode 66, KEYCODE_ENTER) submits, so the release of
                // the same key does nothing.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 66) {
                    ((CreateWorkshiftFragment) target).submitSearch();
                    return true;
                }

                return false;
            }
            case 1: {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Forwards a key press to d0 unless it is D-pad center (23) or Enter (66);
                    // D-pad left and right (21, 22) are forwarded only when f0 is true.
                    if ((((SeekBarPreference) target).f0 || keyCode != 21 && keyCode != 22) && keyCode != 23 && keyCode != 66) {
                        SeekBarPreference pref = (SeekBarPreference) target;
                        if (pref.d0 == null) {
                            Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                        } else {
                            return pref.d0.onKeyDown(keyCode, event);
                        }
                    }
                }

                // Key releases, skipped keys and the null case all end as not handled.
                break;
            }
            default: {
                FabMenuFragment fragment = (FabMenuFragment) target;
                // Back (keycode 4, KEYCODE_BACK) is consumed only when menu.u is set, after
                // calling menu.a(true); otherwise it passes on.
                if (keyCode == 4) {
                    FloatingActionMenu menu = fragment.fabMenu;
                    if (menu.u) {
                        menu.a(true);
                        return true;
                    }
                }

                return false;
            }
        }

        return false;
    }
}
