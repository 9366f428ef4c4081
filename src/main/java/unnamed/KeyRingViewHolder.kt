/*
 * Row holder that contains both a key ring view and a key container view and shows one of them,
 * depending on whether keyContainer is set.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvazo.android.R
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.features.keymanagement.views.keyring.KeyContainerListItemView
import com.valvazo.android.ui.features.keymanagement.views.keyring.KeyRingListItemView

class KeyRingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var keyRing: KeyRing? = null
    var keyContainer: KeyContainer? = null
    /**
     * Both views are looked up with !!, so the row layout must contain both ids or construction
     * throws.
     */
    val keyRingItemView: KeyRingListItemView = view.findViewById(R.id.key_ring_list_item)!!
    val keyContainerItemView: KeyContainerListItemView =
        view.findViewById(R.id.key_container_list_item)!!
    /**
     * Setting description writes the same text into both views, so the text is right whichever
     * view is visible.
     */
    var description: String? = ""
        set(value) {
            field = value
            keyRingItemView.description = value
            keyContainerItemView.description = value
        }

    /**
     * As in updateVisibility, the listener goes to the container view when keyContainer is set and
     * to the ring view otherwise.
     */
    fun setListener(listener: KeyRingItemListener?) {
        if (keyContainer != null) {
            keyContainerItemView.setListener(listener)
        } else {
            keyRingItemView.listener = listener
        }
    }

    /**
     * Call this after setting keyContainer or keyRing. A set keyContainer wins even if keyRing is
     * also set. A ring with status "ProbOut" shows an information badge instead of its secondary
     * holder.
     */
    fun updateVisibility() {
        if (keyContainer != null) {
            keyRingItemView.visibility = View.GONE
            keyContainerItemView.visibility = View.VISIBLE
        } else if (keyRing?.status == "ProbOut") {
            keyRingItemView.visibility = View.VISIBLE
            keyContainerItemView.visibility = View.GONE
            keyRingItemView.secondaryHolder.visibility = View.GONE
            keyRingItemView.informationView.visibility = View.VISIBLE
            keyRingItemView.informationView.text = keyRingItemView.resources.getString(R.string.km_out)
            keyRingItemView.informationView.setTextColor(ContextCompat.getColor(keyRingItemView.context, R.color.white))
            keyRingItemView.informationView.setBackgroundResource(R.drawable.km_prob_out_circle)
        } else {
            keyRingItemView.visibility = View.VISIBLE
            keyContainerItemView.visibility = View.GONE
            keyRingItemView.informationView.visibility = View.GONE
        }
    }
}
