package unnamed

import com.valvazo.android.model.entities.keymanagement.KeyDepot

/**
 * One key depot row of a check-in target list, named by its client location; selected marks the
 * chosen target.
 */
data class DepotItem(
    @JvmField val id: String,
    @JvmField val keyDepot: KeyDepot,
    @JvmField val name: String,
    @JvmField val selected: Boolean
)
