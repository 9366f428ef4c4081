/*
 * Demo screen whose whole content is a bare TableLayout made in code. bindViews keeps the table
 * that createContentView returned. Each onStart refills the table with one styled text button per
 * size name and places each button through addToTable from the base class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;

/**
 * Library demo of the text button: one button per supported size, in one table built in code.
 */
public class ButtonDemoFragment extends BaseDemoFragment {

    /**
     * Each name is used both as the button's label and as its size key, through setText and
     * setSizeName.
     */
    public static final String[] SIZES = {"xsmall", "small", "medium", "large", "xlarge", "xxlarge"};

    public TableLayout buttonsTable;

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        return new TableLayout(inflater.getContext());
    }

    @Override
    public final void bindViews(View view) {
        buttonsTable = (TableLayout) view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        setDemoTitle("Generic Buttons");
        // Clearing the table first stops a second onStart, after the fragment was stopped and
        // started again, from adding a second set of six buttons.
        buttonsTable.removeAllViews();
        for (int i = 0; i < SIZES.length; i++) {
            GenericTextButton button = new GenericTextButton(getContext());
            button.setText(SIZES[i]);
            button.setSizeName(SIZES[i]);
            button.setColorName("text");
            button.setBackgroundName("blue_bg");
            // addToTable gets the index and the constant 2 along with the button.
            addToTable(buttonsTable, button, i, 2);
        }
    }
}
