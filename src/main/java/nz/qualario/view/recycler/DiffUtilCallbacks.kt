/*
 * Compares two list snapshots for DiffUtil: items match by id, and a matched item counts as
 * unchanged only when equals holds.
 */
package nz.qualario.view.recycler

import androidx.recyclerview.widget.DiffUtil
import nz.qualario.model.IdProvider

class DiffUtilCallbacks<T: IdProvider>(val old: List<T>, val new: List<T>): DiffUtil.Callback() {
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition].id == new[newItemPosition].id
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
}
