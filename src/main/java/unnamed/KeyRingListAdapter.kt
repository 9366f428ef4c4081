/*
 * Shows key rings in a RecyclerView list, each row a KeyRingListItemView inside a
 * KeyRingViewHolder. Counting and binding read the items list passed in, and a click on a row
 * reports its key ring to the optional listener. A placeholder noKeyRing stands for choosing no
 * key ring and is drawn on white. Rows whose id has an entry in infoByRingId also show that
 * entry's location and distance.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvazo.android.R
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.model.entities.keymanagement.KeyRingInfoModel
import com.valvazo.android.ui.features.keymanagement.views.keyring.KeyRingListItemView
import java.util.Date

class KeyRingListAdapter(
    @JvmField val items: ArrayList<KeyRing>,
    private val infoByRingId: HashMap<String, Any>,
    context: InjectingContextWrapper,
    private val listener: KeyRingListListener?
) : ListAdapter<KeyRing, RecyclerView.ViewHolder>(KeyManagementDiffCallback.ringItems as DiffUtil.ItemCallback<KeyRing>) {

    // Placeholder entry for choosing no key ring.
    @JvmField
    val noKeyRing = KeyRing()

    /**
     * noKeyRing gets its name from a string resource, the adapter's creation time as modified
     * date, and status Out.
     */
    init {
        val date = System.currentTimeMillis()
        val strDate = Date(date)
        noKeyRing.name = context.getString(R.string.km_select_no_key_ring)
        noKeyRing.modifiedDate = strDate
        noKeyRing.status = "Out"
    }

    /**
     * Counts items rather than the list held by the ListAdapter base, so rows follow whatever
     * items holds.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val keyRingHolder = viewHolder as KeyRingViewHolder
        val keyRing = items[position]

        keyRingHolder.keyRing = keyRing
        val listItem = keyRingHolder.keyRingItemView

        listItem.keyRing = keyRing
        keyRingHolder.updateVisibility()
        // A click on the row picks its key ring.
        listItem.setOnClickListener { listener?.onKeyRingSelected(keyRing) }

        if (keyRing == noKeyRing) {
            listItem.setBackgroundColor(listItem.resources.getColor(R.color.white))
        } else {
            listItem.resetBackgroundColor()
        }

        if (infoByRingId.containsKey(keyRing.id)) {
            val keyRingInfoModel = infoByRingId[keyRing.id] as KeyRingInfoModel
            listItem.setSecondaryText(keyRingInfoModel.location)
            listItem.setInformation(keyRingInfoModel.distance)
            listItem.setInformationVisibility(View.VISIBLE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_km_keyring_list_item_holder, parent, false)
        // Every row view is created with highlightKeyRing turned on.
        return KeyRingViewHolder(view).also { it.keyRingItemView.highlightKeyRing = true }
    }

}
