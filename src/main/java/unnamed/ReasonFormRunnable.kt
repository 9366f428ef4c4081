/*
 * Runnable that empties the fragment's free-text field for position 0 and installs a
 * SpinnerItemSelectedListener on the reason spinner for any other position.
 */
package unnamed

import android.text.SpannableStringBuilder

class ReasonFormRunnable(val mViewHolder: BaseDeviationReportFragment, val position: Int): Runnable {
    override fun run() {
        when(position) {
            0 -> { mViewHolder.mFreeTextView.text = SpannableStringBuilder("") }
            else -> mViewHolder.reasonSpinner.onItemSelectedListener = SpinnerItemSelectedListener(mViewHolder, 3)
        }
    }

}
