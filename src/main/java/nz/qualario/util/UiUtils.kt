/*
 * Provides view helpers for a circular reveal animation, a fade-in, focus handling and divider
 * suppression.
 */
package nz.qualario.util

import android.app.Activity
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AnimationUtils
import nz.qualario.R

/**
 * Hides the view at once and posts the reveal, so width and height are read later when the
 * runnable runs. The circle starts at the bottom centre with radius max(width, 2 × height), so a
 * 100×40 view reveals from (50, 40) out to 100. The runnable is returned so cancelCircularReveal
 * can remove it.
 */
fun View.circularReveal(): Runnable {
    visibility = View.INVISIBLE
    val revealRunnable = Runnable {
        val animator = ViewAnimationUtils.createCircularReveal(
            this,
            width / 2,
            height,
            0f,
            Math.max(width, height * 2).toFloat()
        )
        visibility = View.VISIBLE
        animator.start()
    }

    post(revealRunnable)
    return revealRunnable
}

fun View.cancelCircularReveal(
    runnable: Runnable?
) {
    // A null runnable does nothing. Removing a runnable that has already run has no effect, so the
    // view stays visible.
    runnable?.let {
        removeCallbacks(runnable)
    }
}

fun View.fadeIn() {
    // Loads the fade_in animation resource and starts it on the view.
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
}

object UiUtils {
    /**
     * Focuses the view, and with an activity also shows the keyboard for it.
     */
    @JvmStatic
    fun requestFocus(view: View, activity: Activity?) {
        if (activity != null) view.requestKeyboardFocus(activity) else view.requestFocus()
    }

    /**
     * Tags the view so the recycler divider decorations skip it.
     */
    @JvmStatic
    fun hideDivider(view: View) = view.setTag(R.id.no_divider, true)
}
