/*
 * ViewBinding counterpart of BinderAdapter: each holder is built from a binding that ViewBinder2
 * creates and initialises once, and later binds pass the item together with that same binding
 * instead of a raw view.
 */
package nz.qualario.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nz.qualario.view.recycler.ArrayRecyclerAdapter

class BinderAdapter2<TModel, TBinding : ViewBinding>(private val viewBinder: ViewBinder2<TModel, TBinding>)
    : ArrayRecyclerAdapter<TModel, BinderAdapter2.ViewHolder<TModel, TBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<TModel, TBinding> {
        val binding = viewBinder.createBinding(parent)
        // Initialised here, before the holder exists, so setup happens once per binding and never
        // on rebinds.
        viewBinder.initBinding(binding)
        return ViewHolder(viewBinder, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<TModel, TBinding>, item: TModel) = holder.bind(item)

    class ViewHolder<TModel, TBinding : ViewBinding>(private val viewBinder: ViewBinder2<TModel, TBinding>, private val binding: TBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: TModel) = viewBinder.bind(model, binding)
    }
}
