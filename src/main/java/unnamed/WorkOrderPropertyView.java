/*
 * Row view for one work order property. updateView rebuilds the icon, key, toggle button, reveal
 * button and value field from the bound property and the isRevealed flag. Boolean properties show
 * a yes/no toggle in place of the text field, and secret values stay masked until revealed.
 * Changes are saved through the listener, which is cast to WorkOrderPropertyFragment, either by
 * flipping a boolean or from a text edit dialog. Binding a new property resets the reveal state,
 * and each change of state calls updateView again.
 */
package unnamed;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_edit_text_view.GenericEditTextView;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.WorkOrderProperty;

/**
 * This view is not only built for UI binding, also used for other functions
 * like reveal data property or toggle boolean data value.
 *
 * @see WorkOrderPropertyListener
 */
public final class WorkOrderPropertyView extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {

    /**
     * The child views are not assigned in this class; they must be set from outside before a
     * non-null property is bound, because updateView uses them directly.
     */
    public GenericIconView iconView;
    public GenericTextView keyView;
    public GenericEditTextView valueEditText;
    public GenericTextButton toggleButton;
    public GenericTextButton revealButton;

    /**
     * Whether a secret value is currently shown; it is reset to false whenever a property is
     * bound.
     */
    public boolean isRevealed;

    public WorkOrderProperty workOrderProperty;

    public WorkOrderPropertyListener listener;

    public WorkOrderPropertyView(Context context) {
        super(context);
    }

    public final void updateView() {

        // Check null
        if (null == workOrderProperty) {
            // A null property hides the whole row, and none of the child views are touched.
            setVisibility(GONE);
            return;
        }

        workOrderProperty.get_id();
        setVisibility(VISIBLE);

        // Set key
        keyView.setText(workOrderProperty.getKey());

        // Set icon
        if (workOrderProperty.isEditable()) {
            iconView.setIconName("event_report_reports_alt");
        } else {
            iconView.setIconName("report");
        }

        // Decide whether need toggle button
        if (workOrderProperty.isBooleanDataType()) {

            // Visible
            toggleButton.setVisibility(VISIBLE);

            // Allow clickable by condition
            toggleButton.setEnabled(workOrderProperty.isEditable());

            // Click listener
            toggleButton.setOnClickListener(null);

            // Text
            if (workOrderProperty.isSecret() && !isRevealed) {
                // While hidden, the toggle shows *** and has no click listener, so a secret
                // boolean cannot be flipped until it is revealed.
                toggleButton.setText("***");
                toggleButton.setBackgroundStyle("muidefaults_background_paper_elevation_1");
            } else {
                // Boolean.parseBoolean reads the value, so anything other than "true" (ignoring
                // case), including null, shows as no on a red background.
                toggleButton.setText(Boolean.parseBoolean(workOrderProperty.getValue()) ? getResources().getString(R.string.GTDOMAIN_YES) : getResources().getString(R.string.common_no));
                toggleButton.setBackgroundStyle(Boolean.parseBoolean(workOrderProperty.getValue()) ? "green_bg" : "red_bg");
                // The toggle gets a click listener only here; for a non-editable property it is
                // also disabled above, so it receives no clicks.
                toggleButton.setOnClickListener(this);
            }

        } else {
            toggleButton.setVisibility(GONE);
            toggleButton.setOnClickListener(null);
        }

        // Setup reveal button
        if (workOrderProperty.isBooleanDataType()) {

            // Secret
            if (workOrderProperty.isSecret()) {

                revealButton.setVisibility(VISIBLE);

                // Click listener
                if (workOrderProperty.isEditable()) {
                    // Editable secret booleans flip isRevealed on each click (see onClick), and
                    // the label switches between show and hide.
                    revealButton.setOnClickListener(this);
                    revealButton.setGenericOnTouchListener(null);

                    if (!isRevealed) {
                        revealButton.setText(getResources().getString(R.string.common_show));
                    } else {
                        revealButton.setText(getResources().getString(R.string.GTAPP_HIDE));
                    }
                } else {
                    // Not editable: reveal only while the button is held down
                    revealButton.setText(getResources().getString(R.string.GTAPP_REVEAL));
                    revealButton.setOnClickListener(null);
                    revealButton.setGenericOnTouchListener(this);
                }

                // Blue default
                revealButton.setBackgroundStyle("blue_bg");
            } else {
                revealButton.setVisibility(GONE);
            }
        } else {
            // Secret
            if (workOrderProperty.isSecret()) {

                // Secret non-boolean values always use press-and-hold reveal, whether or not they
                // are editable, and the password transformation below masks the text until then.
                revealButton.setVisibility(VISIBLE);
                revealButton.setText(getResources().getString(R.string.GTAPP_REVEAL));
                revealButton.setBackgroundStyle("blue_bg");
                revealButton.setOnClickListener(null);
                revealButton.setGenericOnTouchListener(this);
            } else {
                revealButton.setVisibility(GONE);
            }
        }

        // Decide whether need value edit text
        if (workOrderProperty.isBooleanDataType()) {
            valueEditText.setVisibility(GONE);
        } else {
            // Setup edit text
            valueEditText.setVisibility(VISIBLE);
            valueEditText.setEnabled(workOrderProperty.isEditable());
            // Clicking the field opens the edit dialog in onClick, which checks isEditable again
            // before doing so.
            valueEditText.setOnClickListener(this);

            if (workOrderProperty.isSecret() && !isRevealed) {
                // While hidden, a new transformation instance is set on each refresh; null shows
                // the plain value.
                valueEditText.setTransformationMethod(new PasswordTransformationMethod());
            } else {
                valueEditText.setTransformationMethod(null);
            }

            valueEditText.setText(workOrderProperty.getValue());
            valueEditText.invalidate();
        }
    }

    // Listeners
    public void setListener(WorkOrderPropertyListener listener) {
        this.listener = listener;
    }

    // Getter & Setter
    public void setWorkOrderProperty(WorkOrderProperty workOrderProperty) {
        // The reset comes before updateView so a new property never starts revealed from the
        // previous binding.
        isRevealed = false;
        this.workOrderProperty = workOrderProperty;
        updateView();
    }

    @Override
    public final void onClick(View v) {
        // The three child views are told apart by comparing v against each with equals.
        if (revealButton.equals(v)) {
            // Only editable secret booleans get this click listener; non-boolean secrets are
            // revealed through onTouch.
            if (workOrderProperty.isBooleanDataType()) {
                isRevealed = !isRevealed;
                updateView();
            }
        } else if (toggleButton.equals(v)) {
            if (null != listener) {
                WorkOrderProperty property = workOrderProperty;
                // isTrue gives the current state, and its negation is saved as "true" or "false";
                // the listener has to be a WorkOrderPropertyFragment or the cast fails.
                String newValue = String.valueOf(!property.isTrue());
                ((WorkOrderPropertyFragment) listener).saveProperty(property, newValue);
            }
        } else if (valueEditText.equals(v)) {
            // Make sure now is editable
            if (workOrderProperty.isEditable()) {
                // Show edit dialog
                if (null != listener) {
                    WorkOrderProperty property = workOrderProperty;
                    // The dialog is built from the fragment's resources, activity and fragment
                    // manager, so the listener must be an attached WorkOrderPropertyFragment.
                    Fragment fragment = (WorkOrderPropertyFragment) listener;
                    String title = fragment.getResources().getString(R.string.common_edit_datavalue);
                    String saveText = fragment.getResources().getString(R.string.GTAPP_SAVE);
                    String closeText = fragment.getResources().getString(R.string.GTAPP_CLOSE);
                    ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder();
                    View contentView = View.inflate(fragment.getActivity(), R.layout.dialog_fragment_text_input, null);
                    dialogBuilder.contentView = contentView;
                    EditText editText = (EditText) contentView.findViewById(R.id.textInputEdit);
                    editText.setText(property.getValue());
                    // Places the cursor at the end of the prefilled value.
                    editText.setSelection(editText.getText().length());
                    dialogBuilder.title = title;
                    dialogBuilder.message = "";
                    // The text is read when save is pressed, not when the dialog opens; close is
                    // given no action.
                    dialogBuilder.setPositiveButton(() -> ((WorkOrderPropertyFragment) fragment).saveProperty(property, editText.getText().toString()), saveText);
                    dialogBuilder.setNegativeButton(null, closeText);
                    dialogBuilder.cancelable = true;
                    dialogBuilder.build().show(fragment.getFragmentManager(), ConfirmDialogBuilder.class.getSimpleName());
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (revealButton.equals(v)) {
            // ACTION_DOWN shows the value, and both ACTION_UP and ACTION_CANCEL hide it again, so
            // a cancelled gesture still masks it; other actions such as moves change nothing.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    isRevealed = false;
                    updateView();
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    isRevealed = true;
                    updateView();
                    break;
                }
            }
            // Every event on the reveal button is consumed, while events on any other view return
            // false.
            return true;
        }
        return false;
    }
}
