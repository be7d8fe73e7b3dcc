/*
 * Builds and drives an empty-state row. The text and image are fixed at construction and applied
 * once in initBinding, while bind only toggles visibility from a Boolean.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import nz.qualario.databinding.ListItemEmptyBinding
import nz.qualario.view.ViewBinder2

class EmptyListItemBinder(val text: String, @DrawableRes val imageResId: Int) : ViewBinder2<Boolean, ListItemEmptyBinding> {

    override fun createBinding(parent: ViewGroup): ListItemEmptyBinding {
        val binding = ListItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return binding
    }

    override fun initBinding(binding: ListItemEmptyBinding) {
        binding.emptyViewText.text = text
        binding.emptyViewImage.setImageResource(imageResId)
    }

    override fun bind(model: Boolean, binding: ListItemEmptyBinding) {
        // GONE rather than INVISIBLE, so a hidden row takes up no space.
        binding.emptyViewContainer.visibility = if (model) View.VISIBLE else View.GONE
    }
}
