/*
 * Dialog that demonstrates GenericIconView by filling three tables: one icon per supported size,
 * one per style, and one per key in IconCodes.iconCodes. onContentViewCreated finds the tables in
 * the inflated layout, and onStart relies on that having happened before it adds rows. Each table
 * is filled row by row, and a new TableRow starts whenever the index reaches a multiple of the row
 * width.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.valvazo.android.R;

import java.util.ArrayList;
import java.util.List;

public class SupportedIconsFragment extends GenericDialogFragment {

    public TableLayout sizesTable;
    public TableLayout stylesTable;
    public TableLayout namesTable;

    @Override
    public void onContentViewCreated(View parent) {

        // These lookups must succeed before onStart runs, since it adds rows to all three tables
        // without null checks.
        sizesTable = parent.findViewById(R.id.supportedIconSizesTable);
        stylesTable = parent.findViewById(R.id.supportedIconStylesTable);
        namesTable = parent.findViewById(R.id.supportedIconNamesTable);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.demo_fragment_generic_icon_view, parent, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        setTitle("Supported Icons");

        // CHECK SUPPORTED SIZES:
        List<String> sizes = new ArrayList<>();
        sizes.add("dashboard");
        sizes.add("xxlarge");
        sizes.add("xlarge");
        sizes.add("large");
        sizes.add("medium");
        sizes.add("small");
        sizes.add("xsmall");
        sizes.add("splash");
        TableRow row = null;
        // Eight sizes at three per row give rows of 3, 3 and 2; every size uses the regular beacon
        // icon, so only the size differs.
        for (int i = 0; i < sizes.size(); i++) {
            GenericIconView icon = new GenericIconView(getContext());
            icon.setIconSize(sizes.get(i));
            icon.setIconName("beacon");
            icon.setIconStyle("regular");
            // Index 0 always opens a row, so row is already set whenever an icon is added.
            if (i % 3 == 0) {
                row = new TableRow(getContext());
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                sizesTable.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
            if (row != null) {
                row.addView(icon);
            }
        }

        // CHECK SUPPORTED STYLES:
        List<String> styles = new ArrayList<>();
        styles.add("regular");
        styles.add("bold");
        styles.add("inverted");
        row = null;
        // Three styles at four per row fit in one row, all showing the large globe icon.
        for (int i = 0; i < styles.size(); i++) {
            GenericIconView icon = new GenericIconView(getContext());
            icon.setIconSize("large");
            icon.setIconName("globe");
            icon.setIconStyle(styles.get(i));
            if (i % 4 == 0) {
                row = new TableRow(getContext());
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                stylesTable.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
            if (row != null) {
                row.addView(icon);
            }
        }

        // CHECK SUPPORTED NAMES:
        List<String> names = new ArrayList<>(IconCodes.iconCodes.keySet());
        row = null;
        for (int i = 0; i < names.size(); i++) {
            GenericIconView icon = new GenericIconView(getContext());
            icon.setIconSize("large");
            icon.setIconName(names.get(i));
            icon.setIconStyle("regular");
            if (i % 4 == 0) {
                row = new TableRow(getContext());
                // TableLayout's WRAP_CONTENT has the same value as TableRow's, since both come
                // from ViewGroup.LayoutParams.
                row.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                namesTable.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
            if (row != null) {
                row.addView(icon);
            }
        }
    }
}
