/*
 * The amount passed is the material's quantity as a float, not a count of steps.
 */
package unnamed

import com.valvazo.android.model.entities.Material

/**
 * Told when the user sets the amount used of one material of an event report.
 */
interface MaterialAmountListener {
    fun onMaterialAmountChanged(material: Material, amount: Float)
}
