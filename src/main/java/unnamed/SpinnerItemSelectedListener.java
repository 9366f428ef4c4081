/*
 * Routes a spinner's item-selected callback to one of several owners, chosen by the type given
 * along with the owner at construction. Types 0 to 3 apply a preset at the chosen position. When
 * the screen already holds content the preset would replace, they first show a yes/no dialog whose
 * yes listener receives the position and the same type. Type 4 writes the chosen entry value into
 * a DropDownPreference. Type 5 fills a notes field from a preset list. Any other type refreshes a
 * ListPopupWindow's list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import android.widget.ListView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.preference.DropDownPreference;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.ReportIssuePreset;
import com.valvazo.android.ui.features.eventreport.EventSelectNotesFragment;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    // Selects which owner this listener serves
    public final int type;
    /**
     * Cast to the owner class expected by the type, so a mismatched pair fails with
     * ClassCastException on the first selection.
     */
    public final Object target;

    public SpinnerItemSelectedListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    private final void onNothingSelectedInEventReport(AdapterView<?> adapterView) {
    }

    private final void onNothingSelectedInTimerAlarm(AdapterView<?> adapterView) {
    }

    private final void onNothingSelectedInDeviationDialog(AdapterView<?> adapterView) {
    }

    private final void onNothingSelectedInDeviationFragment(AdapterView<?> adapterView) {
    }

    private final void onNothingSelectedInDropDown(AdapterView<?> adapterView) {
    }

    private final void onNothingSelectedInNotes(AdapterView<?> adapterView) {
    }

    private final void onNothingSelectedInPopup(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String str;
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:

                CancelWorkOrderDialogFragment eventReportFragment = (CancelWorkOrderDialogFragment) obj;
                // The spinner's tag must hold an Integer. Selecting the position already stored
                // there does nothing, so only a real change reaches the preset logic.
                if (((Integer) adapterView.getTag()).intValue() != position) {
                    // Boolean.TRUE.equals treats a null commentChecked as unchecked, which applies
                    // the preset at once without asking.
                    if (Boolean.TRUE.equals(eventReportFragment.commentChecked)) {
                        String string = eventReportFragment.requireContext().getString(R.string.PHRASE_ARE_YOU_SURE);
                        String string2 = eventReportFragment.requireContext().getString(R.string.PHRASE_YOUR_PREVIOUS_TEXT_WILL_BE_CLEARED);
                        ConfirmDialogBuilder f = new ConfirmDialogBuilder();
                        f.title = string;
                        f.message = string2;
                        String string3 = eventReportFragment.getResources().getString(R.string.GTDOMAIN_YES);
                        // The positive button gets a ConfirmClickListener carrying the position
                        // and type 0. The negative button is given no listener.
                        f.setPositiveButton(new ConfirmClickListener(position, 0, eventReportFragment), string3);
                        f.setNegativeButton(null, eventReportFragment.getResources().getString(R.string.common_no));
                        f.build().show(eventReportFragment.getChildFragmentManager(), "");
                        return;
                    }
                    eventReportFragment.onPresetSelected(position);
                    return;
                }
                return;

            case 1:

                CreateTimerAlarmFragment createTimerAlarmFragment = (CreateTimerAlarmFragment) obj;
                // Besides the tag check, a preset is considered only while the alarm is in its
                // not-initiated state; otherwise the selection is ignored.
                if (((Integer) adapterView.getTag()).intValue() != position && createTimerAlarmFragment.alarmState.isNotInitiatedState()) {
                    if (createTimerAlarmFragment.dirtyFlag) {
                        str = createTimerAlarmFragment.requireContext().getString(R.string.PHRASE_ARE_YOU_SURE);
                        String string4 = createTimerAlarmFragment.requireContext().getString(R.string.PHRASE_YOUR_PREVIOUS_TEXT_WILL_BE_CLEARED);
                        ConfirmDialogBuilder f2 = new ConfirmDialogBuilder();
                        f2.title = str;
                        f2.message = string4;
                        String string5 = createTimerAlarmFragment.getResources().getString(R.string.GTDOMAIN_YES);
                        f2.setPositiveButton(new ConfirmClickListener(position, 1, createTimerAlarmFragment), string5);
                        f2.setNegativeButton(null, createTimerAlarmFragment.getResources().getString(R.string.common_no));
                        f2.build().show(createTimerAlarmFragment.getChildFragmentManager(), "");
                        return;
                    }
                    createTimerAlarmFragment.selectPreset(position);
                    return;
                }
                return;
            case 2:
                BaseDeviationReportDialog baseDeviationReportDialog = (BaseDeviationReportDialog) obj;
                // TextUtils.isEmpty counts null as empty, so confirmation is asked only when the
                // view model holds at least one character. Unlike types 0 and 1, there is no tag
                // comparison here.
                if (!TextUtils.isEmpty(baseDeviationReportDialog.getMViewModel().getText().getValue())) {
                    String string6 = baseDeviationReportDialog.requireContext().getString(R.string.PHRASE_ARE_YOU_SURE);
                    String string7 = baseDeviationReportDialog.requireContext().getString(R.string.PHRASE_YOUR_PREVIOUS_TEXT_WILL_BE_CLEARED);
                    ConfirmDialogBuilder f3 = new ConfirmDialogBuilder();
                    f3.title = string6;
                    f3.message = string7;
                    String string8 = baseDeviationReportDialog.getResources().getString(R.string.GTDOMAIN_YES);
                    f3.setPositiveButton(new ConfirmClickListener(position, 2, baseDeviationReportDialog), string8);
                    f3.setNegativeButton(null, baseDeviationReportDialog.getResources().getString(R.string.common_no));
                    f3.build().show(baseDeviationReportDialog.getChildFragmentManager(), "");
                    return;
                }
                baseDeviationReportDialog.getMViewModel().selectPreset(position);
                return;
            case 3:
                BaseDeviationReportFragment baseDeviationReportFragment = (BaseDeviationReportFragment) obj;
                // Same rule as type 2, but it reads the fragment's getViewModel() instead of
                // getMViewModel().
                if (!TextUtils.isEmpty(baseDeviationReportFragment.getViewModel().getText().getValue())) {
                    String string9 = baseDeviationReportFragment.requireContext().getString(R.string.PHRASE_ARE_YOU_SURE);
                    String string10 = baseDeviationReportFragment.requireContext().getString(R.string.PHRASE_YOUR_PREVIOUS_TEXT_WILL_BE_CLEARED);
                    ConfirmDialogBuilder f4 = new ConfirmDialogBuilder();
                    f4.title = string9;
                    f4.message = string10;
                    String string11 = baseDeviationReportFragment.getResources().getString(R.string.GTDOMAIN_YES);
                    f4.setPositiveButton(new ConfirmClickListener(position, 3, baseDeviationReportFragment), string11);
                    f4.setNegativeButton(null, baseDeviationReportFragment.getResources().getString(R.string.common_no));
                    f4.build().show(baseDeviationReportFragment.getChildFragmentManager(), "");
                    return;
                }
                baseDeviationReportFragment.getViewModel().selectPreset(position);
                return;
            case 4:

                DropDownPreference dropDownPreference = (DropDownPreference) obj;
                // Negative positions are ignored; otherwise the position indexes getEntryValues(),
                // so it must lie within that array.
                if (position >= 0) {
                    String charSequence = dropDownPreference.getEntryValues()[position].toString();
                    // Reselecting the current value does nothing, which avoids calling the change
                    // listener for no change.
                    if (!charSequence.equals(dropDownPreference.getValue())) {
                        // The change listener can veto the value; setValue runs only when
                        // callChangeListener returns true.
                        if (dropDownPreference.callChangeListener(charSequence)) {
                            dropDownPreference.setValue(charSequence);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:

                EventSelectNotesFragment eventSelectNotesFragment = (EventSelectNotesFragment) obj;
                // Position 0 clears the note, and other positions are shifted by one into the
                // notes list. For example, position 3 copies the text of the note at index 2.
                if (position == 0) {
                    eventSelectNotesFragment.getNoteEditText().setText("");
                    return;
                } else {
                    eventSelectNotesFragment.getNoteEditText().setText(((ReportIssuePreset) eventSelectNotesFragment.getNotes().get(position - 1)).getText());
                    return;
                }
            default:

                // -1 is AdapterView.INVALID_POSITION, so nothing is refreshed when the selection
                // is invalid.
                if (position != -1) {
                    ListView listSelection = ((ListPopupWindow) obj).getListView();
                    if (listSelection != null) {
                        // Redraws the list so its selector shows again.
                        listSelection.refreshDrawableState();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // The switch has no cases, so nothing reacts to a cleared selection for any type.
        switch (this.type) {

        }
    }
}
