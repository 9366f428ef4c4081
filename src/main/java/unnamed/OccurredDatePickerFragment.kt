/*
 * onCreateDialog and onDateSet both build their calendar from the same argument. This keeps the
 * first day shown and the time kept on the result in agreement. The chosen date goes to listener,
 * a plain field that is not saved, so the host must set it again after the fragment is recreated.
 */
package unnamed

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

/**
 * Date picker for an event's occurred date. The "arg_editvalue" argument holds the date shown
 * first (today without it); the picked day keeps that date's time of day.
 */
class OccurredDatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    interface Listener {
        fun onOccurredDateSet(date: Date)
    }

    var listener: Listener? = null

    private fun startCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        (arguments?.getSerializable("arg_editvalue") as Date?)?.let { calendar.time = it }
        return calendar
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = startCalendar()
        return DatePickerDialog(requireContext(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val c = startCalendar()
        // Only year, month and day change, and the month is zero-based as the dialog gives it. For
        // example, a start of 3 May at 14:30 and a pick of 7 June give 7 June at 14:30.
        c.set(year, month, dayOfMonth)
        // With no listener set, the chosen date is dropped without notice.
        listener?.onOccurredDateSet(c.time)
    }
}
