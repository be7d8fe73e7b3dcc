package nz.qualario.view.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class PositionArrayRecyclerAdapter<TData, VH: RecyclerView.ViewHolder>: ArrayRecyclerAdapter<TData, VH>() {
    override fun addItems(items: List<TData>, start: Int) {
        super.addItems(items, start)
        // The item before start was the last one, so it is rebound to clear its last flag. At
        // start 0 nothing comes before it.
        if (start > 0) {
            notifyItemChanged(start - 1) // Need to update the last as its position has now changed
        }
    }

    override fun addItem(item: TData, position: Int) {
        super.addItem(item, position)

        // Only an append changes which item is last, so the previous last item is rebound.
        if (position == itemCount - 1 && position > 0) {
            notifyItemChanged(position - 1)
        }
        // An insert at the front moves the previous first item, so it is rebound to clear its first flag.
        if (position == 0 && itemCount > 1) {
            notifyItemChanged(1)
        }
    }

    final override fun onBindViewHolder(holder: VH, item: TData) {
        val index = indexOf(item)
        onBindViewHolder(holder, item, index, index == 0, index == itemCount - 1)
    }

    abstract fun onBindViewHolder(holder: VH, item: TData, position: Int, first: Boolean, last: Boolean)
}
