/*
 * Epoxy list row showing a title whose text runs a callback when tapped; the holder looks up the
 * TextView once, so bind only sets the text and listener.
 */
package nz.qualario.ui

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

import nz.qualario.R

abstract class ParentSettingModel : EpoxyModelWithHolder<ParentSettingModel.Holder>() {
    @EpoxyAttribute lateinit var title: String
    @EpoxyAttribute lateinit var clickListener: () -> Unit

    override fun bind(holder: Holder) {
        holder.text.text = title
        // The listener is set again on each bind because Epoxy reuses holders across rows.
        holder.text.setOnClickListener { clickListener() }
    }

    class Holder : EpoxyHolder() {
        lateinit var text: TextView

        override fun bindView(itemView: View) {
            text = itemView.findViewById(R.id.text)
        }
    }
}
