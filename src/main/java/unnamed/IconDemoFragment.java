/*
 * Shows the icon view in three tables, which onStart fills once the views are bound. One fill
 * routine builds a GenericIconView for each value, sets the size, the style or the name depending
 * on which, and adds it to its table at its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * Library demo of the icon view: one table of the supported sizes, one of the styles and one of
 * every icon name, four icons to a row.
 */
public class IconDemoFragment extends BaseDemoFragment {

    public TableLayout sizesTable;
    public TableLayout stylesTable;
    public TableLayout namesTable;

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.demo_fragment_generic_icon_view, container, false);
    }

    @Override
    public final void bindViews(View view) {
        sizesTable = view.findViewById(R.id.supportedIconSizesTable);
        stylesTable = view.findViewById(R.id.supportedIconStylesTable);
        namesTable = view.findViewById(R.id.supportedIconNamesTable);
    }

    @Override
    public final void onStart() {
        super.onStart();
        setDemoTitle("Generic IconView");
        // The six size names that IconSizeDimens maps to glyph dimensions.
        fill(sizesTable, Arrays.asList("xsmall", "small", "medium", "large", "xlarge", "xxlarge"), 0);
        fill(stylesTable, Arrays.asList("regular", "bold", "inverted"), 1);
        // The TreeSet drops duplicate keys and sorts them alphabetically, so the name table shows
        // a stable order.
        fill(namesTable, new ArrayList<String>(new TreeSet<String>(IconCodes.iconCodes.keySet())), 2);
    }

    /** which: 0 varies the size, 1 the style, 2 the icon name. */
    private void fill(TableLayout table, List<String> values, int which) {
        // Clearing first means onStart can run again, after the fragment returns to view, without
        // adding the icons twice.
        table.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            GenericIconView iconView = new GenericIconView(getContext());
            if (which == 0) {
                iconView.setIconSize(values.get(i));
            } else if (which == 1) {
                iconView.setIconStyle(values.get(i));
            } else {
                iconView.setIconName(values.get(i));
            }
            // i is the icon's position: with four a row, "xlarge" at index 4 starts the second row
            // of sizes.
            addToTable(table, iconView, i, 4);
        }
    }
}
