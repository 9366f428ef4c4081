/*
 * Dialog that lists GenericPickerItem entries and reports the user's choice through a
 * PickerListener assigned from outside. onContentViewCreated attaches a ViewTypeAdapter to the
 * list and hooks up the cancel button. It then reads the title, the icon name and a
 * Parceler-wrapped item list from the fragment arguments into the dialog and the adapter. An item
 * tap hands that item to the listener and closes the dialog, while cancel notifies the listener
 * and closes it; the press, release and action callbacks do nothing.
 */
package unnamed;

import org.parceler.Parcels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_list_view.GenericListView;
import com.valvazo.android.library.ui.generic_picker_dialog_fragment.GenericPickerItem;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;

import java.util.List;

public class GenericPickerHost extends GenericDialogFragment implements View.OnClickListener, PrimaryActionListener {
   public PickerListener listener;
   public ViewTypeAdapter adapter;
   public GenericTextButton cancelButton;

   @Override
   public final void onPrimaryActionClick(GenericSimpleListItemView view) {
   }

   @Override
   public final void onItemClick(GenericSimpleListItemView view) {
      // With no listener set, tapping an item does nothing and the dialog stays open.
      if (this.listener != null) {
         this.listener.onItemPicked((GenericPickerItem) view.getObject());
         this.dismissDialog(false, false);
      }

   }

   @Override
   public final void onSecondaryActionClick(GenericSimpleListItemView view) {
   }

   @Override
   public final void onContentViewCreated(View view) {
      // The adapter is created before the arguments are read, because the unwrapped list is
      // written straight into its data field.
      this.adapter = new ViewTypeAdapter(this, 7);
      ((GenericListView) view.findViewById(R.id.listView)).setAdapter(this.adapter);
      this.cancelButton = (GenericTextButton) view.findViewById(R.id.cancelView);
      this.cancelButton.setOnClickListener(this);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         this.setTitle(arguments.getString("args_title"));
         this.setIcon(arguments.getString("args_title_icon_name"));
         // Items arrive under args_picker_items wrapped by Parceler, and notifyDataSetChanged
         // redraws the list once the data is replaced.
         List items = (List) Parcels.unwrap(arguments.getParcelable("args_picker_items"));
         ViewTypeAdapter adapter = this.adapter;
         adapter.data = items;
         adapter.notifyDataSetChanged();
      }

      // The progress bar is hidden even when there are no arguments.
      this.progressBar.setVisibility(View.GONE);
   }

   @Override
   public final View createContentView(LayoutInflater inflater, ViewGroup container) {
      return inflater.inflate(R.layout.generic_picker_dialog_fragment, container, false);
   }

   @Override
   public final void onClick(View view) {
      // Cancel closes the dialog whether or not a listener is set, unlike an item tap.
      if (this.cancelButton.equals(view)) {
         if (this.listener != null) {
            this.listener.onPickerCancelled();
         }

         this.dismissDialog(false, false);
      }

   }

   @Override
   public final void onItemPressed(GenericSimpleListItemView view) {
   }

   @Override
   public final void onItemReleased(GenericSimpleListItemView view) {
   }
}
