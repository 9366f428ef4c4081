package unnamed;

import android.view.View;

/**
 * Adds nothing to BaseViewHolder except a public constructor for a plain view.
 */
public final class SimpleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public SimpleViewHolder(View view) {
      super(view);
   }
}
