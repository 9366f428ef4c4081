/*
 * Keeps a SeekBarPreference in step with its SeekBar. onStartTrackingTouch and onStopTrackingTouch
 * set and clear c0 around a drag. A value is committed by calling a and then x when the progress
 * plus Z differs from Y.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

public final class SeekBarPreferenceListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBarPreference seekBarPreference;

    public SeekBarPreferenceListener(SeekBarPreference seekBarPreference) {
        this.seekBarPreference = seekBarPreference;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SeekBarPreference seekBarPreference = this.seekBarPreference;
        // A user change is committed at once when h0 is set or no drag is being tracked.
        // Otherwise, including changes that do not come from the user, only the e0 label is
        // updated.
        if (fromUser && (seekBarPreference.h0 || !seekBarPreference.c0)) {
            // For example, progress 5 with Z of 10 gives 15, which is committed only if Y is not
            // 15.
            int newValue = seekBar.getProgress() + seekBarPreference.Z;
            if (newValue != seekBarPreference.Y) {
                seekBarPreference.a(newValue);
                seekBarPreference.x(newValue, false);
            }
            return;
        }
        int newValue = progress + seekBarPreference.Z;
        TextView showValueView = seekBarPreference.e0;
        if (showValueView != null) {
            showValueView.setText(String.valueOf(newValue));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.seekBarPreference.c0 = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SeekBarPreference seekBarPreference = this.seekBarPreference;
        seekBarPreference.c0 = false;
        // On release, the final position is committed; this covers drags whose intermediate
        // changes only updated the label.
        if (seekBar.getProgress() + seekBarPreference.Z != seekBarPreference.Y) {
            int newValue = seekBar.getProgress() + seekBarPreference.Z;
            if (newValue != seekBarPreference.Y) {
                seekBarPreference.a(newValue);
                seekBarPreference.x(newValue, false);
            }
        }
    }

}
