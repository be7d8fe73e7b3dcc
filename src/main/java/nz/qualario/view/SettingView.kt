/*
 * An abstract row with a title and a summary line that the setting subclasses share. Construction
 * calls the open init, which inflates the row layout into this frame and looks up both text views.
 * It then pads all sides with the standard margin and takes the title from the first SettingView
 * styled attribute, if present.
 */
package nz.qualario.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import nz.qualario.R

abstract class SettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    open var title: String
        get() = titleTextView.text.toString()
        set(title) { titleTextView.text = title }

    protected var summary: String
        get() = summaryTextView.text.toString()
        set(summary) { summaryTextView.text = summary }

    lateinit var titleTextView: TextView
    lateinit var summaryTextView: TextView

    /**
     * Calling the open init here runs subclass overrides before their own property initializers
     * have run.
     */
    init {
        init(context, attrs)
    }

    protected open fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_setting_text, this)

        titleTextView = findViewById(R.id.title_text)
        summaryTextView = findViewById(R.id.summary_text)

        val padding = resources.getDimensionPixelSize(R.dimen.margin_standard)
        setPadding(padding, padding, padding, padding)

        val array = context.obtainStyledAttributes(attrs, R.styleable.SettingView)
        array.getString(0)?.run {
            title = this
        }
        array.recycle()
    }
}
