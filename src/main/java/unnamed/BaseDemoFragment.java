/*
 * onContentViewCreated passes the content view to bindViews. addToTable lays views into a
 * TableLayout row by row.
 */
package unnamed;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * Base of the library demo dialogs: the subclass binds its views once the content is in place and
 * names the demo in the dialog title.
 */
public abstract class BaseDemoFragment extends GenericDialogFragment {

    /** Looks up the demo's views in its content view. */
    public abstract void bindViews(View view);

    @Override
    public void onContentViewCreated(View contentView) {
        bindViews(contentView);
    }

    public final void setDemoTitle(String title) {
        setTitle(title);
    }

    /** Adds the view at the given index to the table, starting a new row every perRow views. */
    public final void addToTable(TableLayout table, View view, int index, int perRow) {
        // A new row starts on every multiple of perRow. With perRow 3, indexes 0, 3 and 6 open
        // rows and the others join the last row. Views must be added in index order from 0;
        // otherwise getChildAt(-1) returns null or the view lands in the wrong row. perRow 0
        // throws ArithmeticException.
        if (index % perRow == 0) {
            TableRow row = new TableRow(getContext());
            table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
        ((TableRow) table.getChildAt(table.getChildCount() - 1)).addView(view);
    }
}
