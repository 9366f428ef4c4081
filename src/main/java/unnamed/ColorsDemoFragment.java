/*
 * Demo screen that builds a table in code, with one text swatch per theme color name and each
 * swatch's background set to that color. createContentView creates the bare table, bindViews keeps
 * a reference to it, and onStart fills it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.valvazo.android.library.ui.generic_text_view.GenericTextView;

import java.util.List;

/**
 * Library demo of the supported colors: every named theme color as a labelled swatch, in one table
 * built in code.
 */
public class ColorsDemoFragment extends BaseDemoFragment {

    public TableLayout colorsTable;

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        return new TableLayout(inflater.getContext());
    }

    @Override
    public final void bindViews(View view) {
        colorsTable = (TableLayout) view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        setDemoTitle("Supported Colors");
        // The table is cleared first because onStart runs every time the fragment becomes visible
        // again; without this, the swatches would be added a second time.
        colorsTable.removeAllViews();
        List<String> names = ThemeColors.colorNames();
        for (int i = 0; i < names.size(); i++) {
            GenericTextView swatch = new GenericTextView(getContext());
            swatch.setText(names.get(i));
            // The color is resolved by name against the fragment's context, so it follows that
            // context's theme.
            swatch.setBackgroundColor(ThemeColors.getColor(getContext(), names.get(i)));
            addToTable(colorsTable, swatch, i, 3);
        }
    }
}
