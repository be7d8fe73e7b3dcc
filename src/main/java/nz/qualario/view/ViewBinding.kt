/*
 * Holds one view created and initialised by a ViewBinder at construction; bind reuses it.
 */
package nz.qualario.view

import android.view.View
import android.view.ViewGroup

class ViewBinding<T>(val viewBinder: ViewBinder<T>, parent: ViewGroup) {
    val view: View

    init {
        view = viewBinder.createView(parent)
        viewBinder.initView(view)
    }

    fun bind(model: T) {
        viewBinder.bind(model, view)
    }
}
