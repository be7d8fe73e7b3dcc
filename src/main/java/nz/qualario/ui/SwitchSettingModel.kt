/*
 * Epoxy model for one labelled switch row. bind writes the title and checked state and then
 * attaches the callback. Holder looks up the switch once, when the row view is bound.
 */
package nz.qualario.ui

import android.view.View
import android.widget.Switch
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import nz.qualario.R

@EpoxyModelClass
abstract class SwitchSettingModel : EpoxyModelWithHolder<SwitchSettingModel.Holder>() {

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var checked: Boolean = true

    @EpoxyAttribute
    lateinit var checkChangedListener: (Boolean) -> Unit

    override fun bind(holder: Holder) {
        holder.switch.run {
            text = title
            // Removing the old listener first means that setting isChecked on a recycled switch
            // does not fire the callback of the row that used it before.
            setOnCheckedChangeListener(null)
            isChecked = checked
            setOnCheckedChangeListener { _, checked -> checkChangedListener(checked) }
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var switch: Switch

        override fun bindView(itemView: View) {
            switch = itemView.findViewById(R.id.switch_view)
        }
    }
}
