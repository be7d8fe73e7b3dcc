/*
 * Like ViewBinder, but creates, initialises and binds through a view binding object.
 */
package nz.qualario.view

import android.view.ViewGroup

interface ViewBinder2<T, TBinding: androidx.viewbinding.ViewBinding> {
    fun createBinding(parent: ViewGroup): TBinding
    fun initBinding(binding: TBinding) {}
    fun bind(model: T, binding: TBinding);
}
