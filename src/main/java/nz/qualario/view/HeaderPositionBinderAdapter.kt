/*
 * Binds list items with first and last flags and an optional section header: headerResolver goes
 * to the base adapter, and each holder wraps item, flags and header into a HeaderPositionViewModel
 * for the ViewBinder, whose view is created and initialised once per holder.
 */
package nz.qualario.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.qualario.ui.HeaderPositionViewModel
import nz.qualario.view.recycler.HeaderPositionArrayRecyclerAdapter

class HeaderPositionBinderAdapter<T>(
    val viewBinder: ViewBinder<HeaderPositionViewModel<T>>,
    headerResolver: (List<T>, T?, T?, Int) -> String)
    : HeaderPositionArrayRecyclerAdapter<T, HeaderPositionBinderAdapter.ViewHolder<T>>( headerResolver ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = ViewHolder(viewBinder, parent)

    /**
     * position is dropped; the binder gets only the flags and the header.
     */
    override fun onBindViewHolder(holder: ViewHolder<T>, item: T, position: Int, first: Boolean, last: Boolean, header: String?)
            = holder.bind(item, first, last, header)

    class ViewHolder<T>(val viewBinder: ViewBinder<HeaderPositionViewModel<T>>, parent: ViewGroup)
        : RecyclerView.ViewHolder(
                viewBinder.createView(parent).also { viewBinder.initView(it) }) {

        fun bind(model: T, isFirst: Boolean, isLast: Boolean, header: String?) =
            viewBinder.bind(HeaderPositionViewModel(model, isFirst, isLast, header), itemView)
    }
}
