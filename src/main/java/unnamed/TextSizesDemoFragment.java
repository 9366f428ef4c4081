/*
 * Demo screen that renders the same sample text in eight named text sizes, each in a
 * DemoTextItemView showing the text and its description, laid out two per table row.
 * createContentView and bindViews provide the layout and the table, and onStart rebuilds the
 * table's contents.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;

import java.util.ArrayList;
import java.util.List;

public class TextSizesDemoFragment extends BaseDemoFragment {

  public TableLayout textSizesTable;

  @Override
  public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {
    return inflater.inflate(R.layout.demo_fragment_generic_text_view, container, false);
  }

  @Override
  public final void bindViews(@NonNull final View view) {
    textSizesTable = view.findViewById(R.id.textSizesTable);
  }

  @Override
  public final void onStart() {
    super.onStart();
    setDemoTitle("Generic IconView");

    final List<String> textSizes = new ArrayList<>();
    textSizes.add("huge");
    textSizes.add("xxxlarge");
    textSizes.add("xxlarge");
    textSizes.add("xlarge");
    textSizes.add("large");
    textSizes.add("medium");
    textSizes.add("small");
    textSizes.add("xsmall");

    // Clearing first keeps repeated onStart calls from stacking duplicate rows.
    textSizesTable.removeAllViews();
    TableRow row = null;

    for (int i = 0; i < textSizes.size(); i++) {
      final DemoTextItemView genericTextView = new DemoTextItemView(getContext());
      ((LayoutInflater) genericTextView.getContext().getSystemService("layout_inflater"))
          .inflate(R.layout.demo_view_generic_text, genericTextView, true);
      // Inflating with attachToRoot true makes the item layout children of the item view, which is
      // why findViewById on it finds textView and descriptionView.
      genericTextView.textView = (GenericTextView) genericTextView.findViewById(R.id.textView);
      genericTextView.descriptionView = (GenericTextView) genericTextView.findViewById(R.id.descriptionView);
      final String size = textSizes.get(i);
      ((GenericTextView) genericTextView.textView).setText("Text Demo");
      ((GenericTextView) genericTextView.textView).setTextSizeName(size);
      ((GenericTextView) genericTextView.textView).setTextColorName("black");
      // The description is read only after size and colour have been applied.
      genericTextView.descriptionView.setText(((GenericTextView) genericTextView.textView).getDescription());
      // Even indices open a new row, so sizes pair up as 0 and 1, 2 and 3, and so on: eight sizes
      // give four rows of two.
      if (i % 2 == 0) {
        row = new TableRow(getContext());
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        textSizesTable.addView(row, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
      }
      if (row == null) {
        continue;
      }
      row.addView(genericTextView);
    }
  }
}
