/*
 * ViewBinding form of HeaderPositionBinderAdapter: ViewBinder2 creates and initialises one binding
 * per holder, and every bind wraps the item, its first and last flags and its header in a
 * HeaderPositionViewModel passed with that binding.
 */
package nz.qualario.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nz.qualario.ui.HeaderPositionViewModel
import nz.qualario.view.recycler.HeaderPositionArrayRecyclerAdapter

/**
 * Unlike HeaderPositionBinderAdapter, the resolver gets a non-null item as its second argument and
 * may return null for no header.
 */
class HeaderPositionBinderAdapter2<TModel, TBinding : ViewBinding>(
    val viewBinder: ViewBinder2<HeaderPositionViewModel<TModel>, TBinding>,
    headerResolver: (List<TModel>, TModel, TModel?, Int) -> String?
)
    : HeaderPositionArrayRecyclerAdapter<TModel, HeaderPositionBinderAdapter2.ViewHolder<TModel, TBinding>>(headerResolver) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<TModel, TBinding> {
        val binding = viewBinder.createBinding(parent)
        // Runs once per binding, before the holder is built, not on each bind.
        viewBinder.initBinding(binding)
        return ViewHolder(viewBinder, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<TModel, TBinding>, item: TModel, position: Int, first: Boolean, last: Boolean, header: String?)
            = holder.bind(item, first, last, header)

    class ViewHolder<TModel, TBinding : ViewBinding>(
        private val viewBinder: ViewBinder2<HeaderPositionViewModel<TModel>, TBinding>,
        private val binding: TBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: TModel, isFirst: Boolean, isLast: Boolean, header: String?)
                = viewBinder.bind(HeaderPositionViewModel(model, isFirst, isLast, header), binding)
    }
}
