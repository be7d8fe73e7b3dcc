/*
 * Connects a TextView to a date picker. Tapping the text view, or the view passed in place of it,
 * opens a DatePickerDialog preset to the held date. A picked date is stored, shown as text and
 * reported to the optional listener. Until a date is set, the held date is the epoch, Date(0).
 */
package nz.qualario.ui

import android.app.DatePickerDialog
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import nz.qualario.R
import nz.qualario.util.format

// Wrapper to keep all appropriate date select code in one place
class DatePickerDialogWrapper(
    val textView: TextView,
    clickListener: View? = null
) : DatePickerDialog.OnDateSetListener {

    private var cal: Calendar = GregorianCalendar.getInstance().apply {
        time = Date(0)
    }

    var onDateChangedListener: OnDateChangedListener? = null

    init {
        (clickListener ?: textView).setOnClickListener(::onClick)
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // A new GregorianCalendar starts at the current moment, so only the year, month and day
        // are replaced and the time of day stays as it is now.
        cal = GregorianCalendar()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, monthOfYear)
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        textView.text = date.format()
        onDateChangedListener?.onDateChanged()
    }

    var date: Date
        get() = Date(cal.timeInMillis)
        set(value) {
            cal = GregorianCalendar()
            cal.timeInMillis = value.time
            textView.text = value.format()
        }

    fun onClick(v: View) {
        // Calendar.MONTH and the dialog's month are both zero-based, so the month is passed on
        // unchanged.
        val dpd = DatePickerDialog(
            ContextThemeWrapper(textView.context, R.style.ThemeOverlay_AppCompat_Light),
            this,
            cal[Calendar.YEAR],
            cal[Calendar.MONTH],
            cal[Calendar.DAY_OF_MONTH]
        )
        dpd.show()
    }

    interface OnDateChangedListener {
        fun onDateChanged()
    }
}
