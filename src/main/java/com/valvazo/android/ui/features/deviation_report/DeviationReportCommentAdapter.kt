/*
 * Lists a report's comments and ends with one "add comment" row. View type 0 is a comment row and
 * type 1 the add row. Edit and delete controls show only on comments whose authorUserId matches
 * the logged-in user. Clicks go through listener objects built with this adapter and an action
 * code.
 */
package com.valvazo.android.ui.features.deviation_report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvazo.android.R
import com.valvazo.android.model.entities.DeviationReportComment
import unnamed.AddViewHolder
import unnamed.AppSettings
import unnamed.CommentClickListener
import unnamed.CommentViewHolder
import unnamed.FontHolder
import unnamed.SendClickListener
import unnamed.Clock.formatDateTime

class DeviationReportCommentAdapter(
    val listener: FontHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var comments: List<DeviationReportComment> = emptyList()

    /**
     * The extra row is the add item, so an empty list still shows one row: 0 comments give a count
     * of 1, and 3 give 4.
     */
    override fun getItemCount(): Int {
        return comments.size + 1
    }

    /**
     * Positions below comments.size are comments, and the position equal to size is the add row;
     * with 3 comments, position 3 returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < comments.size) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val comment: DeviationReportComment
        val modifiedDate: String?
        if (viewHolder is CommentViewHolder) {
            comment = comments[i]
            viewHolder.author.text = comment.author
            // A created date that formats to null is shown as an empty string.
            var timestamp = formatDateTime(comment.createdDate) ?: ""
            modifiedDate = comment.modifiedDate?.let { formatDateTime(it) }
            // The modified date is appended only when its formatted text differs from the created
            // text, so two dates that format the same are shown once.
            if (modifiedDate != null && modifiedDate != timestamp) {
                timestamp = viewHolder.dateText.context.getString(R.string.text_1_parenthisis_2, timestamp, viewHolder.dateText.context.getString(R.string.modified_1, modifiedDate))
            }
            viewHolder.dateText.text = timestamp
            viewHolder.commentText.text = comment.comment
            // Holders are recycled, so each branch must set visibility itself; the return skips
            // the hiding lines below for the author's own comments.
            if (AppSettings.getInstance().loggedInUserId == comment.authorUserId) {
                viewHolder.editView.setOnClickListener(CommentClickListener(this, comment, 0))
                viewHolder.editView.visibility = View.VISIBLE
                viewHolder.deleteView.setOnClickListener(CommentClickListener(this, comment, 1))
                viewHolder.deleteView.visibility = View.VISIBLE
                return
            }
            viewHolder.editView.visibility = View.GONE
            viewHolder.deleteView.visibility = View.GONE
        } else if (viewHolder is AddViewHolder) {
            viewHolder.itemView.setOnClickListener(SendClickListener(this, 4))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 inflates the add row.
        if (i == 0) {
            return CommentViewHolder(LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.view_deviation_report_comment_list_item, viewGroup, false))
        } else {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.view_add_list_item, viewGroup, false)
            var viewHolder = AddViewHolder(view)
            // The label is set in code rather than taken from the layout.
            view.requireViewById<TextView>(R.id.add_text).text = view.context.getString(R.string.add_comment)

            return viewHolder
        }
    }
}
