/*
 * Routes clicks on choose-storage rows by kind, casting the fragment and the row to the types that
 * kind expects. A kind that does not match its row or fragment throws ClassCastException. Every
 * navigation goes through the host, which must be a MainActivity. Press, release and secondary
 * actions are ignored.
 */
package unnamed

import androidx.core.os.bundleOf
import com.valvazo.android.MainActivity
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView
import com.valvazo.android.ui.features.keymanagement.list.ChooseKeyContainerFragment
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetContainerItemView
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetDepotItemView

/**
 * Clicks on the rows of the choose-storage screens. kind 12: a container row of
 * ChooseKeyContainerFragment picks that container; kind 13: a depot row of KeyCheckInFragment opens
 * the containers of that depot; any other kind: the depot row above the list goes on to the key
 * rings to check into the fragment's depot.
 */
class CheckInTargetListener(val fragment: BaseCheckInTargetFragment, val kind: Int) : PrimaryActionListener {

    override fun onItemClick(item: GenericSimpleListItemView) {
        when (kind) {
            12 -> (fragment as ChooseKeyContainerFragment).onKeyContainerSelected((item as CheckInTargetContainerItemView).keyContainer)
            13 -> {
                // A depot row with no depot does nothing.
                val depot = (item as CheckInTargetDepotItemView).keyDepot ?: return
                val next = ChooseKeyContainerFragment()
                // Sends the picked depot on, together with this fragment's current container id
                // and default depot id.
                next.arguments = bundleOf(
                    "args_key_depot_id" to depot.id,
                    "args_key_container_id" to fragment.containerId,
                    "args_default_key_depot_id" to fragment.defaultDepotId
                )
                (fragment.host as MainActivity).showFragment(next)
            }
            else -> (fragment.host as MainActivity).openKeyManagementList(fragment.depotId ?: fragment.defaultDepotId, fragment.containerId, null)
        }
    }

    /** The "next" action of a row does what a click on it does. */
    override fun onPrimaryActionClick(item: GenericSimpleListItemView) {
        onItemClick(item)
    }

    override fun onSecondaryActionClick(item: GenericSimpleListItemView) {
    }

    override fun onItemPressed(item: GenericSimpleListItemView) {
    }

    override fun onItemReleased(item: GenericSimpleListItemView) {
    }
}
