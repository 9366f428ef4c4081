package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valvazo.android.R
import com.valvazo.android.model.entities.KeyRingItem
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing

/**
 * Each row holds either a key ring or a key container; KeyManagementDiffCallback decides which
 * rows changed when a new list is submitted.
 */
class KeyRingListAdapter2(val listener: KeyRingItemListener?, val callbacks: ActivityCallbacks)
    : ListAdapter<KeyRingItem, KeyRingViewHolder>(KeyManagementDiffCallback.keyItems as DiffUtil.ItemCallback<KeyRingItem>) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyRingViewHolder {
        // Get a new or recycled view
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_km_keyring_list_item_holder, parent, false)

        // Return view holder
        return KeyRingViewHolder(view)
    }

    override fun onBindViewHolder(holder: KeyRingViewHolder, position: Int) {
        // Get item at given position
        val item: KeyRingItem = getItem(position)

        // Values to assign
        var keyRing: KeyRing? = null
        var keyContainer: KeyContainer? = null
        var description: String? = null

        // Clear view holder values
        holder.keyRing = null
        // A recycled holder may still show the other row type, so both views and all check-in
        // targets are reset before anything is assigned.
        holder.keyRingItemView.keyRing = null
        holder.updateVisibility()
        holder.keyContainer = null
        holder.keyContainerItemView.setKeyContainer(null)
        holder.updateVisibility()
        holder.description = ""
        holder.keyContainerItemView.setCheckInTargetDepotId(null)
        holder.keyContainerItemView.setCheckInTargetContainerId(null)

        // Get values if type is key ring
        if (item.keyRing != null) {
            keyRing = item.keyRing
            description = item.description
        } // Get values if type is key container
        else if (item.keyContainer != null) {
            keyContainer = item.keyContainer
            description = item.description
        }

        // Assign values if key ring
        if (keyRing != null) {
            holder.keyRing = keyRing
            holder.keyRingItemView.keyRing = keyRing
            holder.updateVisibility()
            holder.description = description

        } // Assign values if key container
        else if (keyContainer != null) {
            holder.keyContainer = keyContainer
            holder.keyContainerItemView.setKeyContainer(keyContainer)
            holder.updateVisibility()
            holder.description = description
            // Only container rows get the activity callbacks and check-in targets; key ring rows
            // keep the nulls set above.
            holder.keyContainerItemView.setMainActivity(callbacks)
            holder.keyContainerItemView.setCheckInTargetDepotId(item.checkInTargetDepotId)
            holder.keyContainerItemView.setCheckInTargetContainerId(item.checkInTargetContainerId)
        }

        // Set listener
        holder.setListener(listener)
    }

    /**
     * Replaces the key container items in the list with
     * the given key containers and removes the key rings
     * that belong to them.
     *
     * @param checkInTargetDepotId the check in target depot identifier.
     * @param checkInTargetContainerId the check in target container identifier.
     * @param map the key containers with their descriptions
     */
    fun updateFromContainers(
        checkInTargetDepotId: String?,
        checkInTargetContainerId: String?,
        map: MutableMap<KeyContainer, String>
    ) {
        // currentList is not edited in place; the copy is changed and then submitted as a new
        // list.
        val list = ArrayList(currentList)

        // Remove any key container, as they are added again below
        list.removeIf { item: KeyRingItem -> item.keyContainer != null }

        // Get ids of all key rings belonging to key containers
        var ids = LinkedHashSet<String?>()
        for ((key, value) in map) {
            // Rings with status "Out" are not counted as inside a container, so they stay as
            // separate rows. Throws if a container's keyRings is null.
            ids.addAll(key.keyRings!!.filter {
                keyRing -> keyRing.status != "Out"
            }.map { keyRing -> keyRing.id })
        }

        // Remove any item without a key ring and any key ring
        // from the list that is present in the key containers
        list.removeIf { item: KeyRingItem -> item.keyRing == null || ids.contains(item.keyRing!!.id) }

        //Add all key containers, as main key ring items
        for ((key, value1) in map) {
            // Throws if a container has no id or name.
            list.add(
                KeyRingItem(
                    key.id!!, null, key, key.name!!,
                    value1, checkInTargetDepotId, checkInTargetContainerId
                )
            )
        }

        // Avoid extra work, as item list is already the same
        if (list == currentList) {
            return
        }
        sortAndSubmit(list)
    }

    /**
     * Updates list key container items in the list
     * with all the containing key rings belonging
     * to the specified key container.
     *
     * @param checkInTargetDepotId the check in target depot identifier.
     * @param checkInTargetContainerId the check in target container identifier.
     * @param map the key rings with their descriptions
     */
    fun updateFromKeyRings(
        checkInTargetDepotId: String?,
        checkInTargetContainerId: String?,
        map: MutableMap<KeyRing, String>
    ) {
        // Create a list with all main items
        val list = ArrayList<KeyRingItem>()

        // Add copies of all key containers
        // to the list
        currentList.filter {
            // Rows without a key ring are container rows. Rows with neither are skipped by the
            // null check below.
            it.keyRing == null
        }.forEach {
            it.keyContainer?.apply {
                val container = KeyContainer(this)
                list.add(
                    KeyRingItem(
                        container.id!!, null, container, container.name!!,
                        it.description, checkInTargetDepotId, checkInTargetContainerId
                    )
                )
            }
        }

        // Add all key rings belonging to the key container to the list
        list.forEach {
            val x = mutableMapOf<KeyRing, String>()
            // This replaces the container's whole keyRings list with the matching map entries, so
            // rings missing from the map drop out of it. Only the keys are kept.
            map.filter { (keyRing, s) -> keyRing.keyContainerId == it.keyContainer?.id && keyRing.status != "Out" }.forEach { (keyRing, s) -> x[keyRing] = s }
            it.keyContainer?.keyRings = x.keys.toMutableList()
        }

        // Ids of rings now inside a container; only rings not in this set are added as their own
        // rows, with no check-in targets.
        val ids = mutableSetOf<String?>()

        list.forEach {
            val c = it.keyContainer?.keyRings?.map { keyRing -> keyRing.id } ?: setOf()
            ids.addAll(c)
        }

        // Add all key rings into the list
        map.filter { !ids.contains(it.key.id) }.forEach { list.add(KeyRingItem(it.key.id!!, it.key, null, it.key.name!!, it.value, null, null)) }

        // Avoid extra work, as item list is already the same
        if (list == currentList) {
            return
        }
        sortAndSubmit(list)
    }

    /**
     * Sorts the given list of items and then
     * submits the item list to RecyclerView.
     *
     * @param itemList the list of items to submit.
     */
    fun sortAndSubmit(itemList: ArrayList<KeyRingItem>) {
        // Sort the list in place
        CollectionSorter.sort(itemList, Comparator<KeyRingItem> {
            // Order depends only on getComparableValue; equal values keep whatever order
            // CollectionSorter gives them.
            lhs: KeyRingItem, rhs: KeyRingItem -> (lhs.getComparableValue()).compareTo(rhs.getComparableValue())
        })

        // Submit the sorted list
        submitList(itemList)
    }
}
