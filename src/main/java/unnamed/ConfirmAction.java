/*
 * Runnable that builds the request extras and sends create_empty_workorder to the work data
 * manager. The extras are the scheme id, the active workshift id and the typed name. The scheme is
 * looked up by the fragment's scheme key each time the runnable runs.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;

import com.valvazo.android.model.entities.WorkFlowScheme;

/**
 * Runs when the user confirms the instant alarm dialog of the work spec list: asks the work data
 * service to create an empty work order named by the entered text, in the list's work flow scheme
 * and the active workshift. The create button stays disabled until the service answers.
 */
public final class ConfirmAction implements Runnable {
    public final int kind;
    public final WorkSpecListFragment fragment;
    public final EditText editText;

    public ConfirmAction(int kind, WorkSpecListFragment fragment, EditText editText) {
        this.kind = kind;
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void run() {
        WorkFlowScheme scheme = WorkFlowManager.getInstance().findScheme(fragment.getWorkFlowSchemeKey());
        Bundle extras = new Bundle();
        // When no scheme matches the key, the request is still sent, with a null scheme id.
        extras.putString("extra_workflowscheme_id", scheme == null ? null : scheme.getId());
        extras.putString("extra_workshift_id", AppSettings.getInstance().getActiveWorkshiftId());
        // The name is read from the field when the runnable runs, so it is the text typed at the
        // moment of confirming.
        extras.putString("extra_name", editText.getText().toString());
        // The button is disabled before the request is sent, so a repeated tap cannot start a
        // second create.
        fragment.createInstantAlarmButton.setEnabled(false);
        fragment.workDataManager.sendRequest(extras, "create_empty_workorder");
    }
}
