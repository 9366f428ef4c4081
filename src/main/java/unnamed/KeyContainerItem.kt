package unnamed

import com.valvazo.android.model.entities.keymanagement.KeyContainer

/**
 * One key container row of a check-in target list; selected marks the chosen target.
 */
data class KeyContainerItem(
    @JvmField val keyContainer: KeyContainer,
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val selected: Boolean
)
