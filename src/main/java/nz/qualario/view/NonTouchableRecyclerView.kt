package nz.qualario.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A [RecyclerView] that can be told to neither intercept nor handle touch events itself */
class NonTouchableRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    /** Whether this view ignores touch events, leaving them to its child views */
    var nonTouchable = false;

    /**
     * Returning false lets touches reach the children instead of being taken as a scroll gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (nonTouchable) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Returning false leaves the event unconsumed, so it goes back to the parent, and no scrolling
     * happens here.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (nonTouchable) {
            return false
        }
        return super.onTouchEvent(e)
    }
}
