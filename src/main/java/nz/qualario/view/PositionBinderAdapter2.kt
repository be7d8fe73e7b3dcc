/*
 * ViewBinding form of PositionBinderAdapter: ViewBinder2 creates and initialises one binding per
 * holder, and each bind wraps the item with its first and last flags in a PositionViewModel passed
 * with that binding.
 */
package nz.qualario.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nz.qualario.ui.PositionViewModel
import nz.qualario.view.recycler.PositionArrayRecyclerAdapter

class PositionBinderAdapter2<TModel, TBinding : ViewBinding>(private val viewBinder: ViewBinder2<PositionViewModel<TModel>, TBinding>)
    : PositionArrayRecyclerAdapter<TModel, PositionBinderAdapter2.ViewHolder<TModel, TBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<TModel, TBinding> {
        val binding = viewBinder.createBinding(parent)
        // Initialisation runs once per binding here, never when a recycled holder is bound again.
        viewBinder.initBinding(binding)
        return ViewHolder(viewBinder, binding)
    }

    /**
     * position is received but not forwarded.
     */
    override fun onBindViewHolder(holder: ViewHolder<TModel, TBinding>, item: TModel, position: Int, first: Boolean, last: Boolean)
            = holder.bind(item, first, last)

    class ViewHolder<TModel, TBinding : ViewBinding>(private val viewBinder: ViewBinder2<PositionViewModel<TModel>, TBinding>, private val binding: TBinding)
        : RecyclerView.ViewHolder(binding.root) {

        // A new PositionViewModel is allocated on every bind.
        fun bind(model: TModel, isFirst: Boolean, isLast: Boolean)
                = viewBinder.bind(PositionViewModel(model, isFirst, isLast), binding)
    }
}
