/*
 * Runs one of two UI actions picked by kind, reading its three loosely typed arguments by
 * position. Kind 0 opens a share dialog for a work order. Any other kind reads a quantity typed
 * into a material usage view, parses it, snaps it to the material's nearest step and passes the
 * stored amount to the view's listener. call returns TRUE when the action ran and FALSE only when
 * the typed text cannot be parsed.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public final class CallableTask2 implements CallableTask
{
    /**
     * Selects the branch in call: 0 opens the share dialog, and every other value runs the
     * quantity update.
     */
    public final int kind;

    /**
     * Meaning depends on kind. For 0 these are an activity, an id string and a name string;
     * otherwise they are a material usage view, its EditText and the TextInputLayout that shows
     * errors.
     */
    public final Object first;
    public final Object second;
    public final Object third;



    public CallableTask2 (final Object _first, final Object _second, final Object _third, int kind)
    {
        super();

        this.kind   = kind;
        this.first  = _first;
        this.second = _second;
        this.third  = _third;
    }



    @Override
    public final Object call()
    {
        Boolean result;
        switch (this.kind) {
            case 0:
                final MainActivity activity = (MainActivity) this.first;
                final String workOrderGraphId = (String) this.second;
                final String workOrderName    = (String) this.third;

                // Show the work order dialog
                final WorkOrderShareFragment dialog = new WorkOrderShareFragment();
                final Bundle args = new Bundle();
                args.putString("args_workorder_id", workOrderGraphId);
                args.putString("args_workorder_name", workOrderName);
                dialog.setArguments(args);
                // The fragment's simple class name serves as its tag in the activity's fragment
                // manager.
                dialog.show(activity.getSupportFragmentManager(),
                            WorkOrderShareFragment.class.getSimpleName()
                );

                result = Boolean.TRUE;
                break;

            case 1:
            default:
                MaterialUsageView thisRef  = (MaterialUsageView) this.first;
                EditText             editText = (EditText) this.second;
                TextInputLayout inputLayout = (TextInputLayout) this.third;

                // Obtain
                String string = editText.getText().toString();
                float  number;

                try {
                    // The default-locale parse is tried first and the US one only if it throws, so
                    // text the default locale can read even partly never reaches the US fallback.
                    number = NumberFormat.getInstance().parse(string).floatValue();

                } catch (ParseException e1) {

                    // Retry with a different locale
                    try {
                        number= NumberFormat.getInstance(Locale.US)
                                .parse(string)
                                .floatValue();
                    } catch (ParseException e2) {
                        // ParseError
                        Log.w("yb1", "Could not parse '" + string + "' as float");
                        // The error appears under the input, and break leaves the switch with
                        // FALSE before the stored step changes.
                        inputLayout.setError(thisRef.getResources().getString(R.string.error_number_invalid));
                        result = Boolean.FALSE;
                        break;
                    }

                }

                // The amount passed on is read back from the chosen step, not taken from the raw
                // text.
                thisRef.stepNumber = thisRef.material.getNearestStepNumber(number);
                float roundedNumber = thisRef.material.getQuantity(thisRef.stepNumber);

                // Warns only when rounding moved the value by more than a hundredth of the step:
                // with step 0.5, typing 1.2 that lands on 1.0 differs by 0.2, which is above
                // 0.005, so the toast shows.
                if (Math.abs(roundedNumber - number) > thisRef.material.getStepSize()/100.0f) {
                    Toast.makeText(thisRef.getContext(),
                                   thisRef.getResources().getString(R.string.dialog_material_quantity_rounded_info),
                                   Toast.LENGTH_SHORT
                    ).show();
                }

                // Quantity has changed
                String.format(Locale.US, "%s set to %f %s based on string '%s'",
                              thisRef.material.getName(),
                              roundedNumber,
                              thisRef.material.getUnit(),
                              string
                );

                // The view refreshes from the new step before the listener is told.
                thisRef.refresh();
                // The row's listener hears of the stored, rounded amount.
                MaterialAmountListener listener = thisRef.listener;
                listener.onMaterialAmountChanged(
                        thisRef.material,
                        roundedNumber
                );


                result = Boolean.TRUE;
        }

        return result;
    }

}
