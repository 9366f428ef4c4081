/*
 * Holds the views of one comment row, looked up once when the holder is created, so binding needs
 * no further lookups.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvazo.android.R

/**
 * A deviation report comment row: author, date, text, and the edit and delete actions.
 */
class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * requireViewById throws IllegalArgumentException when an id is missing, so a wrong row layout
     * fails at creation rather than at bind.
     */
    val author: TextView = itemView.requireViewById(R.id.commentAuthor)
    val dateText: TextView = itemView.requireViewById(R.id.commentDate)
    val commentText: TextView = itemView.requireViewById(R.id.commentText)
    val editView: View = itemView.requireViewById(R.id.commentEdit)
    val deleteView: View = itemView.requireViewById(R.id.commentDelete)
}
