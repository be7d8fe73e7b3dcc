package nz.qualario.view

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import nz.qualario.view.recycler.ObservableGridLayoutManager

/**
 * Applies view listeners etc so that a view will track the RecyclerView in terms of position and
 * visibility, e.g. if a sticky header is moved, this view will move and display accordingly too,
 * and even when the header is not present.
 */
class StickyRecyclerViewTracker(private val recyclerView: RecyclerView, private val view: TouchDelegateFrameLayout, private val position: Int, var offset: Float = 0f) {

    /**
     * Requires an ObservableGridLayoutManager to be set on the recycler already; the cast fails
     * otherwise.
     */
    private val layoutManager = recyclerView.layoutManager as ObservableGridLayoutManager

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateView()
        }
    }

    /**
     * Layout passes can move items without a scroll event, so the view is also updated after each
     * layout.
     */
    private val layoutCompletedListener: () -> Unit = {
        updateView()
    }

    init {
        recyclerView.addOnScrollListener(scrollListener)
        layoutManager.addLayoutCompletedListener(layoutCompletedListener)

        view.recyclerView = recyclerView
    }

    fun unregister() {
        recyclerView.removeOnScrollListener(scrollListener)
        layoutManager.removeLayoutCompletedListener(layoutCompletedListener)

        // Replaces whatever animator was set with a default one.
        recyclerView.itemAnimator = DefaultItemAnimator()

        view.recyclerView = null
    }

    fun updateView() {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Both are negative when nothing is laid out.
        if (!(firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0)) {
            if (firstVisibleItemPosition >= position) {
                // Tracked item is at or past the top: pin at the offset
                view.y = offset
                view.visibility = View.VISIBLE
                view.recyclerWantsTouch = false
            }
            else {
                if (lastVisibleItemPosition < position) {
                    // Tracked item not yet reached
                    view.visibility = View.GONE
                }
                else {
                    // Tracked item visible: follow it, but not above the offset
                    val viewAtPosition = layoutManager.findViewByPosition(position)!!
                    val y = viewAtPosition.y
                    // For example, with offset 40, an item at y 120 puts the view at 120, and an
                    // item scrolled to y 10 keeps it at 40.
                    view.y = max(offset, y)
                    view.visibility = View.VISIBLE
                }
            }
        }
        else {
            // No visible items: pin at the offset
            view.y = offset
            view.visibility = View.VISIBLE
        }
    }
}
