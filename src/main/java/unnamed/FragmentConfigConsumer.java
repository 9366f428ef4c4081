/*
 * Forwards one kind of activity event to a FragmentManager, with the kind chosen by mode. Mode 0
 * takes a Configuration, 1 an Integer level, 2 a multi-window change, and any other mode a
 * picture-in-picture change. Each branch casts the value to its kind and calls the manager only
 * when N() returns true, always passing false as the flag.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.fragment.app.FragmentManager;

public final class FragmentConfigConsumer implements ValueConsumer {
    public final int mode;
    public final FragmentManager fragmentManager;

    public FragmentConfigConsumer(final FragmentManager fragmentManager, final int mode) {
        this.mode = mode;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(final Object value) {
        final int mode = this.mode;
        final FragmentManager fragmentManager = this.fragmentManager;
        switch (mode) {
            default: {
                // A value of the wrong type for the mode throws ClassCastException at the cast,
                // before N() is checked.
                final PictureInPictureModeChangedInfo info = (PictureInPictureModeChangedInfo) value;
                if (fragmentManager.N()) {
                    fragmentManager.s(info.isInPictureInPictureMode(), false);
                }
                return;
            }
            case 2: {
                final MultiWindowModeChangedInfo info = (MultiWindowModeChangedInfo) value;
                if (fragmentManager.N()) {
                    fragmentManager.n(info.isInMultiWindowMode(), false);
                }
                return;
            }
            case 1: {
                final Integer level = (Integer) value;
                // Only level 80 is forwarded and other levels are dropped; because of &&, a null
                // Integer fails on unboxing only after N() has returned true.
                if (fragmentManager.N() && level.intValue() == 80) {
                    fragmentManager.m(false);
                }
                return;
            }
            case 0: {
                final Configuration configuration = (Configuration) value;
                if (fragmentManager.N()) {
                    fragmentManager.i(false, configuration);
                }
                return;
            }
        }
    }
}
