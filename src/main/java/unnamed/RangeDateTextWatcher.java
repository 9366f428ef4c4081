/*
 * Feeds dates parsed from one text field of a date-range input into a RangeDateSelector. A watcher
 * with kind 0 writes the selector's proposed start, any other kind the proposed end, so two
 * watchers can share one selector for both sides of the range. Each parse result, valid or not, is
 * stored first, and the selector is then asked to re-check the pair against both layouts and the
 * listener.
 */
package unnamed;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateFormatTextWatcher;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class RangeDateTextWatcher extends DateFormatTextWatcher {

    // 0 edits the start of the range, any other value the end
    public final int kind;

    public final RangeDateSelector selector;

    /**
     * formatHint, format, textInputLayout and calendarConstraints go to the superclass; classIndex
     * becomes kind, and both layouts are kept because every update passes both, whichever side
     * this watcher edits.
     */
    public RangeDateTextWatcher(RangeDateSelector selector, String formatHint, SimpleDateFormat format, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, TextInputLayout startLayout, TextInputLayout endLayout, SelectionChangedListener constraints, int classIndex) {
        super(formatHint, format, textInputLayout, calendarConstraints);
        this.kind = classIndex;
        this.selector = selector;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.validator = constraints;
    }
    public final TextInputLayout startLayout;

    public final TextInputLayout endLayout;

    public final SelectionChangedListener validator;

    @Override
    public final void onValidDate(Long day) {
        switch(this.kind) {
            case 0:
                this.selector.proposedTextStart = day;
                selector.updateIfValidTextProposal(this.startLayout, this.endLayout, this.validator);
                break;
            default:
                this.selector.proposedTextEnd = day;
                selector.updateIfValidTextProposal(this.startLayout, this.endLayout, this.validator);
                break;
        }
    }

    @Override
    public final void onInvalidDate() {
        switch(this.kind) {
            case 0:
                selector.proposedTextStart = null;
                selector.updateIfValidTextProposal(this.startLayout, this.endLayout, this.validator);
                break;
            default:
                selector.proposedTextEnd = null;
                selector.updateIfValidTextProposal(this.startLayout, this.endLayout, this.validator);
                break;
        }
    }
}
