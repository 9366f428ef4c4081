/*
 * Shows the notes of one work order and lets the user post a new one. onResume registers this
 * fragment as the notes manager's listener and requests notes for the current id, and onPause
 * clears the listener again. Loaded notes arrive in onWorkOrderNotesLoaded, which drops results
 * for any other work order, switches the empty view and refreshes the adapter. setData changes the
 * work order and requests at once only while resumed; otherwise the next onResume requests. The
 * work order id and the send flag survive recreation through the saved instance state.
 */
package unnamed;

import org.parceler.Parcels;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.services.gta.components.WorkOrderNotesComponent.WorkOrderNotesManager;

import java.util.List;

public class WorkOrderNotesFragment extends BaseListFragment implements WorkOrderNotesManager.IWorkOrderNotes {

    public static final int DEFAULT_MODE = 0;

    /**
     * Created in onAttach, so onResume, onPause and sendNote assume the fragment has been
     * attached.
     */
    public WorkOrderNotesManager notesManager;

    public ViewTypeAdapter adapter;

    public TextView emptyView;

    public EditText messageView;

    public Button sendButton;

    /**
     * Last list delivered for the current work order; may be null, which shows the empty view.
     */
    public List notes;

    public String workOrderId;

    /**
     * Tells if sending is enabled. When the team is ignored the view is read only.
     */
    public boolean sendEnabled;

    public WorkOrderNotesFragment() {
        super();

        // Sending stays allowed until setData is called with ignoreTeam set to true.
        sendEnabled = true;
    }

    /**
     * Builds a note from the typed text, the logged-in user and the current time, and passes it to
     * the manager under "create_workorder_note". The adapter is not touched here; the list changes
     * only when notes come back through onWorkOrderNotesLoaded.
     */
    public final void sendNote() {

        String message = messageView.getText().toString();

        // Only a zero-length text is skipped, so text made only of spaces is still sent.
        if (!message.isEmpty()) {

            WorkOrderNote workOrderNote = new WorkOrderNote();
            workOrderNote.setWorkOrderId(workOrderId);
            workOrderNote.setUserId(AppSettings.getInstance().getLoggedInUserId());
            workOrderNote.setCreatedDate(Clock.now());
            workOrderNote.setDisplayName(AppSettings.getInstance().getLoggedInEmployeeDisplayName());
            workOrderNote.setText(message);

            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_workorder_note", Parcels.wrap(WorkOrderNote.class, workOrderNote));
            notesManager.sendRequest(bundle, "create_workorder_note");

            // The field is cleared after the note is handed off, so a following send starts from
            // empty text.
            messageView.getEditableText().clear();

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            // getSystemService can return null, in which case the keyboard is simply left open.
            if ( imm != null ) {
                imm.hideSoftInputFromWindow(messageView.getWindowToken(), 0);
            }
        }
    }

    public final void setData(String workOrderId, boolean ignoreTeam) {

        Log.v("bo2", "setData() " + workOrderId);

        this.workOrderId = workOrderId;
        this.sendEnabled = !ignoreTeam;

        // notesManager is null before onAttach, and before resume the onResume request already
        // covers the new id, so the request is sent only while resumed.
        if (notesManager != null && isResumed()) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_workorder_id", this.workOrderId);
            notesManager.sendRequest(bundle, "get_workorder_notes");
        }
    }

    @Override
    public final void onWorkOrderNotesLoaded(String workOrderId, List notes) {

        // If work order is currently shown
        if (this.workOrderId != null && this.workOrderId.equals(workOrderId)) {
            // The id check above means a late reply for a work order shown earlier cannot
            // overwrite the list of the current one.
            this.notes = notes;

            if (this.notes == null || this.notes.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            // Disable send ability when ignoring team
            this.sendButton.setEnabled(this.sendEnabled);
            // The adapter reads the same list instance stored in notes; null is passed through
            // unchanged.
            adapter.data = this.notes;
            adapter.notifyDataSetChanged();
        }
    }

    /* --------------------------------------------------------------------
 	 * Lifecycle
 	 * -------------------------------------------------------------------- */

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);
        // A new manager and adapter are made on each attach; the adapter receives this fragment.
        notesManager = new WorkOrderNotesManager(context);
        adapter = new ViewTypeAdapter(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state, the values set by setData or the constructor are kept.
        if (savedInstanceState != null) {
            workOrderId = savedInstanceState.getString("args_workorder_id");
            sendEnabled = savedInstanceState.getBoolean("args_send_enabled_id");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_workorder_notes, container, false);

        emptyView = view.findViewById(R.id.emptyView);

        messageView = view.findViewById(R.id.messageView);
        // The editor action on the message field and the send button click are routed through
        // listener classes that take this fragment.
        messageView.setOnEditorActionListener(new EditorActionListener(this, 4));

        sendButton = view.findViewById(R.id.sendNoteView);
        sendButton.setOnClickListener(new SendClickListener(this, 17));

        bindAdapter(adapter);
        return view;
    }

    @Override
    public final void onPause() {

        super.onPause();
        // The listener is cleared so replies that arrive while paused are not delivered to this
        // fragment.
        notesManager.clearListener();
    }

    @Override
    public final void onResume() {

        super.onResume();
        // The listener is registered before the request is sent so the reply reaches this
        // fragment. With a null id, any loaded result is dropped by the id check in
        // onWorkOrderNotesLoaded.
        notesManager.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("extra_workorder_id", workOrderId);
        notesManager.sendRequest(bundle, "get_workorder_notes");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate.
        outState.putString("args_workorder_id", workOrderId);
        outState.putBoolean("args_send_enabled_id", sendEnabled);
        super.onSaveInstanceState(outState);
    }
}
