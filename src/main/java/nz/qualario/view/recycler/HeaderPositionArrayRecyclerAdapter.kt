/*
 * Binds each item with its position, first and last flags, and a header string that the caller's
 * resolver computes from the item and the item before it. Any insert rebinds the whole list,
 * because one insert can change the header of a neighbouring item.
 */
package nz.qualario.view.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class HeaderPositionArrayRecyclerAdapter<TData, VH: RecyclerView.ViewHolder>(
        val headerResolver: (data: List<TData>, thisItem: TData, prevItem: TData?, position: Int) -> String?
): ArrayRecyclerAdapter<TData, VH>() {
    override fun addItems(items: List<TData>, start: Int) {
        super.addItems(items, start)
        notifyDataSetChanged() // Headers depend on the neighbouring items, so every item is rebound
    }

    override fun addItem(item: TData, position: Int) {
        super.addItem(item, position)
        notifyDataSetChanged() // Headers depend on the neighbouring items, so every item is rebound
    }

    /**
     * The position comes from indexOf, not from the holder. At index 0 the resolver gets null as
     * the previous item, and with three items, index 2 gets last set to true.
     */
    final override fun onBindViewHolder(holder: VH, item: TData) {
        val index = indexOf(item)
        onBindViewHolder(
                holder,
                item,
                index,
                index == 0,
                index == itemCount - 1,
                headerResolver(items, item, if (index > 0) items[index - 1] else null, index)
        )
    }

    abstract fun onBindViewHolder(holder: VH, item: TData, position: Int, first: Boolean, last: Boolean, header: String?)
}
