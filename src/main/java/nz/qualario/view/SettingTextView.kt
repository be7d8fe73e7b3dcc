/*
 * A setting row whose value is free text edited in a dialog. Tapping the row inflates an EditText
 * layout and copies into it the input type kept on the summary text view. On OK it assigns the
 * entered string to text, which refreshes the summary, and then calls textChangedListener with it.
 */
package nz.qualario.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import nz.qualario.R
import nz.qualario.util.inflate

class SettingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SettingView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Non-empty text is shown as the summary; null or empty text shows the prompt, built from the
     * title current at assignment.
     */
    var text: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                summary = value.toString()
            }
            else {
                summary = "Enter $title"
            }
        }

    var textChangedListener: ((newText: String?) -> Unit)? = null

    /**
     * The input type is stored on the summary view, and onClick reads it back for the dialog's
     * EditText.
     */
    fun setInputType(inputType: Int) {
        summaryTextView.inputType = inputType
    }

    override fun init(context: Context, attrs: AttributeSet?) {
        super.init(context, attrs)
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val rootView = context.inflate(R.layout.layout_alert_edit_text)
        val editText = rootView.findViewById<EditText>(R.id.edit_text)
        editText.inputType = summaryTextView.inputType
        editText.setText(if (summaryTextView.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD > 0) "" else text) // Password fields start empty
        AlertDialog.Builder(context)
            .setView(rootView)
            .setTitle(title)
            .setPositiveButton("OK") { dialog, which ->
                text = editText.text.toString()
                textChangedListener?.invoke(text)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
