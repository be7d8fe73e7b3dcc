/*
 * Wraps one ViewBinder as a RecyclerView adapter: holders take a view from createView, run
 * initView on it once, then pass each bound item with that view to bind.
 */
package nz.qualario.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.qualario.view.recycler.ArrayRecyclerAdapter

class BinderAdapter<T>(val viewBinder: ViewBinder<T>)
    : ArrayRecyclerAdapter<T, BinderAdapter.ViewHolder<T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = ViewHolder(viewBinder, parent)

    override fun onBindViewHolder(holder: ViewHolder<T>, item: T) = holder.bind(item)

    /**
     * initView runs once per created view, before the first bind.
     */
    class ViewHolder<TModel>(val viewBinder: ViewBinder<TModel>, parent: ViewGroup)
        : RecyclerView.ViewHolder(
                viewBinder.createView(parent).also { viewBinder.initView(it) }) {

        fun bind(model: TModel) = viewBinder.bind(model, itemView)
    }
}
