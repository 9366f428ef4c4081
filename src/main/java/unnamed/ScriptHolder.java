/*
 * Binds one LocationScriptState step to a set of text fields and writes each edit back into that
 * step. setScriptState fills the fields while initialized is false. afterTextChanged then copies
 * all fields back on any change, and parse keeps the previous number whenever a field's text is
 * not numeric. The choose button opens a dialog listing TRIGGERS, with DialogClickAction handling
 * the pick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;

/**
 * One editable row of the script control screen. Every edit is written straight into its step;
 * the trigger can be typed or picked from the location events the app reports.
 */
public class ScriptHolder extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * The same array is both the dialog's item list and the array handed to DialogClickAction, so
     * a picked position indexes into it.
     */
    public static final String[] TRIGGERS = {"WorkOrderAdded", "WorkOrderStarted", "WorkOrderOnLocation", "WorkOrderLeftLocation"};

    /**
     * False from construction until the first setScriptState ends, and again during each fill, so
     * afterTextChanged cannot write half-filled fields back.
     */
    public boolean initialized;
    public LocationScriptState scriptState;
    public ScriptHolderListener listener;

    public TextView indexView;
    public EditText descriptionView;
    public EditText triggerConditionView;
    public Button chooseTriggerConditionView;
    public EditText fromLatitudeView;
    public EditText fromLongitudeView;
    public EditText toLatitudeView;
    public EditText toLongitudeView;
    public EditText durationView;

    public ScriptHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public final void setListener(ScriptHolderListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the fields from the step; edits are ignored while filling.
     */
    public final void setScriptState(LocationScriptState state) {
        // setText notifies text watchers, so the guard goes down before the first field is set and
        // comes back up only after the last one.
        initialized = false;
        scriptState = state;
        indexView.setText(String.valueOf(state.getIndex()));
        descriptionView.setText(state.getDescription());
        triggerConditionView.setText(state.getTriggerCondition());
        LatLng from = state.getFromLatLng();
        LatLng to = state.getToLatLng();
        fromLatitudeView.setText(from == null ? null : String.valueOf(from.latitude));
        fromLongitudeView.setText(from == null ? null : String.valueOf(from.longitude));
        toLatitudeView.setText(to == null ? null : String.valueOf(to.latitude));
        toLongitudeView.setText(to == null ? null : String.valueOf(to.longitude));
        durationView.setText(String.valueOf(state.getTotalDuration()));
        initialized = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    /**
     * Writes the fields back to the step; a number that does not parse keeps the old value.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!initialized || scriptState == null) {
            return;
        }
        // Every field is copied on any single edit, so the description and the trigger become the
        // typed text, including an empty string.
        scriptState.setDescription(descriptionView.getText().toString());
        scriptState.setTriggerCondition(triggerConditionView.getText().toString());
        LatLng from = scriptState.getFromLatLng();
        LatLng to = scriptState.getToLatLng();
        // A point is written when one already exists or either of its fields has text; two empty
        // fields with no point leave it null. Example: with no start point, typing latitude 52.5
        // and leaving longitude empty gives LatLng(52.5, 0).
        if (from != null || fromLatitudeView.length() > 0 || fromLongitudeView.length() > 0) {
            scriptState.setFromLatLng(new LatLng(parse(fromLatitudeView, from == null ? 0 : from.latitude),
                    parse(fromLongitudeView, from == null ? 0 : from.longitude)));
        }
        if (to != null || toLatitudeView.length() > 0 || toLongitudeView.length() > 0) {
            scriptState.setToLatLng(new LatLng(parse(toLatitudeView, to == null ? 0 : to.latitude),
                    parse(toLongitudeView, to == null ? 0 : to.longitude)));
        }
        // The text is parsed as a double and then cast, so 90.7 becomes 90; text that is not a
        // number keeps the current duration.
        scriptState.setTotalDuration((long) parse(durationView, scriptState.getTotalDuration()));
    }

    private static double parse(EditText view, double fallback) {
        try {
            // Empty or non-numeric text throws NumberFormatException and yields the fallback;
            // Double.parseDouble also accepts surrounding spaces and forms such as 1e3.
            return Double.parseDouble(view.getText().toString());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the choose button reacts, and only once a step is loaded.
        if (v == chooseTriggerConditionView && scriptState != null) {
            new AlertDialog.Builder(getParent() instanceof View ? ((View) getParent()).getContext() : getContext())
                    .setItems(TRIGGERS, new DialogClickAction(scriptState, TRIGGERS, this))
                    .show();
        }
    }
}
