/*
 * Handles taps on list items for two list screens, with fragmentType choosing which: 0 opens a
 * dialog for the tapped WorkSpec, and any other value opens the details screen of the tapped
 * DeviationReport. The tapped position indexes the fragment's adapter items directly.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.valvazo.android.MainActivity
import com.valvazo.android.model.entities.DeviationReport
import com.valvazo.android.model.entities.WorkSpec
import com.valvazo.android.ui.features.deviation_report.DeviationReportDetailsFragment
import com.valvazo.android.ui.features.deviation_report.DeviationReportListFragment
import org.parceler.Parcels

class ItemClickHandler(private val fragment: Fragment, private val fragmentType: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {


        when (fragmentType) {
            0 -> {
                // Type 0 must be paired with a WorkSpecListFragment, or this cast throws
                // ClassCastException.
                val fragment = fragment as WorkSpecListFragment
                var workSpec = fragment.adapter.items[position] as WorkSpec
                val activity = fragment.activity

                val bundle = Bundle()
                bundle.putParcelable("args_workspec", Parcels.wrap(workSpec))
                val dialogFragment = WorkSpecDialogFragment()
                dialogFragment.arguments = bundle
                // The dialog is tagged with its class's simple name, and activity!! throws if the
                // fragment is no longer attached.
                dialogFragment.show(fragment.activity!!.supportFragmentManager, WorkSpecDialogFragment::class.java.simpleName)


            }

            else -> {
                val fragment = fragment as DeviationReportListFragment
                val deviationReportListFragment = (fragment.adapter.items[position] as DeviationReport).id

                // A report without an id is ignored, so the tap does nothing.
                if (deviationReportListFragment != null) {
                    // The fragment's listener must be MainActivity, which shows the details screen
                    // holding only the report id.
                    val mainActivity = fragment.listener as MainActivity
                    val bundle = bundleOf("args_deviation_report_id" to deviationReportListFragment)
                    val detailsFragment = DeviationReportDetailsFragment()
                    detailsFragment.arguments = bundle
                    mainActivity.showFragment(detailsFragment)
                }


            }
        }

    }
}
