/*
 * Shifts a view by half of the first RecyclerView item's offset on every scroll and completed
 * layout, giving a parallax effect; unregister detaches both listeners added in init.
 */
package nz.qualario.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nz.qualario.view.recycler.ObservableGridLayoutManager

class ParallaxViewTracker(private val recyclerView: RecyclerView, private val view: View) {

    /**
     * The cast throws unless the RecyclerView already uses an ObservableGridLayoutManager when
     * this is constructed.
     */
    private val layoutManager = recyclerView.layoutManager as ObservableGridLayoutManager

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = updateView()
    }
    private val layoutCompletedListener: () -> Unit = { updateView() }

    init {
        recyclerView.addOnScrollListener(scrollListener)
        layoutManager.addLayoutCompletedListener(layoutCompletedListener)
    }

    fun unregister() {
        recyclerView.removeOnScrollListener(scrollListener)
        layoutManager.removeLayoutCompletedListener(layoutCompletedListener)
    }

    fun updateView() {

        if (layoutManager.findFirstVisibleItemPosition() == 0) {

            val firstViewY = layoutManager.findViewByPosition(0)!!.y

            // When item 0 has scrolled up to y = -100, translationY becomes 50.
            view.translationY = -firstViewY / 2
        }
    }
}
