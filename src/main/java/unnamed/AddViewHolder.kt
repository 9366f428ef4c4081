package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The trailing "add" row of a list.
 */
class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
