/*
 * Fades a toolbar, its shadow and its status bar backing in as a grid list's header scrolls away,
 * and tints the navigation icon from white to the accent colour along the same curve. The
 * constructor puts mutated drawables into the views, registers scroll and layout-completed
 * callbacks and runs update once. Each callback then recomputes one alpha and pushes it to the
 * backgrounds, the title and the icon. unregister detaches both listeners.
 */
package nz.qualario.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import nz.qualario.R
import nz.qualario.util.getColorByAttribute
import nz.qualario.view.recycler.ObservableGridLayoutManager

/**
 * Construction throws unless the toolbar has a navigation icon and the recycler view uses
 * ObservableGridLayoutManager.
 */
class ToolbarFader(private val toolbar: Toolbar, context: Context, val recyclerView: RecyclerView, toolbarShadowView: View, statusBarPadding: View) {

    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            update()
        }
    }

    private val layoutCompletedListener = { update() }

    private val titleColor = ContextCompat.getColor(toolbar.context, R.color.primary_text_default_material_light)
    /**
     * Mutated so that alpha changes reach only these views, not every drawable sharing the same
     * state.
     */
    private val toolbarBackground = toolbar.background.mutate()
    private val toolbarShadowBackground = toolbarShadowView.background.mutate()
    private val statusBarPaddingBackground = statusBarPadding.background.mutate()
    private val navigationIcon = toolbar.navigationIcon!!.mutate()
    private val navigationIconColor = context.getColorByAttribute(R.attr.colorAccent)
    /**
     * Scroll distance in pixels over which the fade runs: cover image height minus tab height.
     */
    private val rangeMax = context.resources.getDimensionPixelSize(R.dimen.cover_image_height) - context.resources.getDimensionPixelSize(R.dimen.tab_height)
    private val layoutManager = recyclerView.layoutManager as ObservableGridLayoutManager

    init {
        toolbar.background = toolbarBackground
        toolbarShadowView.background = toolbarShadowBackground
        statusBarPadding.background = statusBarPaddingBackground
        toolbar.navigationIcon = navigationIcon

        recyclerView.addOnScrollListener(mScrollListener)
        layoutManager.addLayoutCompletedListener(layoutCompletedListener)
        update()
    }

    fun update() {
        var alpha: Float

        // The toolbar fades in while the header (first item) scrolls out of view
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            // Not null, because position 0 was just reported visible.
            val recyclerViewHeader = layoutManager.findViewByPosition(0)!!
            val recyclerViewY = -recyclerViewHeader.y
            val range = rangeMax
            if (recyclerViewY < range) {
                // Simplifies to recyclerViewY / range; with range 300 and the header scrolled up
                // 150 px, alpha is 0.5.
                alpha = 1f - (rangeMax - recyclerViewY)/range
            } else {
                alpha = 1f
            }
        } else {
            alpha = 1f
        }

        setAlpha(alpha)
        setNavigationIcon(alpha)
    }

    private fun setNavigationIcon(alpha: Float) {
        // Alpha 0 gives plain white and alpha 1 gives the accent colour.
        val intermediateColor = ColorUtils.blendARGB(Color.WHITE, navigationIconColor, alpha)
        navigationIcon.setColorFilter(intermediateColor, PorterDuff.Mode.SRC_IN)
    }

    private fun setAlpha(alpha: Float) {
        val intAlpha = (255 * alpha).toInt()
        val transparentAlpha = (255 * alpha).toInt()

        toolbarBackground.alpha = intAlpha
        toolbarShadowBackground.alpha = intAlpha
        statusBarPaddingBackground.alpha = intAlpha
        // The title keeps its RGB and scales its own alpha; alpha 0.5 on an opaque title gives
        // 127.
        toolbar.setTitleTextColor(Color.argb((transparentAlpha / 255f * Color.alpha(titleColor)).toInt(), Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)))
    }

    fun unregister() {
        recyclerView.removeOnScrollListener(mScrollListener)
        layoutManager.removeLayoutCompletedListener(layoutCompletedListener)
    }
}
