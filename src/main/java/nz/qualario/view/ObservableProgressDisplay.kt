/*
 * Implements ProgressDisplay with a flag whose every assignment, repeated values included, is
 * reported to the listener.
 */
package nz.qualario.view

import kotlin.properties.Delegates

class ObservableProgressDisplay(val listener: ((Boolean) -> Unit)) : ProgressDisplay {
    private var showing: Boolean by Delegates.observable(false) { _, _, new -> listener(new) }

    override fun showProgress(show: Boolean) { showing = show }

    override fun isShowing(): Boolean  = showing
}
