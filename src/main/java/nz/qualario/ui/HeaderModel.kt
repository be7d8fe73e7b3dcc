/*
 * Epoxy model for a header row showing a text label and an optional divider. Holder looks up both
 * views once, and bind copies text and showDivider into them.
 */
package nz.qualario.ui

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import nz.qualario.R

abstract class HeaderModel : EpoxyModelWithHolder<HeaderModel.Holder>() {

    /**
     * Must be assigned before bind, or the lateinit read throws.
     */
    lateinit var text: String

    var showDivider: Boolean = true

    override fun bind(holder: Holder) {
        holder.text.text = text
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        holder.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    class Holder : EpoxyHolder() {
        lateinit var text: TextView
        lateinit var divider: View

        override fun bindView(itemView: View) {
            text = itemView.findViewById(R.id.text)
            divider = itemView.findViewById(R.id.divider)
        }
    }
}
