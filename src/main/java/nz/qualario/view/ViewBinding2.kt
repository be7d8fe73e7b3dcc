/*
 * Holds one binding created and initialised by a ViewBinder2 at construction and exposes its root
 * view; each bind call rebinds that same binding.
 */
package nz.qualario.view

import android.view.View
import android.view.ViewGroup

class ViewBinding2<TModel, TBinding: androidx.viewbinding.ViewBinding>(private val viewBinder: ViewBinder2<TModel, TBinding>, parent: ViewGroup) {
    val binding: TBinding = viewBinder.createBinding(parent).also {
        viewBinder.initBinding(it)
    }

    val view : View = binding.root

    fun bind(model: TModel) {
        viewBinder.bind(model, binding)
    }
}
