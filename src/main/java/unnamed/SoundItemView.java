/*
 * Holds the event name and raw resource name as public fields that the list code fills in for one
 * row of the sound demo; getEvent returns soundName.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * Row of the sound demo: a sound event name and the raw sound resource it plays, if any.
 */
public final class SoundItemView extends GenericSimpleListItemView {

    public String soundName;
    public String rawResourceName;

    public SoundItemView(Context context) {
        super(context);
    }

    /** The sound event this row stands for. */
    public String getEvent() {
        return soundName;
    }
}
