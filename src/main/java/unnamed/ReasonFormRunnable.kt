package unnamed

import android.text.SpannableStringBuilder

class ReasonFormRunnable(val mViewHolder: ReasonSpinnerHolder, val position: Int): Runnable {
    override fun run() {
        // Position 0 clears the free-text field. Any other position installs a new selection
        // listener.
        when(position) {
            0 -> { mViewHolder.mFreeTextView.text = SpannableStringBuilder("") }
            else -> mViewHolder.mReasonSpinner.onItemSelectedListener = SpinnerItemSelectedListener(mViewHolder, 3)
        }
    }

}
