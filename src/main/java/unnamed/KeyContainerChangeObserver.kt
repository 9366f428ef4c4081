/*
 * Observes several live values for a key container details screen and writes each one into the
 * fragment's views or fields. The action code chosen at construction tells the observer which cast
 * to apply and which views to update. A value whose type does not match its code makes the cast
 * throw.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.valvazo.android.R
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.ui.features.keymanagement.details.KeyContainerDetailsFragment

class KeyContainerChangeObserver<T>(
    private val fragment: KeyContainerDetailsFragment,
    private val action: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        val it: T? = value
        when (action) {
            // The value is used as a string resource id for the button label.
            0 -> fragment.checkInCheckOutButton.setText(fragment.getText(it as Int))
            1 -> {
                (it as KeyContainer).let {
                    // The container is stored on the fragment before any views are filled in.
                    fragment.keyContainer = it
                    val iconName = it.iconName
                    fragment.typeIconView.setIconName(iconName)
                    fragment.statusIconView.setIconName(iconName)
                    fragment.statusIconView.setIconBackgroundColor("transparent")

                    val userId = it.keyUserId
                    val status = it.status
                    // For example, status "Out" with keyUserId equal to the logged-in user gives
                    // "green_bg", while "Out" for another user gives "light_grey".
                    val color = when (status) {
                        "In" -> "blue_bg"
                        "Out" -> if (userId == AppSettings.getInstance().loggedInUserId) "green_bg" else "light_grey"
                        "Permanent" -> "red_bg"
                        else -> "dark_grey"
                    }

                    fragment.statusIconView.setIconColor(color)

                    fragment.nameView.text = it.name
                    fragment.descriptionView.text = it.description
                    val context = fragment.requireContext()
                    // An unknown status gets the "dark_grey" icon colour and an empty label.
                    fragment.statusView.text = when (status) {
                        "Permanent" -> context.getString(R.string.KEYMGMT_PERMANENT)
                        "In" -> context.getString(R.string.KEYMGMT_IN)
                        "Out" -> context.getString(R.string.km_out)
                        else -> ""
                    }
                }
            }
            2 -> {
                // A null id is ignored, so keyItemId keeps its previous value.
                it?.let {
                    fragment.keyItemId = it as String
                }
            }
            3 -> {
                fragment.checkInCheckOutButton.visibility =
                    (if (it as Boolean) View.VISIBLE else View.GONE)
            }
            4 -> {
                (it as List<*>?).let {
                    // A null list shows "0", so a missing list and an empty one look the same.
                    if (it == null) {
                        fragment.keyRingsView.text = "0"
                    } else {
                        fragment.keyRingsView.text = it.size.toString()
                    }
                }
            }
            5 -> {
                // The same string becomes both the depot label and the check-in target id.
                fragment.depotView.text = it as String?
                fragment.checkInTargetContainerId = it
            }
            else -> fragment.infoView.text = it as String?
        }
    }
}
