/*
 * A BaseAdapter over a replaceable report list. Assigning data notifies the attached list at once.
 * Count, item and row lookups all read through items, which turns null data into an empty list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valvazo.android.model.entities.DeviationReport

/**
 * Rows of the deviation report list: each report's title with its status below.
 */
class DeviationReportsAdapter(private val fragment: Fragment) : BaseAdapter() {

    /** The reports shown; setting it redraws the list, null shows none. */
    var data: List<DeviationReport>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Lets the adapter methods index into the list without null checks.
     */
    val items: List<DeviationReport>
        get() = data ?: emptyList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids are plain positions, so the same id points at a different report after data is replaced.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when the list supplies one; otherwise it inflates the platform
        // two-line layout without attaching it.
        val view = convertView ?: LayoutInflater.from(fragment.requireContext())
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        val report = items[position]
        // The title falls back to the topic, then to an empty string; e.g. a report with a null
        // title and topic "Door" shows "Door".
        view.requireViewById<TextView>(android.R.id.text1).text = report.title ?: report.topic ?: ""
        view.requireViewById<TextView>(android.R.id.text2).text = report.status ?: ""
        return view
    }
}
