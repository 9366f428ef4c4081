/*
 * Applies one kind of KeyLocationsFragment UI update, chosen by mode, to the value it is invoked
 * with, casting that value to the type the mode expects. The fragment's view fields are read on
 * each call, so they must be set before the first invoke. Modes 2 and 3 and the list mode each
 * call hideLocationViews first and then show at most one view, so the list, the loading view, the
 * notice and the empty text do not overlap. Mode 0 only passes the key ring to keyName.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.valvazo.android.MainActivity
import com.valvazo.android.model.entities.keymanagement.KeyLock
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.features.workorder.WorkOrderClientLocationFragment

class UiUpdateLambda(val fragment: KeyLocationsFragment, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                fragment.keyName.setKeyRing(p1 as KeyRing)
            }
            1 -> {
                val keyLock = p1 as KeyLock
                // Opens the work order screen for the lock's client location, passing its id under
                // args_clientlocation_id. A host activity that is not ActivityCallbacks or
                // MainActivity makes a cast throw, and the error is rethrown with a message that
                // names the fragment's context.
                try {
                    val callbacks = fragment.activity as ActivityCallbacks
                    val clientLocationId = keyLock.clientLocationId
                    val mainActivity = callbacks as MainActivity
                    val bundle = Bundle()
                    bundle.putString("args_clientlocation_id", clientLocationId)
                    val workOrderFragment = WorkOrderClientLocationFragment()
                    workOrderFragment.arguments = bundle
                    mainActivity.showFragment(workOrderFragment)
                } catch (e: ClassCastException) {
                    throw ClassCastException(fragment.context.toString() + " must implement " +
                            ActivityCallbacks::class.java.simpleName)
                }
            }
            2 -> {
                val showCantShowLocations = p1 as Boolean
                fragment.hideLocationViews()
                val cantShowTextView = fragment.canNotShowText
                if (showCantShowLocations) {
                    // A true value shows the notice text; false hides it.
                    cantShowTextView.visibility = View.VISIBLE
                } else {
                    cantShowTextView.visibility = View.GONE
                }
            }
            3 -> {
                val showLoading = p1 as Boolean
                fragment.hideLocationViews()
                val loadingView = fragment.loadingView
                if (showLoading) {
                    loadingView.visibility = View.VISIBLE
                } else {
                    loadingView.visibility = View.GONE
                }
            }
            else -> {
                val keyLocations = p1 as MutableList<KeyLock>
                val keyLocationsAdapter = fragment.listAdapter
                // The adapter's own items list is cast to ArrayList and refilled in place, so
                // anything else holding that list sees the new contents.
                val adapterList = keyLocationsAdapter.items as ArrayList<KeyLock>
                adapterList.clear()
                adapterList.addAll(keyLocations)
                if (adapterList.size > 1)
                    // Locks are sorted by name with nulls first; zero or one lock needs no sort.
                    CollectionSorter.sort(adapterList, SortComparator(14))
                // Submitted is a copy of the sorted adapterList.
                keyLocationsAdapter.submitList(ArrayList(adapterList))
                fragment.hideLocationViews()
                // An empty input shows noLocationsText; otherwise the list view is shown.
                if (keyLocations.isEmpty())
                    fragment.noLocationsText.visibility = View.VISIBLE
                else
                    fragment.listView.visibility = View.VISIBLE
            }
        }
    }
}
