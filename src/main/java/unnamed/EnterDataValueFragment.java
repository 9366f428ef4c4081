/*
 * A dialog where the user enters or confirms a data value for one work order task. onCreate
 * unwraps the task from the arguments, and onCreateView wires both buttons and the text field to
 * this fragment as listeners. It then sets the field up for a numeric reading or for multi-line
 * text and fills in any stored value. onTextChanged keeps dataValue in step with the field and
 * turns the OK button on or off. On OK, the value is recorded as "Resolved" through the host
 * activity's work data manager; barcode and beacon tasks resolve only when the typed value matches
 * the stored one.
 */
package unnamed;

import org.parceler.Parcels;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrderTask;

import java.util.Date;

public class EnterDataValueFragment extends BaseDialogFragment implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    /**
     * Style value handed to setStyle in onCreate, together with a theme of 0.
     */
    public static final int DEFAULT_MODE = 0;

    public Button okButton;
    public Button cancelButton;
    public EditText dataValueView;

    /**
     * Set in onAttach from the host context; onClick also casts it to MainActivity, so OK only
     * works when the host is that activity.
     */
    public TaskListener listener;

    /**
     * Stays null when the arguments lack "args_workorder_task"; onCreateView then skips all input
     * setup, but onClick still dereferences it.
     */
    public WorkOrderTask task;
    /**
     * Tracks the field's text through onTextChanged, and also picks up the prefilled value because
     * setText fires the watcher.
     */
    public String dataValue;

    public EnterDataValueFragment() {
        // Required empty public constructor
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The Done action submits through the OK path only when the field is non-empty; returning
        // false reports the event as not consumed.
        final boolean isEnterEvent = i == EditorInfo.IME_ACTION_DONE;

        if (isEnterEvent) {
            if (dataValue != null && !dataValue.isEmpty()) {
                this.onClick(this.okButton);
            }
        }

        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setStyle(DEFAULT_MODE, 0);

        final var args = this.getArguments();

        if (args != null && args.containsKey("args_workorder_task")) {
            // Parcels.unwrap returns an untyped value, hence the cast below.
            var task = Parcels.unwrap(args.getParcelable("args_workorder_task"));
            this.task = (WorkOrderTask) task;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final var rootView = inflater.inflate(R.layout.dialog_fragment_enter_data_value, container, false);

        this.okButton = rootView.findViewById(R.id.okButton);
        this.okButton.setOnClickListener(this);

        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.cancelButton.setOnClickListener(this);

        this.dataValueView = rootView.findViewById(R.id.dataValueView);
        // The watcher is attached before setText further down, so prefilling the field already
        // updates dataValue and the OK button.
        this.dataValueView.addTextChangedListener(this);
        this.dataValueView.setOnEditorActionListener(this);
        this.dataValueView.setFocusedByDefault(true);

        if (this.task != null) {
            if (this.task.isReading()) {
                // Readings accept signed decimal numbers on a single line.
                this.dataValueView.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.dataValueView.setMaxLines(1);
            } else if (this.task.isText()) {
                // Text tasks wrap instead of scrolling sideways, show up to four lines, and use
                // the task name as the hint.
                this.dataValueView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                this.dataValueView.setHorizontallyScrolling(false);
                this.dataValueView.setMaxLines(4);
                this.dataValueView.setHint(this.task.getName());
            }

            this.dataValueView.requestFocus();

            // Selecting the prefilled text lets typing replace it; for barcode and beacon tasks
            // the OK state is left as the layout defines it until the text changes.
            if (this.task.isReading() || this.task.isText()) {
                if (this.task.getDataValue() != null && !this.task.getDataValue().isEmpty()) {
                    this.dataValueView.setText(this.task.getDataValue());
                    this.dataValueView.selectAll();
                    this.okButton.setEnabled(true);
                } else {
                    this.okButton.setEnabled(false);
                }
            }
        }

        return rootView;
    }

    @Override
    public final void onClick(View view) {
        if (this.cancelButton == view) {
            this.dismissDialog(false, false);
        } else if (this.okButton == view) {
            // Readings and text tasks accept any value; the current time is stored with it and the
            // dialog closes.
            if (this.task.isReading() || this.task.isText()) {
                final Date date = Clock.currentDate();
                final var activity = (MainActivity) this.listener;
                activity.workDataManager.updateWorkOrderTask(this.task.getId(),
                    this.task.getWorkOrderId(),
                    this.dataValue,
                    "Resolved",
                    this.task.getComment(),
                    date,
                    true);
                this.dismissDialog(false, false);
            } else if (this.task.isBarcode() | this.task.isBeacon()) {
                // Match is exact and case-sensitive; on mismatch a long toast appears and the
                // dialog stays open for another try.
                if (this.task.getDataValue().equals(this.dataValue)) {
                    final Date date = Clock.currentDate();
                    final var activity = (MainActivity) this.listener;
                    activity.workDataManager.updateWorkOrderTask(this.task.getId(),
                        this.task.getWorkOrderId(),
                        this.dataValue,
                        "Resolved",
                        this.task.getComment(),
                        date,
                        true);
                    this.dismissDialog(false, false);
                } else {
                    Logger.showMessage(this.getActivity(),
                        this.getString(R.string.workordertask_no_datavalue_match),
                        Toast.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.listener = (TaskListener) context;
        } catch (ClassCastException e) {
            // The message names the context and TaskListener before the class-cast failure is
            // raised.
            var message = StringUtils.appendClassName(TaskListener.class, StringUtils.builderOf(context, " must implement "));
            FcmTokenHandler.throwClassCast(message);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // An empty field disables OK, so neither OK nor the Done action can submit an empty value.
        this.dataValue = charSequence.toString();

        if (this.dataValue != null && !this.dataValue.isEmpty()) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }

    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog window exists by this point, so the soft keyboard can be shown and the field
        // focused.
        var window = this.getDialog().getWindow();

        KeyboardUtils.showSoftInput(window);

        this.dataValueView.requestFocus();
    }
}
