/*
 * A setting row whose value is a date held by a DatePickerDialogWrapper built on the summary text
 * view. The wrapper reports changes through onDateChanged, which forwards the current date to
 * dateChangedListener. The row itself writes an "Enter <title>" prompt into the summary only while
 * the date is missing or zero.
 */
package nz.qualario.view

import android.content.Context
import android.util.AttributeSet
import java.util.Date
import nz.qualario.ui.DatePickerDialogWrapper
import nz.qualario.util.orTrue

class SettingDateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SettingView(context, attrs, defStyleAttr), DatePickerDialogWrapper.OnDateChangedListener {

    private lateinit var dialogWrapper: DatePickerDialogWrapper

    val date: Date?
        get() = dialogWrapper.date

    override var title: String
        get() = super.title
        set(value) {
            super.title = value
            updateSummary()
        }

    /**
     * A null date leaves the wrapper's date untouched and only refreshes the prompt.
     */
    fun setDate(date: Date?) {
        date?.let {
            dialogWrapper.date = it
        } ?: updateSummary()
    }

    private fun updateSummary() {
        // No date, or an unset (epoch) date, shows a prompt
        if (date?.let { it.time == 0L }.orTrue()) {
            summary = "Enter $title"
        }
    }

    var dateChangedListener: ((date: Date?) -> Unit)? = null

    override fun onDateChanged() {
        dateChangedListener?.invoke(date)
    }

    override fun init(context: Context, attrs: AttributeSet?) {
        super.init(context, attrs)
        dialogWrapper = DatePickerDialogWrapper(summaryTextView, this)
        dialogWrapper.onDateChangedListener = this
    }
}
