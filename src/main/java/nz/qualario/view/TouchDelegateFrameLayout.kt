/*
 * Frame layout that offers each touch event to a linked recycler view's interception logic. Once
 * the recycler claims the gesture, it receives the later events with y shifted by how far it has
 * scrolled since. Interception tracks whether the gesture has moved beyond the touch slop, and
 * onTouchEvent relies on the flag and offset it leaves behind.
 */
package nz.qualario.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class TouchDelegateFrameLayout : FrameLayout {
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var xDown = 0f
    var yDown = 0f
    var moved = false
    var recyclerWantsTouch = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var recyclerView : RecyclerView? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            moved = false
            xDown = ev.x
            yDown = ev.y
        } else if (ev.action == MotionEvent.ACTION_MOVE && !moved) {
            val xMove = ev.x
            val yMove = ev.y
            val dx = xMove - xDown
            val dy = yMove - yDown
            // Once true, the flag stays set until the next ACTION_DOWN, so later small movements
            // cannot clear it.
            moved = Math.sqrt((dx * dx + dy * dy).toDouble()) > touchSlop
        }

        // A tap (up without movement) is never handed to the recycler view
        recyclerWantsTouch = !(ev.action == MotionEvent.ACTION_UP && !moved) && (recyclerView?.onInterceptTouchEvent(ev) ?: false)

        if (recyclerWantsTouch && ev.action == MotionEvent.ACTION_MOVE) {
            downTranslation = calculateTranslation()
        }

        return recyclerWantsTouch || super.onInterceptTouchEvent(ev)
    }

    private var downTranslation = 0

    private fun calculateTranslation() = -recyclerView!!.computeVerticalScrollOffset()

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Only true when recyclerView was non-null during interception, so the !! below holds.
        if (recyclerWantsTouch) {
            // Scroll offset now minus the offset at capture; offset 100 then 140 moves a y of 500
            // to 460.
            val translation = downTranslation - calculateTranslation()
            val ev2 = MotionEvent.obtain(ev.downTime, ev.eventTime, ev.action, ev.x - 0, ev.y - translation, ev.metaState)
            recyclerView!!.onTouchEvent(ev2)
            ev2.recycle()
        } else {
            return super.onTouchEvent(ev)
        }
        return false
    }
}
