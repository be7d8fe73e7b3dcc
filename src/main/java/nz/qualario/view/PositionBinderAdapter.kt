/*
 * Binds list items with first and last flags: the PositionArrayRecyclerAdapter base passes them to
 * onBindViewHolder, and the holder wraps item and flags into a PositionViewModel for the
 * ViewBinder, whose view is created and initialised once per holder.
 */
package nz.qualario.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.qualario.ui.PositionViewModel
import nz.qualario.view.recycler.PositionArrayRecyclerAdapter

class PositionBinderAdapter<T>(val viewBinder: ViewBinder<PositionViewModel<T>>)
    : PositionArrayRecyclerAdapter<T, PositionBinderAdapter.ViewHolder<T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = ViewHolder(viewBinder, parent)

    /**
     * position is discarded; only the flags reach the binder.
     */
    override fun onBindViewHolder(holder: ViewHolder<T>, item: T, position: Int, first: Boolean, last: Boolean)
            = holder.bind(item, first, last)

    class ViewHolder<T>(val viewBinder: ViewBinder<PositionViewModel<T>>, parent: ViewGroup)
        : RecyclerView.ViewHolder(
                viewBinder.createView(parent).also { viewBinder.initView(it) }) {

        fun bind(model: T, isFirst: Boolean, isLast: Boolean) =
            viewBinder.bind(PositionViewModel(model, isFirst, isLast), itemView)
    }
}
