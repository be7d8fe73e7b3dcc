/*
 * A setting row that lets the user pick one of a list of keyed options from a single-choice
 * dialog. The summary shows the text of the option whose key equals selectedKey, or an "Enter
 * <title>" prompt, and setting options, selectedKey or title recomputes it. Pressing OK writes the
 * checked item's key through selectedKey, then calls itemChangedListener with it.
 */
package nz.qualario.view

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.widget.Button
import androidx.appcompat.app.AlertDialog

class SettingListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SettingView(context, attrs, defStyleAttr) {
    var options: List<Option>? = null
        set(value) {
            field = value
            updateSummary()
        }

    class Option(val key: String, val text: String)

    var selectedKey: String? = null
        set(key) {
            field = key
            updateSummary()
        }

    /**
     * Does nothing until options is set; a key with no match, or an option with empty text, falls
     * back to the prompt.
     */
    private fun updateSummary() {
        options?.let { options ->
            val option = options.firstOrNull { option -> option.key == selectedKey }
            val text = option?.text
            if (!text.isNullOrEmpty()) {
                summary = text
            }
            else {
                summary = "Enter $title"
            }
        }
    }

    override var title: String
        get() = super.title
        set(value) {
            super.title = value
            updateSummary()
        }

    var itemChangedListener: ((newKey: String?) -> Unit)? = null

    private fun onItemChanged() {
        itemChangedListener?.invoke(selectedKey)
    }

    override fun init(context: Context, attrs: AttributeSet?) {
        super.init(context, attrs)

        setOnClickListener {
            var positiveButton: Button? = null
            // The preselected item is found by matching option text against the summary. A prompt
            // summary gives index -1, so nothing is checked; summary "Banana" among ["Apple",
            // "Banana"] checks index 1.
            val dialog = AlertDialog.Builder(context)
                    .setSingleChoiceItems(options!!.map { it.text }.toTypedArray(), options!!.indexOfFirst { option -> option.text == summary }) { dialog, which ->
                        // OK stays disabled until an item is chosen
                        positiveButton?.isEnabled = true
                    }
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("OK") { dialog, which ->
                        val checkedItemPosition = (dialog as AlertDialog).listView.checkedItemPosition
                        selectedKey = options!![checkedItemPosition].key
                        onItemChanged()
                    }
                    .setTitle(title)
                    .show()
            // Fetched after show(), once the dialog has created its buttons.
            positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton?.let { it.isEnabled = false }
        }
    }
}
