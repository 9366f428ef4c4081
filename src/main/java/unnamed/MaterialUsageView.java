/*
 * Row view whose child views and material are assigned from outside. Its one piece of state is
 * stepNumber, which the material turns into a quantity. refresh redraws the row from that state,
 * and onClick changes the state and then reports the new quantity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.valvazo.android.model.entities.Material;

import java.util.Locale;

/**
 * One material row of an event report: its name and the amount used, counted in the material's
 * steps. A tap on the row or the count adds a step, a tap on the remove area takes one away; each
 * change goes to the listener.
 */
public final class MaterialUsageView extends LinearLayout implements View.OnClickListener {

    public FragmentManager fragmentManager;
    public TextView nameView;
    public LinearLayout containerView;
    public LinearLayout removedHolderView;
    public TextView countView;
    public Material material;
    /**
     * Steps counted so far; it never goes below 0, because a remove tap at 0 returns early.
     */
    public int stepNumber;
    public MaterialAmountListener listener;

    public MaterialUsageView(final Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setListener(final MaterialAmountListener listener) {
        this.listener = listener;
    }

    /** Shows the material's name and amount; the remove area shows only while some is used. */
    public void refresh() {
        if (material == null) {
            return;
        }
        nameView.setText(material.getName());
        // The number of decimals follows the material's precision, with a floor of 0. Example:
        // precision 2 and quantity 1.5 show 1.50, written with the locale's decimal mark.
        String amount = String.format(Locale.getDefault(), "%." + Math.max(0, material.getPrecision()) + "f", material.getQuantity(stepNumber));
        countView.setText(material.getUnit() != null ? amount + " " + material.getUnit() : amount);
        removedHolderView.setVisibility(stepNumber > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(final View view) {
        if (material == null) {
            return;
        }
        if (view == removedHolderView) {
            if (stepNumber == 0) {
                return;
            }
            stepNumber--;
        } else {
            stepNumber++;
        }
        // Redraws before notifying, so the row already shows the amount the listener receives.
        refresh();
        if (listener != null) {
            listener.onMaterialAmountChanged(material, material.getQuantity(stepNumber));
        }
    }
}
