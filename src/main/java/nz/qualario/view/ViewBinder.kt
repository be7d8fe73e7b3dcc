/*
 * Creates a view, sets it up once, then binds models into it.
 */
package nz.qualario.view

import android.view.View
import android.view.ViewGroup

interface ViewBinder<T> {
    fun createView(parent: ViewGroup): View
    fun initView(view: View) {}
    fun bind(model: T, view: View);
}
